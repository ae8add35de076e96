package com.yr.smblog.cache2;

/*
 * 一些常用的缓存时间段
 * 基本的时间段，你也可以用自己设定的时间段
 * 这个类只说明我们最常用的时间段。
 */
public final class CacheDuration {
	//An arbitrary, common length of time, to reduce confusion and boilerplate.
	public static final Long ONE_WEEK_MILLIS = 604800000L;
	public static final Long ONE_MONTH_MILLIS = 2592000000L;
}
