/*
 * Runnable that sends a bind-list request only while a user is logged in, with the response going
 * to the model's bindCallback.
 */
package com.yr.login.model;

import com.yr.login.params.GoParams;
import com.yr.login.request.GetBindListRequest;

final class RefreshTask implements Runnable {

	final BindStateModel model;

	RefreshTask(BindStateModel model) {
		this.model = model;
	}

	@Override
	public final void run() {
		if (UserInfoModel.getInstance().isLoggedIn())
			new GetBindListRequest(this.model.bindCallback).send(new GoParams(),
					true);
	}
}
