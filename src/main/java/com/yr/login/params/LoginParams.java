/*
 * Builds the login query from the email and password given at construction, and adds the usage
 * value read from CookieParser each time getParams runs.
 */
package com.yr.login.params;

import com.yr.net.CookieParser;
import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;

/** 登陆参数设置
 * @Classname: LoginParams
 * 
 */
public final class LoginParams implements ParamsProvider {
	
	/**
	 * 登陆时需要的参数
	 * @param email 邮箱帐号
	 * @param password 密码
	 */
	public LoginParams(String email, String password) {
		super();
		this.email    = email;
		this.password = password;
	}

	private String email;
	private String password;
	
	@Override
	public final ParamMap getParams() {
		ParamMap map = new ParamMap();
		map.put("o", new Param("json"));
		map.put("r", new Param("login"));
		map.put("usg", new Param(CookieParser.getUsage()));
		// Email, password and f carry a true flag that the plain o, r and usg entries lack.
		map.put("eml", new Param(email, true));
		map.put("pwd", new Param(password, true));
		map.put("f", new Param("1", true));
		
		return map;
	}
}
