/*
 * Holds one process-wide Context and prefers the application context, so the static field does not
 * keep an activity alive. init must run before any getter, or the getters return null. getContext,
 * get and getInstance all return the same value.
 */
package com.yr.util;

import android.content.Context;

/**
 * 保存应用的 Context
 */
public final class AppContext {
	private static Context context;

	private AppContext() {
	}

	public static void init(Context c) {
		context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
	}

	public static Context getContext() {
		return context;
	}

	public static Context get() {
		return context;
	}

	public static Context getInstance() {
		return context;
	}
}
