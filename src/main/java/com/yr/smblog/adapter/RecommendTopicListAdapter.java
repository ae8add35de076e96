/*
 * Backs a list of recommended topics with an in-memory list plus a set of item ids used to skip
 * duplicates when more items are appended. setItems replaces both the list and the id set, while
 * addItems only appends unseen ids. getView binds each row's title and count, alternates the row
 * background by position parity and cycles the left color bar through three skin colors. A
 * recycled row that already shows the same position is returned untouched when the reuse guard
 * agrees.
 */
package com.yr.smblog.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yr.log.Logger;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.model.RecommendItem;
import com.yr.smblog.model.RecommendMblogItem;
import com.yr.smblog.model.RecommendSearchQueryItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 *
 * 热点话题列表适配器
 *
 */
public final class RecommendTopicListAdapter extends BaseAdapter {
    /**
     * 热点话题列表数据
     */
	private ArrayList items = new ArrayList();
    /**
     * 条目颜色条的颜色
     */
	private int[] itemBackgroundColors = null;
    /**
     * 上下文
     */
	private Context context = null;
    /**
     * 已添加条目的key集合
     */
	private Set seenKeys = new HashSet();

	/**
	 * Optional; when null, a recycled row is always rebound.
	 */
	private ReuseCondition guard;

    /**
     * 热点话题列表适配器构造函数
     * @param context 当前上下文
     * @param guard 检测是否可以重用的接口实例
     * @param items 热点话题列表数据
     */
	public RecommendTopicListAdapter(Context context, ReuseCondition guard, ArrayList items) {
		super();
		this.context = context;
		this.guard = guard;
		// A null list here leaves the adapter empty.
		setItems(items);
		itemBackgroundColors = new int[] { SkinManager.getColorById(R.color.post_item_even1),
				SkinManager.getColorById(R.color.post_item_even2),
				SkinManager.getColorById(R.color.post_item_even3) };
	}

    /**
     * 普通加载话题条目列表，如果该条目已经存在，则不添加
     * @param items 热点话题列表数据
     * @return 添加的条目个数
     */
	public int addItems(ArrayList items) {
		int counter = 0;
		if (items != null) {
			RecommendItem item;
			// The update clause records each id after every pass, also after continue, so
			// duplicates inside one call are dropped too: with seen ids {1} and input ids [1, 2,
			// 2], only the first 2 is added and the call returns 1.
			for (Iterator iter = items.iterator(); iter.hasNext(); seenKeys.add(item.getId())) {
				item = (RecommendItem) iter.next();
				if (seenKeys.contains(item.getId()))
					continue;
				counter++;
				this.items.add(item);
			}
		}
		return counter;
	}

    /**
     * 获取指定位置的条目
     * @param index 指定位置
     * @return 热点话题条目实例
     */
	public RecommendItem getEntry(int index) {
		// Out-of-range indexes give null instead of throwing.
		if (index >= 0 && items.size() > index) {
			return (RecommendItem) items.get(index);
		} else {
			return null;
		}
	}

    /**
     * 获取热点话题列表数据
     * @return 热点话题列表数据
     */
	public ArrayList getItems() {
		// Returns the adapter's own list, so changes to it change what is shown.
		return items;
	}

    /**
     * 设置热点话题列表数据
     * @param items 热点话题列表数据
     */
	public void setItems(ArrayList items) {
		if (items != null) {
			this.items.clear();
			seenKeys.clear();
			// Duplicates inside the given list are all kept here; the id set only affects later
			// addItems calls.
			this.items.addAll(items);
			for (int i = 0; i < items.size(); i++) {
				RecommendItem item = (RecommendItem) items.get(i);
				seenKeys.add(item.getId());
			}
		}
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendTopicViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_recommend_item, null);
			holder = new RecommendTopicViewHolder(this, position);
			holder.colorBar = convertView.findViewById(R.id.hot_list_color);
			holder.titleView = (TextView) convertView.findViewById(R.id.hot_list_title);
			holder.countView = (TextView) convertView.findViewById(R.id.hot_list_count);
			convertView.setTag(holder);
		} else {
			holder = (RecommendTopicViewHolder) convertView.getTag();
			// Skip rebinding only when the recycled row already shows this position and the guard
			// says its content is reusable; otherwise remember the new position for the next
			// check.
			if (holder.getValue() == position && guard != null && guard.isReusable()) {
				return convertView;
			} else {
				holder.setValue(position);
			}
		}
		int textSize = SkinManager.getFontSizeById(R.dimen.layout_policy_small_font_size);
		holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		Logger.e("RecommendTopicListAdapter", "" + position);
		{
			if (position % 2 == 0) {
				convertView.setBackgroundColor(SkinManager.getColorById(R.color.list_triat_even_color));
			} else {
				convertView.setBackgroundColor(SkinManager.getColorById(R.color.list_triat_odd_color));
			}
		}
		// The bar color cycles every three rows, so position 4 uses index 1.
		holder.colorBar.setBackgroundColor(itemBackgroundColors[position % 3]);
		if (position < items.size()) {
			holder.titleView.setTextColor(SkinManager.getColorById(R.color.common_list_title));
			holder.countView.setTextColor(SkinManager.getColorById(R.color.common_list_date));

			holder.titleView.setText(((RecommendItem) items.get(position)).getName());
			// Only these two item kinds set the count text.
			if (items.get(position) instanceof RecommendSearchQueryItem) {
				holder.countView.setText(String.format(context.getResources().getString(R.string.recommend_text_of_count),
						((RecommendSearchQueryItem) items.get(position)).getNum()));
			} else if (items.get(position) instanceof RecommendMblogItem) {
				holder.countView.setText(String.format(context.getResources().getString(R.string.recommend_text_of_count),
						((RecommendMblogItem) items.get(position)).getNum()));
			}
		}
		return convertView;
	}

}
