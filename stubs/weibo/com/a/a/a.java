package com.a.a;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Sina Weibo Android SDK's single sign-on (SSO) service interface
 * com.sina.sso.RemoteSSO (ProGuard name a): the Sina Weibo app's SSO activity.
 */
public interface a extends IInterface {

	/** getPackageName */
	String a() throws RemoteException;

	/** getActivityName */
	String b() throws RemoteException;
}
