/*
 * Buffers behaviour events as tab-separated "time, id, param" lines. On flush it writes them into
 * an "event_" file through ChannelSink.save, preceded by one "key=value" line for each header
 * entry. Logger.logEvent calls add, and Logger.flush calls flush.
 */
package com.yr.log;

import com.yr.log.flush.FlushEvent;

import java.util.Map;

/**
 * 行为事件的输出: 缓存事件, flush 时连同头信息写入外部存储下目录中的一个文件
 */
public class MapEvent {
	private final String dir;
	private final Map<String, String> header;
	private final StringBuilder buffer = new StringBuilder();

	public MapEvent(String dir, Map<String, String> header) {
		this.dir = dir;
		this.header = header;
	}

	synchronized void add(String time, String eventId, String param) {
		buffer.append(time).append('\t').append(eventId).append('\t').append(param).append('\n');
	}

	/**
	 * Returns 1, 0 or -1 with the same meanings as ChannelSink.flush. The header is repeated at
	 * the top of every saved file, and the buffer survives a failed save so the events are retried
	 * later.
	 */
	synchronized int flush(FlushEvent event) {
		if (buffer.length() == 0) {
			return 0;
		}
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : header.entrySet()) {
			text.append(e.getKey()).append('=').append(e.getValue()).append('\n');
		}
		text.append(buffer);
		if (!ChannelSink.save(dir, "event_", text.toString())) {
			return -1;
		}
		buffer.setLength(0);
		return 1;
	}
}
