package com.yr.f.http;

/**
 * 表示该API请求需要异步等待结果返回
 */
public interface ApiListener extends Callback {


}
