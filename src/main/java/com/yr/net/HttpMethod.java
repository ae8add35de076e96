package com.yr.net;

/**
 * 请求方式: GET(参数在URL上), POST(表单), POST_COMPRESS(gzip压缩的表单)
 */
public enum HttpMethod {
	HTTP_METHOD_GET,
	HTTP_METHOD_POST,
	HTTP_METHOD_POST_COMPRESS
}
