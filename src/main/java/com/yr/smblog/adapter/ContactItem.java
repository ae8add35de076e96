/*
 * Wraps one user session as a contact row that can be grouped, sorted and filtered. The
 * constructor converts the user name to lowercase pinyin once. getGroupKey takes the first letter
 * of that pinyin for section headers, and compare orders items by the full pinyin with a
 * Chinese-locale collator. createView binds the row and shows the section header only where the
 * group key differs from the key the caller passes in for the previous row.
 */
package com.yr.smblog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yr.log.Logger;
import com.yr.skin.SkinManager;
import com.yr.login.LoginPlatform;
import com.yr.smblog.R;
import com.yr.smblog.model.MblogUserSession;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Locale;

/**
 *
 * 联系人条目实体
 *
 */
public final class ContactItem implements ListItem {
	/**
	 * Never null after construction, because both constructors put an empty session here when no
	 * user is given.
	 */
	private MblogUserSession contact;
	/**
	 * Pinyin of the user name, or empty when conversion fails; it drives both grouping and
	 * sorting.
	 */
	private String pinyin;

	public ContactItem() {
		this.contact = new MblogUserSession();
		this.pinyin = "";
	}

	public ContactItem(MblogUserSession user) {
		this.contact = (user == null ? new MblogUserSession() : user);
		try {
			// Syllables are joined with an empty separator, so the whole name becomes one
			// lowercase string whose first letter becomes the group key.
			this.pinyin = PinyinHelper.toHanYuPinyinString(this.contact.getUserName(), new HanyuPinyinOutputFormat(), "", true)
					.toLowerCase();
			if (this.pinyin == null) {
				this.pinyin = "";
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// A conversion error leaves the item with no group letter.
			this.pinyin = "";
			Logger.warn("PinyinHelper", "failed!!");
			e.printStackTrace();
		}
	}

	@Override
	public View createView(String prevGroupKey, LayoutInflater inflater,
			View convertView, ViewGroup parent, boolean hasGroupHeader) {
		ItemViewHolder holder = null;
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView = inflater.inflate(R.layout.message_userlist_item,
					parent, false);
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.user_section));
			holder.avatarView = ((ImageView) convertView
					.findViewById(R.id.user_avatar));
			holder.subtitleView = ((TextView) convertView
					.findViewById(R.id.user_name));
			holder.timeView = ((TextView) convertView
					.findViewById(R.id.user_time));
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// Colors are reapplied on every bind, not only at inflation, so recycled rows follow the
		// current skin.
		holder.titleView.setTextColor(SkinManager
				.getColorById(R.color.page_header_point));
		holder.subtitleView.setTextColor(SkinManager
				.getColorById(R.color.common_list_title));
		holder.titleView.setText(this.getGroupKey());
		holder.avatarView.setImageResource(R.drawable.g_mdp_headphoto);
		holder.subtitleView.setText(this.contact.getUserName());
		// Only TENCENT accounts show the user id in the time view; others instead get the name
		// view re-laid out, vertically centered with an 18-pixel left margin.
		if (this.contact.getAccount().equals(LoginPlatform.TENCENT)) {
			holder.timeView.setText(this.contact.getUserId());
			holder.timeView.setVisibility(View.VISIBLE);
		} else {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			lp.setMargins(18, 0, 0, 0);
			holder.subtitleView.setLayoutParams(lp);
		}
		// The header shows for the first row (no previous key) or where the key changes: previous
		// "W" and current "W" hides it, while previous "W" and current "Z" shows it.
		if (hasGroupHeader) {
			if (prevGroupKey == null) {
				holder.titleView.setVisibility(View.VISIBLE);
			} else if (!this.getGroupKey().equals(prevGroupKey)) {
				holder.titleView.setVisibility(View.VISIBLE);
			} else {
				holder.titleView.setVisibility(View.GONE);
			}
		} else {
			holder.titleView.setVisibility(View.GONE);
		}
		return convertView;
	}

	public MblogUserSession getContact() {
		return contact;
	}

	@Override
	public boolean matches(String word) {
		// Case-insensitive substring match on the display name only; the pinyin is not searched.
		return this.contact.getUserName().toLowerCase()
				.contains(word.toLowerCase());
	}

	@Override
	public String getGroupKey() {
		return this.pinyin.length() == 0 ? "" : this.pinyin.substring(0, 1).toUpperCase();
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		RuleBasedCollator collator = (RuleBasedCollator) Collator
				.getInstance(Locale.CHINA);
		return collator.compare(((ContactItem) lhs).pinyin,
				((ContactItem) rhs).pinyin);
	}

}
