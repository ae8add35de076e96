/*
 * Offers two views of connectivity. Methods taking a Context ask ConnectivityManager for the
 * active network at call time. isNetworkAvailable() without arguments and isConnected() return the
 * flag last stored by updateNetworkState, which ConnectionNotifier calls on every connectivity
 * broadcast. The flag is false until the first update.
 */
package com.yr.net;

import org.apache.http.HttpHost;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

/**
 * 网络状态: 实时查询, 以及最近一次 {@link #updateNetworkState(Context)} 记下的状态
 */
public final class NetworkUtils {

	/**
	 * volatile because the broadcast thread writes this flag while any thread may read it.
	 */
	private static volatile boolean networkAvailable;

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is reported as no active network, so every check that
		// depends on it returns false.
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	/** 记下当前的网络状态 */
	public static void updateNetworkState(Context context) {
		networkAvailable = isNetworkAvailable(context);
	}

	/** 记下的网络状态 */
	public static boolean isNetworkAvailable() {
		return networkAvailable;
	}

	public static boolean isConnected() {
		return networkAvailable;
	}

	/** 当前是否有网络连接 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	private static boolean isType(Context context, int type) {
		NetworkInfo info = getActiveNetwork(context);
		// The active network must be both connected and of the requested type. A Wi-Fi network
		// that is still connecting gives false for isWifi.
		return info != null && info.isConnected() && info.getType() == type;
	}

	public static boolean isWifi(Context context) {
		return isType(context, ConnectivityManager.TYPE_WIFI);
	}

	public static boolean isWifiNetwork(Context context) {
		return isWifi(context);
	}

	public static boolean isMobileNetwork(Context context) {
		return isType(context, ConnectivityManager.TYPE_MOBILE);
	}

	/** 移动网络的接入点是cmnet(在cmnet下无法登录, 需要修改APN) */
	public static boolean isCmnet(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// Applies only on a mobile network. The access point name in the extra info is compared
		// with "cmnet" ignoring case.
		return isMobileNetwork(context) && "cmnet".equalsIgnoreCase(info.getExtraInfo());
	}

	public static boolean needsApnSetup(Context context) {
		return isCmnet(context);
	}

	/** 移动网络下设置了代理 */
	public static boolean shouldUseProxy(Context context) {
		// A proxy applies only on a mobile network and only when the system reports a default
		// proxy host.
		return isMobileNetwork(context) && Proxy.getDefaultHost() != null;
	}

	public static HttpHost getProxyHost(Context context) {
		// Builds the host from the system default proxy without any check; shouldUseProxy is the
		// method that tests whether a default host exists.
		return new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort());
	}
}
