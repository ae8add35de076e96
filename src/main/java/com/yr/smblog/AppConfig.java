/*
 * Central, lazily built holder of the app's settings. On the first call to any static getter,
 * getInstance constructs the single instance, and loadConfig fills it. loadConfig first sets
 * hard-coded defaults, then overwrites them from the AppConfig.json asset. Loading reads assets
 * through SmblogApplication.getInstance(), so that instance must exist before the first getter
 * runs. After construction the values never change, so later callers all see the same snapshot.
 */
package com.yr.smblog;

import android.content.Context;

import com.yr.util.IoUtils;
import com.yr.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppConfig {

	private String	refl;
	private String	scheme;
	private String	host;
	private String	port;
	private String loginScheme;

	private boolean	debugEnabled;
	private boolean	fileLoggerEnabled;
	private String	versionInfo;
	private boolean	noLogin;

	private boolean	crashHandlerEnabled;
	private boolean	crashUploadEnabled;

	private boolean	remoteLogEnabled;

	private boolean	behaviourLogEnabled;

	private String	loginHost;
	private String	loginPort;
	private String	feedbackHost;
	private String	feedbackPort;
	private String	shareHost;
	private String	sharePort;

	/**
	 * Created on the first getter call and kept for the life of the process; nothing resets it.
	 */
	private static AppConfig	instance;

	private AppConfig() {
		loadConfig();
	}

	public static String getRefl() {
		return getInstance().refl;
	}

	/**
	 * Joins the installed version name with VERSION_INFO. For example, "1.2" and "beta" give
	 * "1.2-beta", while an empty or null VERSION_INFO gives just "1.2".
	 */
	public static String getAppVersion(final Context context) {
		final String base = StringUtils.getAppVersionName(context);
		if (!StringUtils.isEmpty(getInstance().versionInfo)) {
			return base + "-" + getInstance().versionInfo;
		} else {
			return base;
		}
	}

	public static boolean isDebugEnabled() {
		return getInstance().debugEnabled;
	}

	public static boolean isFileLoggerEnabled() {
		return getInstance().fileLoggerEnabled;
	}

	public static String getScheme() {
		return getInstance().scheme;
	}

	public static String getHost() {
		return getInstance().host;
	}

	public static String getPort() {
		return getInstance().port;
	}

	public static String getVersionInfo() {
		return getInstance().versionInfo;
	}

	public static boolean isCrashHandlerEnabled() {
		return getInstance().crashHandlerEnabled;
	}

	public static boolean isCrashUploadEnabled() {
		return getInstance().crashUploadEnabled;
	}

	public static boolean isBehaviourLogEnabled() {
		return getInstance().behaviourLogEnabled;
	}

	/**
	 * Backed by FEATURE_ENABLE_REMOTE_LOG, the same flag stored as remoteLogEnabled.
	 */
	public static boolean isStatisticsLogEnabled() {
		return getInstance().remoteLogEnabled;
	}

	/**
	 * 登录库的渠道号
	 */
	public static String getLoginChannel() {
		// Fixed value that is not read from AppConfig.json.
		return "1";
	}

	public static String getLoginScheme() {
		return getInstance().loginScheme;
	}

	public static String getLoginHost() {
		return getInstance().loginHost;
	}

	public static String getLoginPort() {
		return getInstance().loginPort;
	}

	public static String getFeedbackPort() {
		return getInstance().feedbackPort;
	}

	public static String getFeedbackHost() {
		return getInstance().feedbackHost;
	}

	public static String getShareHost() {
		return getInstance().shareHost;
	}

	public static String getSharePort() {
		return getInstance().sharePort;
	}

	/**
	 * Defaults come first so an unreadable asset still leaves usable values. behaviourLogEnabled
	 * and the login, feedback and share fields get no default, so they stay false or null unless
	 * the JSON supplies them.
	 */
	private void loadConfig() {
		refl = "app_0_0_1_2";
		scheme = "https";
		host = "server.example";
		port = "";
		debugEnabled = true;
		fileLoggerEnabled = true;
		versionInfo = "";
		noLogin = false;
		crashHandlerEnabled = true;
		crashUploadEnabled = true;
		remoteLogEnabled = false;

		String json = null;
		InputStream input = null;
		ByteArrayOutputStream out = null;
		try {
			// Reads the asset one byte at a time into an in-memory buffer.
			input = SmblogApplication.getInstance().getAssets().open("AppConfig.json");
			out = new ByteArrayOutputStream();
			int data = 0;
			while ((data = input.read()) != -1) {
				out.write(data);
			}
			// Decodes with the platform default charset.
			json = out.toString();
			out.close();
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The closes in finally cover the case where reading throws before the explicit closes
			// run. On success the streams are already closed and are closed again here.
			IoUtils.closeQuietly(out);
			IoUtils.closeQuietly(input);
		}

		try {
			// A null or empty string skips parsing entirely.
			if (!StringUtils.isEmpty(json)) {
				JSONObject jo = new JSONObject(json);
				
				refl = jo.getString("refl");// 安装识别码
				debugEnabled = jo.getBoolean("FEATURE_DEBUG");// 调试模式
				fileLoggerEnabled = jo.getBoolean("FEATURE_FILE_LOGGER");// 文件记录调试日志
				host = jo.getString("YR_SMBLOG_HOST");// 服务器主机地址
				port = jo.getString("YR_SMBLOG_PORT");// 服务器主机端口
				// Only the scheme is optional. Every other key uses getString or getBoolean, which
				// throw JSONException when the key is absent.
				scheme = jo.optString("YR_SMBLOG_SCHEME", scheme);// 服务器协议, 缺省为https
				versionInfo = jo.getString("VERSION_INFO");// 版本信息
				noLogin = jo.getBoolean("FEAUTRE_NO_LOGIN");// 允许无登录使用应用

				crashHandlerEnabled = jo.getBoolean("FEATURE_ENABLE_CRASH_HANDLER");// 崩溃记录
				crashUploadEnabled = jo.getBoolean("FEATURE_ENABLE_CRASH_UPLOAD");// 自动上传崩溃记录
				remoteLogEnabled = jo.getBoolean("FEATURE_ENABLE_REMOTE_LOG");// 远程日志记录
				behaviourLogEnabled = jo.getBoolean("FEATURE_ENABLE_BEHAVIOUR_LOG");// 用户行为日志记录
				loginScheme = jo.getString("YR_LOGIN_SCHEME");// 登录协议
				loginHost = jo.getString("YR_LOGIN_HOST");// 登录地址
				loginPort = jo.getString("YR_LOGIN_PORT");// 登录端口
				feedbackHost = jo.getString("YR_FEEDBACK_HOST");// 反馈地址
				feedbackPort = jo.getString("YR_FEEDBACK_PORT");// 反馈端口
				shareHost = jo.getString("YR_SHARE_HOST");// 分享地址
				sharePort = jo.getString("YR_SHARE_PORT");// 分享端口
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized so that two threads calling getters for the first time cannot both build and
	 * load an instance.
	 */
	private static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}
}
