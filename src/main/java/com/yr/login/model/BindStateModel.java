/*
 * Singleton holding the user's OAuth platform bindings, loaded on a private HandlerThread and
 * queried by platform. refreshData, or a failed load, posts pollTask, a RefreshTask, to that
 * thread; BindCallback then stores the new list and calls notifyBindListChanged, which broadcasts
 * BIND_STATE_MODEL through notifyState. unbind sends an UnbindMblogRequest reporting to
 * unbindCallback and keeps the caller's listener until notifyCallback runs it once. The public
 * queries are synchronized on the instance.
 */
package com.yr.login.model;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.yr.log.Logger;
import com.yr.f.http.ApiListener;
import com.yr.util.AppContext;
import com.yr.util.StringUtils;
import com.yr.login.LoginMarker;
import com.yr.login.LoginPlatform;
import com.yr.login.LoginStateNotifier;
import com.yr.login.ModelType;
import com.yr.login.account.OauthBinding;
import com.yr.login.params.UnbindParams;
import com.yr.login.request.UnbindMblogRequest;

import java.util.Iterator;
import java.util.List;

public final class BindStateModel extends LoginStateNotifier {
	private Logger logger = new Logger("BindStateModel");
	/**
	 * Platform of the unbind in progress; it is passed to the listener and used by
	 * resetBindingStates.
	 */
	private LoginPlatform bindState;
	/**
	 * Non-null while an unbind is pending, which blocks further unbind requests.
	 */
	private BindStateListener pendingCallback;
	private Handler handler = null;
	private Runnable pollTask = null;
	private static BindStateModel instance;

	private BindStateModel(Context paramContext) {
		this.appContext = paramContext;
		HandlerThread localHandlerThread = new HandlerThread("BindStateModel");
		localHandlerThread.start();
		this.handler = new Handler(localHandlerThread.getLooper());
		this.pollTask = new RefreshTask(this);
	}

	public static synchronized BindStateModel getInstance() {
		if (instance == null) {
			instance = new BindStateModel(AppContext.getContext());
		}
		return instance;
	}

	/**
	 * Removing before posting keeps at most one queued pollTask, so scheduleRefresh(10000)
	 * followed by scheduleRefresh(0) runs the task once, immediately, rather than twice.
	 */
	void scheduleRefresh(int paramInt) {
		this.handler.removeCallbacks(this.pollTask);
		this.handler.postDelayed(this.pollTask, paramInt);
	}

	/**
	 * Delivers the result at most once, then clears the listener so a new unbind can start.
	 */
	synchronized void notifyCallback(boolean paramBoolean) {
		if (this.pendingCallback != null) {
			this.pendingCallback.onBindStateChanged(this.bindState,
					paramBoolean);
			this.pendingCallback = null;
		}
	}

	/**
	 * Entries are updated in place, and sites are matched by reference; a null list is left alone.
	 */
	final synchronized void resetBindingStates() {
		if (this.bindList != null) {
			Iterator localIterator = this.bindList.iterator();
			while (localIterator.hasNext()) {
				OauthBinding localOauthBinding = (OauthBinding) localIterator
						.next();
				if (localOauthBinding.getSite() == this.bindState)
					localOauthBinding.setBound(false);
			}
		}
	}

	public final synchronized void unbind(LoginPlatform paramLoginPlatform,
			BindStateListener paramBindStateListener) {
		// A second request while one is pending gets false at once, reported with the in-flight
		// platform, not the requested one.
		if (this.pendingCallback != null) {
			if (paramBindStateListener != null)
				paramBindStateListener.onBindStateChanged(this.bindState, false);
		} else {
			this.pendingCallback = paramBindStateListener;
			this.bindState = paramLoginPlatform;
			// The token is the matching binding's user id; with no matching binding the listener
			// gets false straight away and the pending slot is freed.
			String token = getToken(this.bindState);
			if (token != null)
				new UnbindMblogRequest(this.unbindCallback)
						.unbind(new UnbindParams(token));
			else
				notifyCallback(false);
		}
	}

	final void notifyBindListChanged() {
		this.logger.debug("notifyBindListChanged");
		notifyState(ModelType.BIND_STATE_MODEL);
	}

	public final synchronized boolean isBound(
			LoginPlatform paramLoginPlatform) {
		// YUNYUN follows UserInfoModel's login state rather than the list; any other platform
		// takes the bound flag of the first entry with that site, so a later bound duplicate is
		// ignored, and false when there is none.
		boolean bool;
		if (paramLoginPlatform
				.equals(com.yr.login.LoginPlatform.YUNYUN))
			bool = UserInfoModel.getInstance().isLoggedIn();
		else if (this.bindList != null) {
			bool = false;
			Iterator localIterator = this.bindList.iterator();
			while (localIterator.hasNext()) {
				OauthBinding localOauthBinding = (OauthBinding) localIterator
						.next();
				if (localOauthBinding.getSite() == paramLoginPlatform) {
					bool = localOauthBinding.isBound();
					break;
				}
			}
		} else {
			bool = false;
		}
		return bool;
	}

