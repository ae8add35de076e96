/*
 * Maps each request type to a response parser, creating each parser lazily on first use and
 * reusing it afterwards. The bind-list type gets its own parser class, while the other three types
 * use separate plain ApiResponseParser instances.
 */
package com.yr.login.parser;

import com.yr.login.request.ApiRequestType;

/** 返回结果解析器
 * @Classname: ResponseParsers
 * 
 */
public final class ResponseParsers {

	/**
	 * Each field caches the parser for one request type and stays null until getParser first asks
	 * for that type.
	 */
	private static ApiResponseParser loginParser = null;             		 //登陆或者绑定
	private static ApiResponseParser anonymousLoginParser = null;            //匿名登陆
	private static BindListResponseParser bindListParser = null;    		 //第三方绑定
    private static ApiResponseParser unbindParser = null;                    //取消绑定
    
    
    /**
     * 根据请求类型获取响应解析器
     * @param type 请求的类型
     * @return 解析器
     */
    public static ApiResponseParser getParser(ApiRequestType type) {
    	
        // A null type is rejected here with an explicit message before it can reach the switch.
        if (null == type) {
            throw new NullPointerException("getParserByType : Request type can not be null");
        }
        
        ApiResponseParser parser = null;
        switch (type) {
        	case API_REQ_YR_LOGIN_OR_BIND:       //登陆或者绑定
        		if(loginParser == null) {
        			loginParser = new ApiResponseParser();
        		}
        		parser = loginParser;
        		break;
        	case API_REQ_YR_ANONYMOUS_LOGIN:     //匿名登陆
        		if(anonymousLoginParser == null){
        			anonymousLoginParser = new ApiResponseParser();
        		}
        		parser = anonymousLoginParser;
        		break;
        	case API_REQ_GET_BIND_LIST:      //获取已绑定列表
        		if(bindListParser == null){
        			bindListParser = new BindListResponseParser();
        		}
        		parser = bindListParser;
        		break;
        	case API_REQ_UNBIND_MBLOG:      //取消绑定
        		if(unbindParser == null){
        			unbindParser = new ApiResponseParser();
        		}
        		parser = unbindParser;
        		break;
        	// Any request type not listed above yields null, so callers must check the returned
        	// parser.
        	default:
        		parser = null;
        		break;
        }
        
        return parser;
    }
	
}
