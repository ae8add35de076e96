/*
 * Singleton tracking login state from the current cookie string, and the uid parsed from it.
 * updateLoginState sets state 1 when any of the four required cookie names is missing, 2 when all
 * are present with the same values as the stored userInfo, and 3 otherwise. On a state change it
 * re-parses the cookie into cookieMap, broadcasts USER_INFO_MODEL and asks BindStateModel to
 * refresh. onCookieChanged re-runs that check only when the stored yrud value may no longer match.
 */
package com.yr.login.model;

import com.yr.log.Logger;
import com.yr.net.CookieParser;
import com.yr.util.PrefUtil;
import com.yr.util.StringUtils;
import com.yr.login.LoginStateNotifier;
import com.yr.login.ModelType;

import java.util.HashMap;
import java.util.Map;

public final class UserInfoModel extends LoginStateNotifier {
	private Logger logger = new Logger("UserInfoModel");
	private String userInfo;
	/**
	 * Starts at 0, which is none of 1 to 3, so the updateLoginState call in the constructor always
	 * counts as a change and notifies.
	 */
	private int loginState;
	private static final String[] targetCookies = { "yrusig", "yrun", "yrud",
			"yrssid" };
	private HashMap cookieMap = new HashMap();
	private static UserInfoModel instance;

	private UserInfoModel() {
		// userInfo is loaded once here and never reassigned in this class; when it is empty,
		// hasSameCookies is false and a complete cookie gives state 3.
		this.userInfo = PrefUtil.getString("user_info", "anonymous_user", null);
		updateLoginState();
	}

	public static synchronized UserInfoModel getInstance() {
		if (instance == null) {
			instance = new UserInfoModel();
		}
		return instance;
	}

	/**
	 * Plain substring checks on the raw string: a name that only contains "yrun" also passes. Null
	 * gives false.
	 */
	private static boolean hasRequiredCookies(String paramString) {
		boolean bool;
		if (paramString != null) {
			int i = 0;
			while (true) {
				if (i >= targetCookies.length) {
					bool = true;
					break;
				}
				if (paramString.contains(targetCookies[i])) {
					i++;
					continue;
				}
				bool = false;
				break;
			}
		} else {
			bool = false;
		}
		return bool;
	}

	private boolean hasSameCookies(String paramString) {
		boolean bool;
		if (StringUtils.isEmpty(this.userInfo))
			bool = false;
		else {
			Map localMap1 = CookieParser.toMap(this.userInfo);
			Map localMap2 = CookieParser.toMap(paramString);
			int i = 0;
			while (true) {
				if (i >= targetCookies.length) {
					bool = true;
					break;
				}
				if (StringUtils.isEqual((String) localMap1.get(targetCookies[i]),
						(String) localMap2.get(targetCookies[i])))
					i++;
				else {
					bool = false;
					break;
				}
			}
		}
		return bool;
	}

	/**
	 * Always replaces cookieMap. Pairs split on ";" and then at the first "=" with trimming, so
	 * "a=b=c; d" gives a to "b=c" and d to "". Empty input gives an empty map.
	 */
	private void parseCookies(String paramString) {
		if (!StringUtils.isEmpty(paramString)) {
			String[] arrayOfString1 = paramString.split(";");
			if (!StringUtils.isEmptyArray(arrayOfString1)) {
				this.cookieMap = new HashMap();
				for (int i = 0; i < arrayOfString1.length; i++) {
					String[] arrayOfString2 = arrayOfString1[i].split("=", 2);
					if (!StringUtils.isEmptyArray(arrayOfString2))
						this.cookieMap
								.put(arrayOfString2[0].trim(),
										arrayOfString2.length > 1 ? arrayOfString2[1].trim() : "");
				}
			} else {
				this.cookieMap = new HashMap();
			}
		} else {
			this.cookieMap = new HashMap();
		}
	}

	public final synchronized void updateLoginState() {
		String str = CookieParser.getCurrentCookie();
		this.logger.debug("updateLoginState: "
				+ (StringUtils.isEmpty(str) ? "(empty)" : "(set)"));
		// 判断Cookie是否完整（yrusig, yrun, yrud, yrssid）
		int localUserState;
		if (hasRequiredCookies(str))
			if (hasSameCookies(str))
				localUserState = 2;
			else
				// 已登录 状态
				localUserState = 3;
		else
			// 未登录 状态
			localUserState = 1;
		// cookieMap is re-parsed only when the state value changes.
		if (localUserState != this.loginState) {
			this.loginState = localUserState;
			parseCookies(str);
			this.logger.debug("notifidatachanged");
			notifyState(ModelType.USER_INFO_MODEL);
			BindStateModel.getInstance().refreshData();
		}
	}

	public final boolean isLoggedIn() {
		// State 2 counts as neither logged in nor logged out.
		return this.loginState == 3;
	}

	public final boolean isLoggedOut() {
		return this.loginState == 1;
	}

	public final void onCookieChanged() {
		Map<?, ?> oldMap = null;
		String newCookie = CookieParser.getCurrentCookie();
		Logger.log("yunyun cookie", "newCookie: "
				+ (StringUtils.isEmpty(newCookie) ? "(empty)" : "(set)"));
		Map<?, ?> newMap = null;
		if (!StringUtils.isEmpty(newCookie)) {
			newMap = CookieParser.toMap(newCookie);
		}
		if (cookieMap != null) {
			oldMap = cookieMap;
		}
		String oldUid = null;
		if (oldMap != null) {
			oldUid = ((String) oldMap.get("yrud"));
		}
		// With no stored yrud, the state is always rechecked; otherwise only when the new cookie
		// is empty or its yrud differs.
		if (StringUtils.isEmpty(oldUid)) {
			updateLoginState();
		} else {
			String newUid = null;
			if (newMap != null) {
				newUid = ((String) newMap.get("yrud"));
			}
			if ((newMap == null) || (!oldUid.equals(newUid))) {
				Logger.log("yunyun cookie", "new cookie received");
				Logger.log("UserInfoModel", "user changed !");
				updateLoginState();
			}
		}
	}

	/**
	 * 获取uid
	 */
	public final String getUserId() {
		// Falls back to "-1" when no yrud value was parsed.
		String uid = (String) this.cookieMap.get("yrud");
		if (StringUtils.isEmpty(uid)) {
			uid = "-1";
		}
		return uid;
	}
}
