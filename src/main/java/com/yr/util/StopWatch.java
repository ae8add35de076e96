/*
 * Measures wall-clock time: stop stores the milliseconds elapsed since the last start.
 */
package com.yr.util;

/**
 * 计时器
 */
public final class StopWatch {
	private long startTime;
	private long elapsed;

	public void start() {
		startTime = System.currentTimeMillis();
	}

	public void stop() {
		elapsed = System.currentTimeMillis() - startTime;
	}
}
