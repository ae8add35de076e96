/*
 * Keeps a pool of card views for each RecommendType so cards can be reused across rebuilds.
 * obtainItemView takes the first pooled view of the requested type or builds a new one.
 * cacheItemViews recycles and discards the whole pool, then recycles the given views and stores
 * them grouped by type.
 */
package com.yr.smblog.rssdata;

import android.content.Context;

import com.yr.smblog.R;
import com.yr.smblog.model.RecommendType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AnimationItemViewFactory {
	private static Map viewPool = new HashMap();

	public static AnimationItemView obtainItemView(Context context, RecommendType recommendType) {
		if(recommendType == null) {
		    throw new NullPointerException("getAnimationItemViewByType : Request type can not be null");
		}
		
		AnimationItemView view = null;
		ArrayList list = (ArrayList)viewPool.get(recommendType);
		if(list != null && list.size() > 0) {
			view = (AnimationItemView)list.get(0);
			list.remove(0);
		} 
		if(view == null) {
			// A type with no case here leaves view null, and null is returned.
			switch(recommendType) {
				case RecommendTopicList:
					view = new AnimationItemTopicView(context, R.layout.recommend_list_header, R.layout.recommend_content_pulltorefresh_layout);
					break;
				case RecommendMySubscript:
					view = new MySubscriptView(context);
					break;
				case RecommendSearchBar:
					view = new AnimationItemSearchBarView(context);
					break;
				case RecommendNone:
					view = new AnimationItemNoneView(context);
					break;
				case RecommendMblogList:
					view = new TopicAnimationItemMblogListView(context);
					break;
			}
		}
		return view;
	}

	public static void cacheItemViews(ArrayList list) {
		// A null list leaves the existing pool untouched.
		if(list == null) {
			return;
		}
		
		ArrayList pooledViews;
	    for (Iterator iterator = viewPool.values().iterator(); iterator.hasNext(); ) {
			pooledViews = (ArrayList) iterator.next();
			if (pooledViews != null) {
				for (int k = 0;  k < pooledViews.size(); k++) {
					((AnimationItemView) pooledViews.get(k)).onRecycle();
				}
			}
		}
	    viewPool.clear();
		
		for(int i = 0; i < list.size(); i++) {
			((AnimationItemView)list.get(i)).onRecycle();
			// Views keep their order within each type, so obtainItemView hands them back first in,
			// first out.
			ArrayList typeViews = (ArrayList)viewPool.get(((AnimationItemView)list.get(i)).getRecommendType());
			if(typeViews == null) {
			    typeViews = new ArrayList();
			}
			typeViews.add(list.get(i));
			viewPool.put(((AnimationItemView)list.get(i)).getRecommendType(), typeViews);
		}
		
	}
}
