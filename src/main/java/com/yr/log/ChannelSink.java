/*
 * Collects formatted log lines in memory and writes the whole batch as one UTF-8 file under
 * external storage when flushed. Once the sink is registered with Logger.post, Logger calls write
 * for every line, and lines below the level threshold are dropped. flush saves the buffer and
 * clears it only if the save succeeds. open discards whatever is buffered. MapEvent writes its
 * files through the static save helper as well.
 */
package com.yr.log;

import android.os.Environment;

import com.yr.log.flush.FlushEvent;
import com.yr.logging.core.LogLevel;
import com.yr.util.IoUtils;
import com.yr.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把日志行缓存起来, flush 时写入外部存储下目录中的一个文件
 */
public class ChannelSink {
	private final String dir;
	private final String prefix;
	/**
	 * The default threshold is the lowest level, so every line is kept until setLevel raises it.
	 */
	private LogLevel level = LogLevel.verbose;
	private final StringBuilder buffer = new StringBuilder();

	/**
	 * @param dir 外部存储下的目录
	 */
	public ChannelSink(String dir) {
		this(dir, "log_");
	}

	public ChannelSink(String dir, String prefix) {
		this.dir = dir;
		this.prefix = prefix;
	}

	/** 低于该等级的日志不记录 */
	public void setLevel(LogLevel level) {
		this.level = level;
	}

	/** 开始一段新的记录 */
	public synchronized void open() {
		buffer.setLength(0);
	}

	public synchronized void write(LogLevel level, String time, String tag, String message) {
		// Ordinals follow LogLevel's declaration order. With a threshold of info, a warn line
		// passes (3 >= 2) and a debug line is dropped (1 < 2).
		if (level.ordinal() >= this.level.ordinal()) {
			// Produces one line per call in the form "<time> warn/Net: message", using the enum
			// name as the label.
			buffer.append(time).append(' ').append(level.getLabel()).append('/').append(tag)
					.append(": ").append(message).append('\n');
		}
	}

	/**
	 * @return 1 已保存, 0 没有日志可保存, -1 存储错误
	 */
	public synchronized int flush(FlushEvent event) {
		if (buffer.length() == 0) {
			return 0;
		}
		// When the save fails, the buffer is kept, so the next flush retries the same lines along
		// with any added since.
		if (!save(dir, prefix, buffer.toString())) {
			return -1;
		}
		buffer.setLength(0);
		return 1;
	}

	/** 把文本写入 <外部存储>/dir/prefix时间.log */
	static boolean save(String dir, String prefix, String text) {
		// Nothing can be written unless external storage is mounted. In that case the call returns
		// false before any file is touched.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		// dir is appended directly to the storage root path with no separator added, so it must
		// begin with one, for example "/app/logs".
		File folder = new File(Environment.getExternalStorageDirectory() + dir);
		if (!folder.isDirectory() && !folder.mkdirs()) {
			return false;
		}
		FileOutputStream out = null;
		try {
			// The file is opened in append mode, so a second save that produces the same name adds
			// to the file instead of replacing it.
			out = new FileOutputStream(new File(folder, prefix + StringUtils.newFileName() + ".log"), true);
			out.write(text.getBytes("UTF-8"));
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			// The stream is closed whether the write succeeds or throws, and it is null here only
			// if opening the file failed.
			IoUtils.closeQuietly(out);
		}
	}
}
