/*
 * Lazily created singleton Observable that turns connectivity broadcasts into observer
 * notifications. The first getInstance call creates the instance and registers a receiver on the
 * application context. Each broadcast then refreshes the flag kept by NetworkUtils and notifies
 * observers with a Boolean saying whether a network is available. Listening only starts once
 * something has called getInstance.
 */
package com.yr.net;

import java.util.Observable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.yr.util.AppContext;

/**
 * 网络连接变化时通知观察者(参数: 是否有网络)
 */
public final class ConnectionNotifier extends Observable {

	private static ConnectionNotifier instance;

	public static synchronized ConnectionNotifier getInstance() {
		if (instance == null) {
			instance = new ConnectionNotifier();
			// The receiver is registered exactly once, together with creating the instance, and it
			// is never unregistered.
			AppContext.getContext().registerReceiver(new ConnectivityReceiver(),
					new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
		return instance;
	}

	final void onConnectivityChanged(Context context) {
		NetworkUtils.updateNetworkState(context);
		// Without setChanged, Observable.notifyObservers would skip every observer.
		setChanged();
		notifyObservers(NetworkUtils.isNetworkAvailable());
	}

	static final class ConnectivityReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver holds no reference of its own. It reaches the notifier through
			// getInstance, which returns the instance already created.
			getInstance().onConnectivityChanged(context);
		}
	}
}
