package com.yr.login.parser;

/** 返回字段定义
 * @Classname: ResponseKey
 * 
 */
enum ResponseKey {

	/**
	 * key holds the literal JSON field name.
	 */
	RES_ERROR_CODE("errorCode"),    //表示返回码
	RES_VERSION("version"),         //是客户端版本号
	RES_DEVICE("device"),           //是用来描述设备的
	RES_DATA("data");               //是返回的数据
	
	ResponseKey(String key) {
		this.key = key;
	}
	
	public String key;
}
