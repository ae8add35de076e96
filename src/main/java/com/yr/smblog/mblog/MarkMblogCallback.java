/*
 * Completes a request to mark a post as a favorite. The dialog passed in at construction is
 * dismissed on both outcomes, and then a long toast reports success or failure. The error code
 * itself is never inspected.
 */
package com.yr.smblog.mblog;

import android.app.Dialog;
import android.widget.Toast;

import com.yr.f.http.ApiListener;
import com.yr.smblog.R;
import com.yr.smblog.dialog.DialogFactory;

final class MarkMblogCallback implements ApiListener {
	final MblogActivity activity;

	/**
	 * Dialog shown while the request runs; both callback methods dismiss it.
	 */
	final Dialog dialog;

	MarkMblogCallback(MblogActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onError(int what) {
		this.activity.logger.info("MarkMblogApiRequest->onApiError");
		this.dialog.dismiss();
		DialogFactory.makeToastWithDuration(this.activity, this.activity.getString(R.string.favorite_failed), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onSuccess(Object response) {
		this.activity.logger.info("MarkMblogApiRequest->onApiCompleted");
		this.dialog.dismiss();
		DialogFactory.makeToastWithDuration(this.activity, this.activity.getString(R.string.favorite_success), Toast.LENGTH_LONG).show();
	}
}
