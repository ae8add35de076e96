/*
 * Builds the level picker: a LogDialog inflated from the level_dialog layout, wired to the
 * caller's LevelSelectCallback and sized to nine tenths of the display width. The constructor
 * fills the dialog's levelViews map with one check icon per level. It gives all six row views the
 * dialog's single click listener, which tells the rows apart by view id. Callers may then call
 * setAlertWindowType so the window can appear from a service context, and then show, which returns
 * the dialog.
 */
package com.yr.catchlogger;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.yr.app.res.DrawableIds;
import com.yr.app.res.LayoutIds;
import com.yr.app.res.StyleIds;
import com.yr.app.res.ViewIds;
import com.yr.logging.core.LogLevel;

public final class LevelDialogBuilder {
    private LogDialog dialog = null;
    private Context context = null;
    private LevelSelectCallback listener = null;

    public LevelDialogBuilder(Context context, LevelSelectCallback listener) {
        this.context = context;
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The listener is attached here because LogDialog.show reads the current level from it.
        this.dialog = new LogDialog(this.context, StyleIds.level_dialog);
        this.dialog.listener = this.listener;
        this.dialog.builder = this;

        View view = inflater.inflate(LayoutIds.level_dialog, null);
        this.dialog.setContentView(view);

        // Keys are levels and values are check icons; refreshSelection walks this map, so a level
        // left out here could never be shown as checked.
        this.dialog.levelViews.put(LogLevel.verbose, (ImageView) view.findViewById(ViewIds.verbose_check));
        this.dialog.levelViews.put(LogLevel.debug, (ImageView) view.findViewById(ViewIds.debug_check));
        this.dialog.levelViews.put(LogLevel.info, (ImageView) view.findViewById(ViewIds.info_check));
        this.dialog.levelViews.put(LogLevel.warn, (ImageView) view.findViewById(ViewIds.warn_check));
        this.dialog.levelViews.put(LogLevel.error, (ImageView) view.findViewById(ViewIds.error_check));
        this.dialog.levelViews.put(LogLevel.special, (ImageView) view.findViewById(ViewIds.special_check));

        // All rows share one listener; LogDialogClickListener maps the clicked view's id to its
        // level.
        view.findViewById(ViewIds.verbose_item).setOnClickListener(this.dialog.clickListener);
        view.findViewById(ViewIds.debug_item).setOnClickListener(this.dialog.clickListener);
        view.findViewById(ViewIds.info_item).setOnClickListener(this.dialog.clickListener);
        view.findViewById(ViewIds.warn_item).setOnClickListener(this.dialog.clickListener);
        view.findViewById(ViewIds.error_item).setOnClickListener(this.dialog.clickListener);
        view.findViewById(ViewIds.special_item).setOnClickListener(this.dialog.clickListener);

        view.findViewById(ViewIds.dialog_content).setBackgroundDrawable(null);
        view.findViewById(ViewIds.dialog_root).setBackgroundColor(this.context
                .getResources().getColor(android.R.color.transparent));
        // This replaces the transparent color set just above, so the root ends up with the
        // dialog_background drawable.
        view.findViewById(ViewIds.dialog_root).setBackgroundResource(DrawableIds.dialog_background);

        Display display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        // For example, a 1080-pixel-wide display gives 1080 * 9 / 10 = 972 pixels; the height is
        // left as the window attributes had it.
        lp.width = (int) (display.getWidth() * 9.0D / 10.0D);
        this.dialog.getWindow().setAttributes(lp);
    }

    /**
     * 将此对话框设置为系统警告类型窗口
     *
     * @return 返回this表示可以串联调用
     */
    public final LevelDialogBuilder setAlertWindowType() {
        if (this.dialog != null) {
            // TYPE_SYSTEM_ALERT lets the dialog be shown without an activity window, as needed
            // when it is opened from a service; call this before show.
            this.dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        return this;
    }

    public final LogDialog show() {
        if (this.dialog != null) {
            this.dialog.show();
        }
        return this.dialog;
    }
}
