/*
 * Lists the login back-end calls and maps each to its relative script path; ApiRequest reads
 * getPath when building the URL.
 */
package com.yr.login.request;

import java.util.HashMap;

/** 包装后台接口的类型
 * @Classname: ApiRequestType
 * 
 */
public enum ApiRequestType {

	API_REQ_YR_LOGIN_OR_BIND, 
	API_REQ_YR_ANONYMOUS_LOGIN, 
	API_REQ_GET_BIND_LIST, 
	API_REQ_POST_SHARE_MBLOG,
	API_REQ_UNBIND_MBLOG;
	
	
	
	private static HashMap<ApiRequestType, String> paths;
	static {
		paths = new HashMap<ApiRequestType, String>();
		paths.put(API_REQ_YR_LOGIN_OR_BIND, "Ajax/Login.php");
		paths.put(API_REQ_YR_ANONYMOUS_LOGIN, "Ajax/Register.php");
		paths.put(API_REQ_GET_BIND_LIST, "Ajax/User.php");
        // Unbinding shares its script with the bind-list query.
        paths.put(API_REQ_UNBIND_MBLOG, "Ajax/User.php");
        paths.put(API_REQ_POST_SHARE_MBLOG, "Ajax/ThirdParty.php/");
	}
	
	
	/**
	 * Returns null for a type with no map entry; all five current types have one.
	 */
	public static String getPath(ApiRequestType type) {
		return paths.get(type);
	}
	
}
