/*
 * Handles the result of an unbind request for the model: on both error and success it refreshes
 * the data and then notifies with the outcome.
 */
package com.yr.login.model;

import com.yr.log.Logger;
import com.yr.f.http.ApiListener;

final class UnbindCallback implements ApiListener {

	final BindStateModel model;

	UnbindCallback(BindStateModel model) {
		this.model = model;
	}

	@Override
	public final void onError(int paramInt) {
		Logger.log("UnBindMblogListener", "api error, errorCode:" + paramInt);
		this.model.refreshData();
		this.model.notifyCallback(false);
	}

	@Override
	public final void onSuccess(Object result) {
		Logger.log("UnBindMblogListener", "api completed !");
		this.model.refreshData();
		// States are reset before the notify call, so listeners see the cleared states.
		this.model.resetBindingStates();
		this.model.notifyCallback(true);
	}

}