	/**
	 * Picks the first entry flagged as register site; YUNYUN is the default for a null list or
	 * when no entry is flagged.
	 */
	public final synchronized LoginPlatform getCurrentPlatform() {
		LoginPlatform localLoginPlatform;
		if (this.bindList != null) {
			Iterator localIterator = this.bindList.iterator();
			localLoginPlatform = LoginPlatform.YUNYUN;
			while (localIterator.hasNext()) {
				OauthBinding localOauthBinding = (OauthBinding) localIterator
						.next();
				if (localOauthBinding.isRegisterSite()) {
					localLoginPlatform = localOauthBinding.getSite();
					break;
				}
			}
		} else {
			localLoginPlatform = LoginPlatform.YUNYUN;
		}
		return localLoginPlatform;
	}

	/**
	 * Matches on site only, whether or not the binding is bound; null when no entry matches.
	 */
	public final synchronized String getToken(
			LoginPlatform paramLoginPlatform) {
		String str;
		if (this.bindList != null) {
			Iterator localIterator = this.bindList.iterator();
			while (true) {
				if (!localIterator.hasNext()) {
					str = null;
					break;
				}
				OauthBinding localOauthBinding = (OauthBinding) localIterator
						.next();
				if (localOauthBinding.getSite() != paramLoginPlatform)
					continue;
				str = localOauthBinding.getUserId();
				break;
			}
		} else {
			str = null;
		}
		return str;
	}

	public final synchronized String getUid(
			LoginPlatform paramLoginPlatform) {
		String str1;
		if (this.bindList != null) {
			Iterator localIterator = this.bindList.iterator();
			while (true) {
				if (!localIterator.hasNext()) {
					str1 = null;
					break;
				}
				OauthBinding localOauthBinding = (OauthBinding) localIterator
						.next();
				if (localOauthBinding.getSite() != paramLoginPlatform)
					continue;
				String str2 = localOauthBinding.getUserId();
				// The uid is the second "//"-separated part of the user id: "a//b//c" gives "b",
				// and an id without "//" gives null. Only the first matching entry is examined.
				String[] arrayOfString = str2.split("//");
				if (StringUtils.isEmptyArray(arrayOfString) || arrayOfString.length < 2) {
					str1 = null;
					break;
				} else {
					str1 = arrayOfString[1];
					break;
				}
			}
		} else {
			str1 = null;
		}
		return str1;
	}

	public final synchronized void refreshData() {
		this.logger.info("refreshData");
		// While onceListener is set, no refresh is queued; otherwise one runs immediately on the
		// handler thread.
		if (this.onceListener != null)
			this.logger.info("refreshData this.mOnceListener != null");
		else {
			this.onceListener = null;
			scheduleRefresh(0);
		}
	}

	public final synchronized String getNickname(LoginPlatform paramPlatform) {
		String str = null;
		if (this.bindList != null) {
			Iterator localIterator = this.bindList.iterator();
			while (localIterator.hasNext()) {
				OauthBinding localOauthBinding = (OauthBinding) localIterator
						.next();
				// Unlike isBound, unbound entries for the site are skipped and the search
				// continues, so a later bound entry can still supply the nickname.
				if ((localOauthBinding.getSite() == paramPlatform)
						&& (localOauthBinding.isBound())) {
					str = localOauthBinding.getNickname();
					break;
				}
			}
		}
		return str;
	}

	/**
	 * Listeners are notified even when the list was already null.
	 */
	public final synchronized void clearBindList() {
		this.bindList = null;
		notifyBindListChanged();
	}

	public final synchronized boolean isExpired(
			LoginPlatform paramLoginPlatform) {
		// Uses the same bound-entry search as getNickname; false when no bound entry exists.
		boolean bool = false;
		if (this.bindList != null) {
			Iterator localIterator = this.bindList.iterator();
			while (localIterator.hasNext()) {
				OauthBinding localOauthBinding = (OauthBinding) localIterator
						.next();
				if ((localOauthBinding.getSite() == paramLoginPlatform)
						&& (localOauthBinding.isBound())) {
					bool = localOauthBinding.isExpired();
					break;
				}
			}
		}
		return bool;
	}

	private ApiListener unbindCallback = new UnbindCallback(this);

	Context appContext;

	ApiListener bindCallback = new BindCallback(this);

	/**
	 * BindCallback reads and writes these fields directly. bindList holds OauthBinding items
	 * behind a raw List; null means no list is loaded and every query returns its default.
	 */
	List bindList = null;
	LoginMarker onceListener;
	/**
	 * Counts consecutive failed loads; cleared by a successful load or when the network is down.
	 */
	int retryCount = 0;
}
