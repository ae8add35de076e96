/*
 * Starts an unfollow request for the user shown in a post detail dialog. It builds a follow
 * request with the follow flag set to false, disables the dialog's follow button and sends the
 * request. The result callback re-enables the button.
 */
package com.yr.smblog.mblog;

import android.view.View;

import com.yr.smblog.api.WeiboFollowRequest;
import com.yr.smblog.request.FollowUserRequest;
import com.yr.smblog.model.UserProfileDetail;

final class UnfollowClickListener implements View.OnClickListener {
	final MblogDetailDialog dialog;

	final UserProfileDetail entry;

	UnfollowClickListener(MblogDetailDialog dialog, UserProfileDetail entry) {
		this.dialog = dialog;
		this.entry = entry;
	}

	@Override
	public final void onClick(View v) {
		final FollowUserRequest apiRequest = new FollowUserRequest(entry.getUserId(), entry.getOauthType(), false);
		// The button stays disabled until UnfollowResultCallback runs, so the request cannot be
		// sent twice meanwhile.
		this.dialog.followButton.setEnabled(false);
		new WeiboFollowRequest(new UnfollowResultCallback(this)).send(apiRequest);
	}
}
