/*
 * Toggles the floating window between expanded and collapsed. The state starts from the saved
 * setting, which defaults to expanded. Each tap flips it, applies it through service.setExpanded,
 * saves it and asks the window manager to relayout the root view.
 */
package com.yr.catchlogger;

import android.view.View;

import com.yr.util.PrefUtil;

final class PanelToggleListener implements View.OnClickListener {
    final CatchLoggerService service;
    private boolean expanded = false;

    PanelToggleListener(CatchLoggerService service) {
        this.service = service;
        //读取上次保留的窗口状态，决定是展开还是收缩
        this.expanded = PrefUtil.getBoolean("setting", "remote_log_window_status", true);
    }

    @Override
    public final void onClick(View view) {
        //更新当前的运行状态即时大小
        this.expanded = !this.expanded;
        this.service.setExpanded(this.expanded);
        //写入配置文件
        PrefUtil.putBoolean("setting", "remote_log_window_status", this.expanded);
        //刷新
        this.service.windowManager.updateViewLayout(this.service.rootView, this.service.layoutParams);
    }
}
