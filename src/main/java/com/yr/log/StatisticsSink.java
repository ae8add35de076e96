/*
 * Counts each event id in memory. Logger.logEvent calls count once per event, and the count for a
 * new id starts at 1.
 */
package com.yr.log;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计各事件发生的次数
 */
public class StatisticsSink {
	private final Map<String, Integer> counts = new HashMap<String, Integer>();

	synchronized void count(String eventId) {
		Integer n = counts.get(eventId);
		counts.put(eventId, n == null ? 1 : n + 1);
	}
}
