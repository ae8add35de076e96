/*
 * Contract between the level dialog and its owner: supplies the level to mark on show and receives
 * the level the user taps.
 */
package com.yr.catchlogger;

import com.yr.logging.core.LogLevel;

public interface LevelSelectCallback {
    /**
     * 获取使用的日志等级
     */
    LogLevel getSelectedLevel();

    /**
     * 修改日志等级时调用
     */
    void onClick(LogLevel level);
}
