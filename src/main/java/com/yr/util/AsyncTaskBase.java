/*
 * Base Runnable that carries one data object, fixed at construction, for use by subclasses' run
 * methods.
 */
package com.yr.util;

/**
 * 携带一个数据对象、投递到 Handler 执行的任务
 */
public abstract class AsyncTaskBase implements Runnable {
	protected final Object data;

	protected AsyncTaskBase(Object data) {
		this.data = data;
	}
}
