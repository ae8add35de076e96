/*
 * Click handler tied to a post's third-party origin. The post's third-party type code is mapped to
 * a login platform; if that platform cannot be bound yet, the user is sent to log in, and
 * otherwise the activity reloads its data.
 */
package com.yr.smblog.mblog;

import android.view.View;

import com.yr.login.LoginManager;
import com.yr.login.LoginPlatform;
import com.yr.smblog.model.Mblog;

final class FavoriteClickListener implements View.OnClickListener {
	final MblogActivity activity;

	final Mblog entry;

	FavoriteClickListener(MblogActivity activity, Mblog entry) {
		this.activity = activity;
		this.entry = entry;
	}

	@Override
	public final void onClick(View view) {
		int originCode = this.entry.getThirdInfo().getType();

		// Type codes that map to no platform give null here, and the click then does nothing.
		if (LoginPlatform.fromCode(originCode) != null)

			if (!LoginManager.canBind(LoginPlatform.fromCode(originCode))) {
				// 1181 is the request code handed to the login flow for this platform.
				LoginManager.startLoginForResult(LoginPlatform.fromCode(originCode), this.activity, 1181);

			} else
				this.activity.refreshData();
	}
}
