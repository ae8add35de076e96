/*
 * Callback with one method that receives a login platform and a boolean.
 */
package com.yr.login.model;

import com.yr.login.LoginPlatform;

public abstract interface BindStateListener {
	public abstract void onBindStateChanged(LoginPlatform paramLoginPlatform,
			boolean paramBoolean);
}
