/*
 * Handles results of the bind-list request on behalf of BindStateModel by writing straight into
 * its package-private fields. On success the stored list is replaced, and listeners are notified,
 * only when the items differ, using a null-safe List.equals. On error a retry is scheduled. Both
 * paths drop onceListener.
 */
package com.yr.login.model;

import com.yr.net.NetworkUtils;
import com.yr.f.http.ApiListener;
import com.yr.login.account.BindListResult;

final class BindCallback implements ApiListener {

	final BindStateModel model;

	BindCallback(BindStateModel model) {
		this.model = model;
	}

	@Override
	public final void onError(int paramInt) {
		if (this.model.onceListener != null) {
			this.model.onceListener = null;
		}
		// 最多重试 6 次，网络可用时 10 秒后重试
		int i = this.model.retryCount;
		this.model.retryCount = (i + 1);
		if (i < 6) {
			if (NetworkUtils.isNetworkAvailable(this.model.appContext))
				this.model.scheduleRefresh(10000);
			else
				this.model.retryCount = 0;
		}
	}

	@Override
	public final void onSuccess(Object result) {
		if (result instanceof BindListResult) {
			BindListResult listResult = (BindListResult) result;
			boolean unchanged = this.model.bindList == null
					? listResult.getItems() == null
					: this.model.bindList.equals(listResult.getItems());
			if (!unchanged) {
				this.model.bindList = listResult.getItems();
				this.model.notifyBindListChanged();
			}
			if (this.model.onceListener != null) {
				this.model.onceListener = null;
			}
			// Only a BindListResult resets the counter; any other result leaves retries and
			// onceListener as they were.
			this.model.retryCount = 0;
		}
	}

}
