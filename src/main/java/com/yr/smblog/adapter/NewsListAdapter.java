/*
 * Shows microblog posts as rows with avatar, author name, rich-text content and time. addItems
 * keeps one entry per document id, and setItems replaces the whole list through it. getView
 * inflates a row and its NewsViewHolder once, stores the holder as the row's tag, then reapplies
 * skin sizes, colors and the post's data on every bind.
 */
package com.yr.smblog.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yr.activity.BaseActivity;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.model.Mblog;
import com.yr.util.StringUtils;
import com.yr.view.LinkClickHandler;
import com.yr.view.RichTextView;
import com.yr.views.AutoDownloadImgView;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class NewsListAdapter extends BaseAdapter {

	/**
	 * A LinkedList, so each items.get(position) in getView walks the list.
	 */
	private List<Mblog>	items	= new LinkedList<Mblog>();

	/**
	 * Appends only posts whose docId is not already present, checking both existing items and
	 * earlier entries in the same batch. Example: existing ids {a,b} plus [b,c,c] gives [a,b,c]. A
	 * null list is ignored, and order of first appearance is kept.
	 */
	public void addItems(List<Mblog> addItems) {
		if (addItems != null) {
			Set<String> keys = new HashSet<String>();
			for (Mblog microblogMessage : items) {
				keys.add(microblogMessage.getDocId());
			}
			for (Mblog microblogMessage : addItems) {
				if (!keys.contains(microblogMessage.getDocId())) {
					items.add(microblogMessage);
					keys.add(microblogMessage.getDocId());
				}
			}
		}
	}

	/**
	 * Clears first, so duplicates are checked only within newItems.
	 */
	public void setItems(List<Mblog> newItems) {
		items.clear();
		addItems(newItems);
	}

	@Override
	public synchronized int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Skin colors are resolved once, when the adapter is created, so later skin changes reach rows
	 * only through a new adapter.
	 */
	private int	titleColor		= SkinManager.getColorById(R.color.black);
	private int	timeColor		= SkinManager.getColorById(R.color.text_recomend);
	private int	contentColor	= SkinManager.getColorById(R.color.mblog_content_text_color);

	@Override
	synchronized public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		NewsViewHolder holder = null;

		// A new row gets its holder and link handler here. A recycled row reuses the holder stored
		// in its tag.
		if (convertView == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_item_ordinary, null);
			holder = new NewsViewHolder(this);
			holder.contentView = (RichTextView) view.findViewById(R.id.main_text);
			Activity activity = BaseActivity.getCurrentActivity();
			// When the current activity is not a BaseActivity, including when there is none, the
			// link handler gets null.
			if (activity instanceof BaseActivity) {
				holder.contentView.setLinkListener(new LinkClickHandler((BaseActivity) activity));
			} else {
				holder.contentView.setLinkListener(new LinkClickHandler(null));
			}
			holder.titleView = (TextView) view.findViewById(R.id.user_name);
			holder.imageView = (AutoDownloadImgView) view.findViewById(R.id.image_item);
			holder.timeView = (TextView) view.findViewById(R.id.time_text);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (NewsViewHolder) view.getTag();
		}


		// Sizes are read on every bind and applied as raw pixels.
		int titleFontSize = SkinManager.getFontSizeById(R.dimen.mblog_title_text_size);
		int contentFontSize = SkinManager.getFontSizeById(R.dimen.mblog_content_text_size);

		holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentFontSize);
		holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize);

		holder.titleView.setTextColor(titleColor);
		holder.contentView.setTextColor(contentColor);
		holder.timeView.setTextColor(timeColor);

		// Resets the avatar to the default first, so a recycled row does not keep the previous
		// post's image while the new URL loads.
		final Drawable drawable = SkinManager.getDrawable2(R.drawable.user_default);
		holder.imageView.setImageDrawable(drawable);

		// set download params
		if (items.get(position).getAuthor() != null) {
			holder.imageView.setImageUrl(items.get(position).getAuthor().getIcon());
			holder.titleView.setText(items.get(position).getAuthor().getUserName());
		}
		if (items.get(position).getContent() != null) {
			holder.contentView.setRichText(Html.fromHtml(items.get(position).getContent()));
		}
		// Makes links inside the content text clickable.
		holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
		// Lets click handling on the content find which row it belongs to.
		holder.contentView.setTag(position);
		holder.timeView.setText(StringUtils.formatTime(items.get(position).getTimestamp()));
		return view;
	}
}
