/*
 * Reads and writes single values in named private SharedPreferences files. The context comes from
 * init, or from AppContext if init was not called, so one of the two init methods must run first.
 * Every put commits synchronously before returning.
 */
package com.yr.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名和键读写 SharedPreferences; 未 init 时使用 AppContext
 */
public final class PrefUtil {
	private static Context context;

	private PrefUtil() {
	}

	public static void init(Context c) {
		context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
	}

	private static SharedPreferences prefs(String name) {
		// If neither this class nor AppContext has been initialised, c is null and
		// getSharedPreferences throws.
		Context c = context != null ? context : AppContext.getContext();
		return c.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(String name, String key, boolean def) {
		return prefs(name).getBoolean(key, def);
	}

	public static void putBoolean(String name, String key, boolean value) {
		prefs(name).edit().putBoolean(key, value).commit();
	}

	public static String getString(String name, String key, String def) {
		return prefs(name).getString(key, def);
	}

	public static void putString(String name, String key, String value) {
		prefs(name).edit().putString(key, value).commit();
	}

	/**
	 * A missing key reads as 0.
	 */
	public static int getInt(String name, String key) {
		return prefs(name).getInt(key, 0);
	}

	public static void putInt(String name, String key, int value) {
		prefs(name).edit().putInt(key, value).commit();
	}

	/**
	 * get and put are the String read and write methods under other names.
	 */
	public static String get(String name, String key, String def) {
		return getString(name, key, def);
	}

	public static void put(String name, String key, String value) {
		putString(name, key, value);
	}
}
