/*
 * Handles taps on the subscription list of a MySubscriptView. Special rows are checked in order:
 * login row, top row, bottom row, footer row. They open, in that order, the login-URL feed, the
 * add-keyword screen, recommended words and the login screen. Any other row, or a special row
 * whose action did not run, has its check mark toggled, and the view moves into edit or
 * edit-confirm mode.
 */
package com.yr.smblog.rssdata;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.yr.activity.BaseActivity;
import com.yr.smblog.R;
import com.yr.smblog.adapter.MblogNavigator;
import com.yr.smblog.cache.Topic;
import com.yr.smblog.login.LoginActivity;

final class EditItemClickListener implements AdapterView.OnItemClickListener {
	final MySubscriptView owner;

	EditItemClickListener(MySubscriptView owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		boolean handled = false;

		if (owner.adapter.isLoginPosition(position)) {
			String text = owner.adapter.getHeaderText();
			String url = owner.context2.getString(R.string.rss_login_url);
			Topic topic = new Topic(text, url);
			MblogNavigator.openRss(owner.getBaseActivity(), topic, true);
			handled = true;
		} else if (owner.adapter.isTopPosition(position)) {
			// open add keyword activity
			final BaseActivity activity = owner.getBaseActivity();
			if (activity != null) {
				// The result comes back through AddWordResultCallback, which either rebinds the
				// data or reports the keyword limit.
				activity.launchClassForResult(AddFollowWordActivity.class, new AddWordResultCallback(owner));
				activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
				handled = true;
			}
		} else if (owner.adapter.isBottomPosition(position)) {
			// When openRecommendWords returns false, handled stays false, so the row is toggled
			// instead.
			handled = owner.openRecommendWords();
		} else if (owner.adapter.isFooterPosition(position)) {
			// open login activity
			final BaseActivity activity = owner.getBaseActivity();
			if (activity != null) {
				final Intent intent = new Intent(owner.context2, LoginActivity.class);
				activity.launchForResult(intent, null);
				activity.overridePendingTransition(R.anim.fade_out, R.anim.smblog_fade_out_delay);
				handled = true;
			}
		}

		if (!handled) {
			owner.adapter.toggleChecked(view, position);
			// While the adapter reports loaded, the confirm label shows the checked count; for
			// example, three checked rows give the confirm text followed by "(3)".
			if (owner.adapter.isLoaded()) {
				owner.setState(ViewState.STATE_EDIT_CONFIRM_MODE);
				owner.confirmButton.setText(owner.context2.getString(R.string.rss_recommend_button_confirm) + "(" + owner.adapter.getCheckedCount() + ")");
			} else {
				owner.confirmButton.setText(owner.context2.getString(R.string.rss_recommend_button_confirm));
				owner.setState(ViewState.STATE_EDIT_MODE);
			}
		}
	}
}
