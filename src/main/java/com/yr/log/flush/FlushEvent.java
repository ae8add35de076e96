/*
 * Request object passed to Logger.post to make every ChannelSink and MapEvent write out its
 * buffer. Neither sink reads the type or the reason.
 */
package com.yr.log.flush;

/**
 * 要求日志输出把缓存写出
 */
public class FlushEvent {
	private final FlushType type;
	private final String reason;

	public FlushEvent(FlushType type, String reason) {
		this.type = type;
		this.reason = reason;
	}
}
