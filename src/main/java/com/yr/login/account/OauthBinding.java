/*
 * Holds one user's link to a third-party login platform: the platform, the remote user id and
 * nickname, and flags for bound, expired and whether the platform was used to register. Instances
 * start unbound and not marked as the register platform, and are then filled through setters, as
 * the bind-list parser does. equals compares all six fields.
 */
package com.yr.login.account;

import com.yr.login.LoginPlatform;

/** 第三方账户信息
 * @Classname: OauthBinding
 * 
 */
public final class OauthBinding {
	
	/**
	 * 构造方法
	 */
	public OauthBinding() {
		// Leaves site and userId null and nickname empty, so an object that is never filled in has
		// no platform.
		this(null, null, "");
	}

	private OauthBinding(LoginPlatform site, String userId, String nickname) {
		this.site = site;
		// bound and registerSite start false here; expired is never set by a constructor and keeps
		// the default false.
		this.bound = false;
		this.userId = userId;
		this.nickname = nickname;
		this.registerSite = false;
	}

	/**
	 * 构造方法，最后一个参数未使用
	 */
	public OauthBinding(LoginPlatform site, String userId, String nickname, byte unused) {
		// The byte is ignored, so (site, "", "", 0) yields an unbound entry for that platform with
		// empty id and nickname.
		this(site, userId, nickname);
	}
	
	private static boolean objectsEqual(Object a, Object b) {
        // Null-tolerant comparison: two nulls are equal, and a null against a non-null is not.
        return a == null ? b == null : a.equals(b);
    }
	
	/**
	 * @return 获取site
	 */
	public final LoginPlatform getSite() {
		return site;
	}
	/**
	 * 设置site
	 * @param site site
	 */
	public final void setSite(LoginPlatform site) {
		this.site = site;
	}
	/**
	 * 设置userId
	 * @param userId userId
	 */
	public final void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * 设置bound
	 * @param bound bound
	 */
	public final void setBound(boolean bound) {
		this.bound = bound;
	}
	/**
	 * 设置nickname
	 * @param nickname nickname
	 */
	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}
	/**
	 * 设置expired
	 * @param expired expired
	 */
	public final void setExpired(boolean expired) {
		this.expired = expired;
	}
	
	/**
	 * @return 是否绑定了
	 */
	public final boolean isBound() {
		return bound;
	}
	/**
	 * @return 获取userId
	 */
	public final String getUserId() {
		return userId;
	}
	/**
	 * @return 是否注册时用的平台
	 */
	public final boolean isRegisterSite() {
		return registerSite;
	}
	
	/**
	 * 标记为注册时用的平台
	 */
	public final void markRegisterSite() {
		// One-way: no method clears the flag once set.
		this.registerSite = true;
	}
	
	@Override
	public final boolean equals(Object o) {
		if(o instanceof OauthBinding) {
			OauthBinding b = (OauthBinding) o;
			// site is compared by reference, which matches for the same LoginPlatform enum
			// constant.
			return b.bound == bound && b.registerSite == registerSite && b.expired == expired && b.site == site && objectsEqual(b.userId, userId) && objectsEqual(b.nickname, nickname);
		} else {
			return false;
		}
	}
	/**
	 * @return nickname
	 */
	public final String getNickname() {
		return nickname;
	}
	/**
	 * @return 是否过期
	 */
	public final boolean isExpired() {
		return expired;
	}
	
	private LoginPlatform site;
	private boolean bound;
	private String userId;
	private String nickname;
	private boolean expired;
	private boolean registerSite;

}
