/*
 * Handles the unfollow reply, reaching the dialog and the user entry through the click listener
 * that started the request. Both outcomes re-enable the follow button. A failure shows a short
 * toast. A success is acted on only if the response code is 0 and the local follow status saves;
 * the entry is then marked unfollowed and the dialog's actions are rebuilt.
 */
package com.yr.smblog.mblog;

import android.widget.Toast;

import com.yr.f.http.ApiListener;
import com.yr.f.http.ApiResponse;
import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.feed.FollowStatusManager;
import com.yr.util.AppContext;

final class UnfollowResultCallback implements ApiListener {
	final UnfollowClickListener parent;

	UnfollowResultCallback(UnfollowClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onError(int what) {
		this.parent.dialog.followButton.setEnabled(true);
		DialogFactory.makeToastWithDuration(this.parent.dialog.getContext(),
				AppContext.getInstance().getString(R.string.unfollow_failed), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(Object response) {
		final ApiResponse apiResponse = (ApiResponse) response;
		this.parent.dialog.followButton.setEnabled(true);
		// A reply with a nonzero code, or a local save that fails, changes nothing and shows no
		// toast.
		if (apiResponse.getCode() == 0) {
			if (FollowStatusManager.saveFollowStatus(this.parent.entry.getUserId(),
					this.parent.entry.getOauthType(), false)) {
				DialogFactory.makeToastWithDuration(this.parent.dialog.getContext(),
						AppContext.getInstance().getString(R.string.unfollow_success), Toast.LENGTH_SHORT).show();
				this.parent.entry.setFollowed(false);
				// Rebinding after setFollowed(false) lets the dialog redraw its follow controls
				// from the updated entry.
				this.parent.dialog.bindActions(this.parent.entry);
			}
		}
	}
}
