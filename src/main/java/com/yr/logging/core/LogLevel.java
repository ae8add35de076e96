/*
 * Log levels in rising order of severity. ChannelSink compares their ordinals, so reordering the
 * constants changes which lines are filtered out.
 */
package com.yr.logging.core;

/**
 * 日志等级, 由低到高
 */
public enum LogLevel {
	verbose, debug, info, warn, error, special;

	public String getLabel() {
		return name();
	}

	/** 未知的标签视为 verbose */
	public static LogLevel fromLabel(String label) {
		for (LogLevel level : values()) {
			// Matching is case-sensitive against the enum names, so "WARN" or an unknown label
			// falls back to verbose.
			if (level.getLabel().equals(label)) {
				return level;
			}
		}
		return verbose;
	}
}
