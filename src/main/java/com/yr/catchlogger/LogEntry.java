/*
 * Immutable holder for one captured log line. Its level, time, tag and message are all kept as
 * strings, set once in the constructor and only read afterwards.
 */
package com.yr.catchlogger;

/**
 * 一条抓取到的日志
 */
public final class LogEntry {
    private final String level;
    private final String time;
    private final String tag;
    private final String message;

    /**
     * No argument is checked, so a null is stored and returned as given.
     */
    public LogEntry(String level, String time, String tag, String message) {
        this.level = level;
        this.time = time;
        this.tag = tag;
        this.message = message;
    }

    public final String getLevel() {
        return level;
    }

    public final String getTime() {
        return time;
    }

    public final String getTag() {
        return tag;
    }

    public final String getMessage() {
        return message;
    }
}
