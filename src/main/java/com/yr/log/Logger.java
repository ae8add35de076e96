/*
 * Front end of logging. Each line goes to logcat and to every registered ChannelSink, and each
 * event goes to logcat under the tag "event" and to every registered MapEvent and StatisticsSink.
 * All sinks live in one static list shared by every Logger instance. post adds a sink or, given a
 * FlushEvent, makes the ChannelSinks and MapEvents write their buffers to files. Instance methods
 * use the tag fixed at construction, while the static methods take a tag on each call.
 */
package com.yr.log;

import android.util.Log;

import com.yr.log.flush.FlushEvent;
import com.yr.logging.core.LogLevel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志: 日志行写到 logcat 和已登记的 ChannelSink, 事件写到 MapEvent 和 StatisticsSink
 */
public class Logger {
	/**
	 * A copy-on-write list lets logging threads iterate while another thread posts a sink. Nothing
	 * is ever removed, and a sink posted twice receives every line twice.
	 */
	private static final List<Object> sinks = new CopyOnWriteArrayList<Object>();

	private final String tag;

	public Logger(String tag) {
		this.tag = tag;
	}

	public Logger(Class<?> cls) {
		// Uses the class's simple name as the tag, so two classes with the same simple name share
		// a tag.
		this(cls.getSimpleName());
	}

	public void d(String msg) {
		line(LogLevel.debug, tag, msg);
	}

	public void debug(String msg) {
		line(LogLevel.debug, tag, msg);
	}

	public void info(String msg) {
		line(LogLevel.info, tag, msg);
	}

	public void warn(String msg) {
		line(LogLevel.warn, tag, msg);
	}

	public void error(String msg) {
		line(LogLevel.error, tag, msg);
	}

	public void error(String msg, Throwable tr) {
		// The stack trace is appended after a newline, so the message and trace go to the sinks as
		// one multi-line entry.
		line(LogLevel.error, tag, msg + '\n' + Log.getStackTraceString(tr));
	}

	public static void trace(String tag, String msg) {
		// trace and print are identical: both log at verbose.
		line(LogLevel.verbose, tag, msg);
	}

	public static void print(String tag, String msg) {
		line(LogLevel.verbose, tag, msg);
	}

	public static void log(String tag, String msg) {
		// log with two arguments writes a debug line, but log with one argument records an event.
		line(LogLevel.debug, tag, msg);
	}

	public static void debug(String tag, String msg) {
		line(LogLevel.debug, tag, msg);
	}

	public static void info(String tag, String msg) {
		line(LogLevel.info, tag, msg);
	}

	public static void warn(String tag, String msg) {
		line(LogLevel.warn, tag, msg);
	}

	public static void e(String tag, String msg) {
		line(LogLevel.error, tag, msg);
	}

	public static void error(String tag, String msg) {
		line(LogLevel.error, tag, msg);
	}

	public static void logError(String tag, String msg) {
		line(LogLevel.error, tag, msg);
	}

	/** 记录一个事件 */
	public static void log(String eventId) {
		// Events without a parameter pass an empty string, so MapEvent still writes three
		// tab-separated fields.
		logEvent(eventId, "");
	}

	public static void logEvent(String eventId) {
		logEvent(eventId, "");
	}

	public static void event(String eventId, String param) {
		logEvent(eventId, param);
	}

	public static void reportEvent(String eventId, String param) {
		logEvent(eventId, param);
	}

	public static void logEvent(String eventId, String param) {
		// The logcat line is "eventId,param", for example "share," when the param is empty.
		Log.i("event", eventId + "," + param);
		// One timestamp is taken per event, so every MapEvent receiving this event records the
		// same time.
		String time = now();
		for (Object sink : sinks) {
			if (sink instanceof MapEvent) {
				((MapEvent) sink).add(time, eventId, param);
			} else if (sink instanceof StatisticsSink) {
				((StatisticsSink) sink).count(eventId);
			}
		}
	}

	/** 登记一个输出(ChannelSink, MapEvent, StatisticsSink), 或处理一个 FlushEvent */
	public static void post(Object o) {
		// A FlushEvent is handled immediately and never stored as a sink. A null is ignored.
		if (o instanceof FlushEvent) {
			flush((FlushEvent) o);
		} else if (o != null) {
			// Any other object is accepted without a type check. Only ChannelSink, MapEvent and
			// StatisticsSink are ever used by line, logEvent and flush.
			sinks.add(o);
		}
	}

	/** 把各输出缓存的日志和事件写入文件 */
	public static void flush(FlushEvent event) {
		for (Object sink : sinks) {
			// The status codes returned by each flush (1, 0 or -1) are discarded, so a failed save
			// is not reported here.
			if (sink instanceof ChannelSink) {
				((ChannelSink) sink).flush(event);
			} else if (sink instanceof MapEvent) {
				((MapEvent) sink).flush(event);
			}
		}
	}

	private static void line(LogLevel level, String tag, String msg) {
		// String.valueOf turns a null tag or message into "null" for logcat, while the sinks
		// receive the raw values.
		Log.println(priority(level), String.valueOf(tag), String.valueOf(msg));
		String time = null;
		for (Object sink : sinks) {
			if (sink instanceof ChannelSink) {
				// The time is formatted only when at least one ChannelSink exists, and then only
				// once per line, however many sinks there are.
				if (time == null) {
					time = now();
				}
				((ChannelSink) sink).write(level, time, tag, msg);
			}
		}
	}

	private static int priority(LogLevel level) {
		switch (level) {
		case verbose:
			return Log.VERBOSE;
		case debug:
			return Log.DEBUG;
		case info:
			return Log.INFO;
		case warn:
			return Log.WARN;
		default:
			// The default branch covers both error and special, so special lines go to logcat at
			// ERROR priority.
			return Log.ERROR;
		}
	}

	private static String now() {
		// A new formatter is built on every call, so concurrent loggers never share a
		// SimpleDateFormat, which is not thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
	}
}
