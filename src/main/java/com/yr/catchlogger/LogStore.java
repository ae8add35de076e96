/*
 * Keeps log entries in one list per LogLevel, with an empty list created for every level up front.
 * Each entry goes into the verbose list, and also into its own level's list when that level
 * differs, so verbose holds everything in arrival order. getEntry and count read the list for
 * filterLevel. They fall back to verbose only when no list exists for it, which, since every level
 * has a list, happens when filterLevel is null.
 */
package com.yr.catchlogger;

import com.yr.logging.core.LogLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按日志等级分组保存的日志集合
 */
public final class LogStore {
    private LogLevel filterLevel = LogLevel.verbose;
    /**
     * The lists are plain ArrayLists; as getEntries notes, writers must synchronize outside.
     */
    private Map entriesByLevel = new HashMap();


    public LogStore() {
        LogLevel[] levels = LogLevel.values();
        for (int leCount = levels.length, i = 0; i < leCount; i++) {
            LogLevel level = levels[i];
            this.entriesByLevel.put(level, new ArrayList());
        }
    }

    /**
     * 按当前过滤等级获取指定位置的记录
     *
     * @param index 列表中的位置
     * @return 已缓存的记录
     */
    public final LogEntry getEntry(int index) {
        if (this.entriesByLevel.get(this.filterLevel) != null) {
            return (LogEntry) ((List) this.entriesByLevel.get(this.filterLevel)).get(index);
        } else {
            return (LogEntry) ((List) this.entriesByLevel.get(LogLevel.verbose)).get(index);
        }
    }

    /**
     * 获取指定级别的List. 如果要对List进行写操作的话， 需要外部调用者进行同步.
     *
     * @param level 指定级别过滤
     * @return 某级别的List
     */
    public final List getEntries(LogLevel level) {
        return (List) this.entriesByLevel.get(level);
    }


    /**
     * 移除最老的一条记录,同时从verbose级别列表和该记录所属级别的列表中删除
     */
    public final void removeOldest() {
        // Removing index 0 from both lists relies on them sharing an order. For example, after
        // adding I1, D1 and I2, verbose is [I1,D1,I2] and info is [I1,I2], so the oldest, I1,
        // heads both lists. This holds while entries change only through addEntry and this method.
        if (((List) this.entriesByLevel.get(LogLevel.verbose)).size() > 0) {
            LogEntry oldest = (LogEntry) ((List) this.entriesByLevel.get(LogLevel.verbose)).get(0);
            String levelText = oldest.getLevel();

            ((List) this.entriesByLevel.get(LogLevel.verbose)).remove(0);
            // Verbose entries live only in the verbose list, so there is nothing more to remove.
            if (LogLevel.fromLabel(levelText) != LogLevel.verbose) {
                ((List) this.entriesByLevel.get(LogLevel.fromLabel(levelText))).remove(0);
            }
        }
    }

    /**
     * 添加并记录其日志级别，直接到该级别和verbose级别列表中
     */
    public final void addEntry(LogEntry e) {
        // The entry is filed under the level parsed back from its stored label string.
        LogLevel realLevel = LogLevel.fromLabel(e.getLevel());
        ((List) this.entriesByLevel.get(LogLevel.verbose)).add(e);

        if (realLevel != LogLevel.verbose) {
            ((List) this.entriesByLevel.get(realLevel)).add(e);
        }
    }

    public final int count() {
        if (this.entriesByLevel.get(this.filterLevel) != null) {
            return ((List) this.entriesByLevel.get(this.filterLevel)).size();
        } else {
            return ((List) this.entriesByLevel.get(LogLevel.verbose)).size();
        }
    }

    /**
     * This only changes which list getEntry and count read; no list is rebuilt.
     */
    public final void setFilterLevel(LogLevel level) {
        this.filterLevel = level;
    }
}
