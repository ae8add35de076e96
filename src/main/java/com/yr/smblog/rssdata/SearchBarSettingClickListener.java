/*
 * Click listener for the search bar's settings control. It opens SettingActivity through the
 * owning item's BaseActivity, passing no result listener, and applies the settings slide-in
 * transition.
 */
package com.yr.smblog.rssdata;

import android.content.Intent;
import android.view.View;

import com.yr.activity.BaseActivity;
import com.yr.smblog.R;
import com.yr.smblog.setting.SettingActivity;

final class SearchBarSettingClickListener implements View.OnClickListener {
	final AnimationItemSearchBarView owner;
	
	SearchBarSettingClickListener(AnimationItemSearchBarView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		final BaseActivity activity = owner.getBaseActivity();
		// Nothing happens when the item view has no activity.
		if (activity != null) {
			final Intent intent = new Intent(v.getContext(), SettingActivity.class);
			activity.launchForResult(intent, null);
			activity.overridePendingTransition(R.anim.setting_slide_in, R.anim.slide_right_out_delay);
		}
	}

}
