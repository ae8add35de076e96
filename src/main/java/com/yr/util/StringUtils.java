/*
 * Static helpers for strings, plus assorted Android utilities: null-safe checks, URL encoding,
 * MD5-based file names, relative time formatting for microblogs, dp conversion, package version
 * lookup, a foreground check, bitmap decoding that backs off when memory runs out, and launcher
 * shortcuts. urlEncode, dipToPx, getVersionCode and getAppVersionName simply delegate to the
 * matching method.
 */
package com.yr.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 字符串及常用Android辅助方法
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence s) {
		return !isEmpty(s);
	}

	public static boolean isEmptyArray(Object[] array) {
		return array == null || array.length == 0;
	}

	/**
	 * Null-safe: two nulls are equal, while null and a non-null string are not.
	 */
	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/** null 变为空串 */
	public static Object valueOrEmpty(Object value) {
		// Non-null values are returned unchanged, and null becomes "".
		return value == null ? "" : value;
	}

	/** JSONArray 中的值: null 写为 JSON null */
	public static Object toJsonValue(String value) {
		// JSONObject.NULL makes the value serialise as JSON null.
		return value == null ? JSONObject.NULL : value;
	}

	/** 去掉首尾空白, 服务器返回的 "null" 视为空 */
	public static String normalize(String s) {
		// Null also becomes "". For example, "  null " trims to "null" and then yields "".
		if (s == null) {
			return "";
		}
		s = s.trim();
		return "null".equals(s) ? "" : s;
	}

	public static String join(String[] items, String separator) {
		StringBuilder sb = new StringBuilder();
		// A null array gives "", and a null element is appended as the text null.
		for (int i = 0; items != null && i < items.length; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(items[i]);
		}
		return sb.toString();
	}

	/** UTF-8 URL 编码 */
	public static String encode(String s) {
		if (s == null) {
			return "";
		}
		try {
			// This is form encoding, so a space becomes "+" and non-ASCII characters become %XX
			// bytes of their UTF-8 form.
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 were unsupported, the input would be returned unencoded.
			return s;
		}
	}

	public static String urlEncode(String s) {
		return encode(s);
	}

	/** 由url得到缓存文件名(MD5) */
	public static String toFileName(String url) {
		try {
			// The 16-byte MD5 digest becomes 32 lowercase hex characters, so every URL maps to a
			// fixed-length name. url must not be null.
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking gives a value from 0 to 255, so a byte of -1 prints as ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return url.replaceAll("[^A-Za-z0-9]", "_");
		} catch (UnsupportedEncodingException e) {
			return url.replaceAll("[^A-Za-z0-9]", "_");
		}
	}

	/** 以当前时间生成不带扩展名的文件名 */
	public static String newFileName() {
		// Resolution is one millisecond, so two calls within the same millisecond produce the same
		// name.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
	}

	public static String getCurrentTimeString() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	public static String generateId() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 微博时间显示: 刚刚, n分钟前, n小时前, 否则为日期
	 *
	 * @param timestamp 秒
	 */
	public static String formatTime(int timestamp) {
		// Seconds are converted to milliseconds, and the long multiplier avoids int overflow.
		long time = timestamp * 1000L;
		long diff = System.currentTimeMillis() - time;
		// A future timestamp gives a negative diff and also shows 刚刚. For example, 90 s ago gives
		// 90000 / 60000 = 1 分钟前, and 150 minutes ago gives 9000000 / 3600000 = 2 小时前.
		if (diff < 60 * 1000L) {
			return "刚刚";
		} else if (diff < 60 * 60 * 1000L) {
			return diff / (60 * 1000L) + "分钟前";
		} else if (diff < 24 * 60 * 60 * 1000L) {
			return diff / (60 * 60 * 1000L) + "小时前";
		}
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		// For anything a day old or more, the year is shown only when it differs from the current
		// year.
		String pattern = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
				? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
	}

	public static int dpToPx(Context context, float dp) {
		// Rounded to the nearest pixel, for example 10 dp at density 1.5 gives 15 px.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()));
	}

	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	/**
	 * Returns null when the app's own package cannot be found; the callers then fall back to 0 or
	 * "".
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 应用的 versionCode */
	public static int getAppVersion(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static int getVersionCode(Context context) {
		return getAppVersion(context);
	}

	/** 应用的 versionName */
	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static String getAppVersionName(Context context) {
		return getVersionName(context);
	}

	/** 本进程是否处于前台 */
	public static boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// A null process list counts as not in the foreground.
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo p : processes) {
			// Only the process named exactly like the package is checked, so the app's other
			// processes are ignored.
			if (p.processName.equals(context.getPackageName())) {
				return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	public static void disableHardwareAcceleration(View view) {
		// A software layer turns off hardware acceleration for this view only.
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/** 解码图片文件, 内存不足时缩小采样; 失败返回null */
	public static Bitmap decodeBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// After an OutOfMemoryError it retries with sample sizes 1, 2, 4, 8 and 16, each step
		// halving the width and height, and returns null once 16 also fails. A null from
		// decodeFile itself is returned at once, without a retry.
		for (options.inSampleSize = 1; options.inSampleSize <= 16; options.inSampleSize *= 2) {
			try {
				return BitmapFactory.decodeFile(path, options);
			} catch (OutOfMemoryError e) {
				System.gc();
			}
		}
		return null;
	}

	/** 在桌面创建启动 cls 的快捷方式 */
	public static void createShortcut(Activity activity, Class<?> cls, String label) {
		Intent launch = new Intent(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);
		launch.setClassName(activity, cls.getName());

		// Launcher broadcast; "duplicate" set to false asks the launcher not to add a second copy
		// of the shortcut.
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		// The shortcut uses the app's own icon.
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(activity, activity.getApplicationInfo().icon));
		activity.sendBroadcast(shortcut);
	}
}
