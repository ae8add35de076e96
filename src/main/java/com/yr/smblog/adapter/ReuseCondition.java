package com.yr.smblog.adapter;

/**
 * 用途：定义是否可以重用的接口
 */
public interface ReuseCondition {

/**
 * 判断是否可以重用
 */
boolean isReusable();

}
