/*
 * Lays out a topic list whose rows come in a fixed order: an optional login row, the n topics, an
 * optional top row and bottom row, then an optional footer row. getCount and each position test
 * apply the same offsets, so adding or removing a kind of row means changing all of them together.
 * Topics and their selection flags live in a SelectableMblogList; setData fills it with everything
 * deselected, and the check methods toggle entries there. getView tests the row kinds in order and
 * binds the matching text, icon and checkbox.
 */
package com.yr.smblog.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yr.log.Logger;
import com.yr.login.LoginManager;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.cache.Topic;
import com.yr.smblog.cache.TopicGroup;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.smblog.model.SelectableMblogList;
import com.yr.util.StringUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class RssListAdapter extends BaseAdapter {
	/**
	 * Set from the needLoginEntry argument; one of three conditions for showing the login row.
	 */
	private boolean loginEnabled = true;
	private boolean checkable = false;
	private Context context = null;
	/**
	 * Holds the topics with per-item selection; its indexes exclude the login row.
	 */
	private SelectableMblogList dataStore = new SelectableMblogList();
	private String headerText;
	/**
	 * Adds a final footer row; it is set through setShowLoginItem.
	 */
	private boolean showFooter = false;
	/**
	 * Adds the top and bottom rows after the topics.
	 */
	private boolean showExtraRows;
	private int[] colors = null;
	/**
	 * Passed as the second argument of each addMblog call in setData.
	 */
	private boolean selectable = true;
	private Logger logger = new Logger("RssListAdapter");

	public RssListAdapter(Context context) {
		// Defaults: not checkable, with the login entry, the extra rows and the addMblog flag all
		// on.
		this(context, false, true, true, true);
	}

	public RssListAdapter(Context context, boolean isCheckable,
			boolean needLoginEntry, boolean showExtraRows,
			boolean needRemindUnlogined) {
		super();
		this.context = context;
		this.checkable = isCheckable;
		this.loginEnabled = needLoginEntry;
		this.showExtraRows = showExtraRows;
		colors = new int[] { SkinManager.getColorById(R.color.post_item_even1),
				SkinManager.getColorById(R.color.post_item_even2),
				SkinManager.getColorById(R.color.post_item_even3), };
		this.selectable = needRemindUnlogined;
	}

	/**
	 * The login row needs the entry enabled, a logged-in user and at least one topic; when this is
	 * true every topic position shifts down by one.
	 */
	private boolean showsLoginItem() {
		return this.loginEnabled && !LoginManager.isLoggedOut()
				&& this.dataStore.size() > 0;
	}

	public Topic getRssItem(int position) {
		if (showsLoginItem()) {
			position--;
		}
		// The position is shifted past the login row first, so list position 3 reads topic 2 when
		// the login row is shown.
		return this.dataStore.getMblog(position);
	}
	
	public void resetColors() {
		colors[0] = SkinManager.getColorById(R.color.post_item_even1);
		colors[1] = SkinManager.getColorById(R.color.post_item_even2);
		colors[2] = SkinManager.getColorById(R.color.post_item_even3);
		this.notifyDataSetChanged();
	}

	/**
	 * Reads the old selection flag to set the checkbox to the new state and pick its background,
	 * then toggles the store, so view and data agree afterwards: an unselected topic becomes
	 * checked with the tinted selected drawable.
	 */
	public void toggleChecked(View convertView, int position) {
		if (showsLoginItem()) {
			position--;
		}
		((RssListViewHolder) convertView.getTag()).checkBox
				.setChecked(!this.dataStore.isSelected(position));
		((RssListViewHolder) convertView.getTag()).checkBox
				.setBackgroundDrawable(this.dataStore.isSelected(position) ? SkinManager
						.getDrawable2(R.drawable.order_unselected) : SkinManager
						.getTintedDrawable(ThemeConfig.getSelectedColor(),
								R.drawable.order_selected));
		this.dataStore.toggleSelection(position);
	}

	public void setData(TopicGroup topics) {
		if (topics != null) {
			this.dataStore.clear();
			// Refills the store from the group; every item is then deselected, and the group title
			// becomes the login row's link.
			for (Topic topic : (List<Topic>) topics.getTopics()) {
				this.dataStore.addMblog(topic, this.selectable);
			}
			this.dataStore.deselectAll();
			this.headerText = topics.getTitle();
			this.notifyDataSetChanged();
		} else {
			// Null clears both the list and the header text.
			this.dataStore.clear();
			this.headerText = "";
			this.notifyDataSetChanged();
		}
	}

	public void setShowLoginItem(boolean isShow) {
		// Only an actual change redraws the list.
		if (isShow != this.showFooter) {
			this.logger.d("setShowLoginItem = " + isShow);
			this.showFooter = isShow;
			this.notifyDataSetChanged();
		}
	}

	public Boolean isLoginPosition(int position) {
		return this.showsLoginItem() && position == 0;
	}

	public void clearSelection() {
		this.dataStore.deselectAll();
		this.notifyDataSetChanged();
	}

	public void deselectMissing(TopicGroup wbTopics) {
		if (wbTopics != null) {
			List data = wbTopics.getTopics();
			HashSet names = new HashSet();
			// Empty-bodied loop: the update clause collects each given topic's description.
			for (Iterator iterator = data.iterator(); iterator
					.hasNext(); names.add(((Topic) iterator.next())
					.getDescription()))
				;
			// Marks as selected every stored topic whose content matches one of those
			// descriptions; topics already selected are skipped, since toggling them would clear
			// them.
			for (int index = 0; index < this.dataStore.size(); index++) {
				if (!names.contains(this.dataStore.getContent(index))
						|| this.dataStore.isSelected(index)) {
					continue;
				}
				this.dataStore.toggleSelection(index);
			}
			this.notifyDataSetChanged();
		}
	}

	public void setLoginEnabled(boolean b) {
		this.loginEnabled = b;

	}

	/**
	 * With the login row, topics occupy positions 1..n; without it, 0..n-1.
	 */
	public Boolean isItemPosition(int position) {
		if (this.showsLoginItem()) {
			return Boolean.valueOf(position > 0
					&& position <= this.dataStore.size());
		} else {
			return Boolean.valueOf(position >= 0
					&& position < this.dataStore.size());
		}
	}

	/**
	 * Returns the unselected topics, not all of them.
	 */
	public List getItems() {
		return this.dataStore.getUnselected();
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;

	}

	/**
	 * The top row follows the last topic, at position n, or n + 1 with the login row.
	 */
	public Boolean isTopPosition(int index) {
		if (!this.showExtraRows) {
			return Boolean.valueOf(false);
		} else if (this.showsLoginItem()) {
			return Boolean.valueOf(index == 1 + this.dataStore.size());
		}
		return Boolean.valueOf(index == this.dataStore.size());

	}

	public List getSelectedItems() {
		return this.dataStore.getSelected();
	}

	public void setShowExtraRows(boolean showExtraRows) {
		this.showExtraRows = showExtraRows;

	}

	public int getCheckedCount() {
		return this.dataStore.countSelected();
	}

	/**
	 * The bottom row comes right after the top row.
	 */
	public Boolean isBottomPosition(int index) {
		if (!this.showExtraRows) {
			return Boolean.valueOf(false);
		} else if (this.showsLoginItem()) {
			return Boolean.valueOf(index == 2 + this.dataStore.size());
		}
		return Boolean.valueOf(index == 1 + this.dataStore.size());
	}

	/**
	 * True when any topic is selected, as reported by the store's hasSelection.
	 */
	public Boolean isLoaded() {
		return this.dataStore.hasSelection();
	}

	/**
	 * The footer is the last row: with the login row, the extra rows and n = 5, getCount is 9 and
	 * the footer sits at 5 + 3 = 8.
	 */
	public boolean isFooterPosition(int position) {
		if (!this.showFooter) {
			return false;
		} else if (this.showsLoginItem()) {
			return position == this.dataStore.size() + (this.showExtraRows ? 3 : 1);
		}
		return position == this.dataStore.size() + (this.showExtraRows ? 2 : 0);
	}

	public boolean isCheckable() {
		return this.checkable;
	}

	/**
	 * The total is n, plus one for the login row, two for the extra rows and one for the footer.
	 */
	public int getCount() {
		int count = this.dataStore.size();
		if (this.showsLoginItem()) {
			++count;
		}
		if (this.showExtraRows) {
			count += 2;
		}
		if (this.showFooter) {
			++count;
		}
		return count;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int postion) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RssListViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.rss_item, null);
			holder = new RssListViewHolder(this, position);
			holder.divider = convertView.findViewById(R.id.divider);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkbox_item);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.title_item);
			convertView.setTag(holder);
		} else {
			holder = (RssListViewHolder) convertView.getTag();
			// No reuse shortcut here: every recycled row is rebound in full.
			holder.setValue(position);
		}
		int textSize = SkinManager
				.getFontSizeById(R.dimen.layout_policy_small_font_size);
		holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		holder.titleView.setTextColor(SkinManager
				.getColorById(R.color.common_list_title));
		{
			if (position % 2 == 0) {
				convertView.setBackgroundColor(SkinManager
						.getColorById(R.color.list_triat_even_color));
			} else {
				convertView.setBackgroundColor(SkinManager
						.getColorById(R.color.list_triat_odd_color));
			}
		}
		// The color strip cycles through the three skin colors by position; resetColors refreshes
		// those colors.
		convertView.findViewById(R.id.divider_color).setBackgroundColor(
				colors[position % 3]);
		// The checkbox is hidden by default and shown only on topic rows in checkable mode, so
		// recycled rows drop it.
		holder.checkBox.setVisibility(View.GONE);
		if (this.isLoginPosition(position)) {
			String share_post_login = parent.getContext().getString(
					R.string.share_post_login);
			holder.titleView.setText(share_post_login);
			holder.titleView
					.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
							null);
			// The login row carries the group title as its link.
			holder.link = headerText;
			holder.divider
					.setVisibility(this.showsLoginItem() ? View.VISIBLE
							: View.GONE);
		} else if (this.isItemPosition(position)) {
			// Topic index after removing the login-row offset.
			int realPosition = position;
			if (this.showsLoginItem()) {
				realPosition--;
			}
			holder.titleView.setText(dataStore.getContent(realPosition));
			holder.titleView
					.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
							null);
			// Topic rows link to the document id of the topic.
			holder.link = dataStore.getDocId(realPosition);
			if (checkable) {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.checkBox
						.setBackgroundDrawable(dataStore
								.isSelected(realPosition) ? SkinManager
								.getTintedDrawable(ThemeConfig.getSelectedColor(),
										R.drawable.order_selected) : SkinManager
								.getDrawable2(R.drawable.order_unselected));
				holder.checkBox
						.setChecked(dataStore.isSelected(realPosition));
			}
			holder.divider.setVisibility(View.VISIBLE);
		} else if (this.isTopPosition(position)) {
			// Top, bottom and footer rows share one pattern: a string, a left icon tinted with the
			// selected theme color, and 15 dp padding.
			holder.titleView.setText(R.string.share_post_top);
			Drawable drawable = parent
					.getContext()
					.getResources()
					.getDrawable(
							R.drawable.tpl6_content_detail_overlay_order_top);
			holder.titleView.setCompoundDrawablePadding(
					StringUtils.dipToPx(context, 15.0F));
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(
					SkinManager.applyColorFilter(
							ThemeConfig.getSelectedColor(), drawable), null,
					null, null);
			holder.divider.setVisibility(View.VISIBLE);
		} else if (this.isBottomPosition(position)) {
			holder.titleView.setText(R.string.share_post_bottom);
			Drawable drawable = parent
					.getContext()
					.getResources()
					.getDrawable(
							R.drawable.tpl6_content_detail_overlay_order_bottom);
			holder.titleView.setCompoundDrawablePadding(
					StringUtils.dipToPx(context, 15.0F));
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(
					SkinManager.applyColorFilter(
							ThemeConfig.getSelectedColor(), drawable), null,
					null, null);
			holder.divider.setVisibility(View.VISIBLE);
		} else if (this.isFooterPosition(position)) {
			holder.titleView.setText(R.string.share_post_footer);
			Drawable drawable = parent
					.getContext()
					.getResources()
					.getDrawable(
							R.drawable.tpl6_content_detail_overlay_order_assist);
			holder.titleView.setCompoundDrawablePadding(
					StringUtils.dipToPx(context, 15.0F));
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(
					SkinManager.applyColorFilter(
							ThemeConfig.getSelectedColor(), drawable), null,
					null, null);
			holder.divider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	public String getHeaderText() {
		return headerText;
	}

}
