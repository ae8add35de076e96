/*
 * Level picker dialog whose fields are filled in by LevelDialogBuilder before use. On show it asks
 * the listener for the current level and checks that icon. LogDialogClickListener then sets
 * selectedLevel, refreshes the icons, notifies the listener and dismisses.
 */
package com.yr.catchlogger;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.yr.app.res.DrawableIds;
import com.yr.logging.core.LogLevel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class LogDialog extends Dialog {
    LevelSelectCallback listener = null;
    LevelDialogBuilder builder = null;
    LogLevel selectedLevel = LogLevel.verbose;
    /**
     * Maps each LogLevel to its check icon view; it is filled by the builder.
     */
    Map levelViews = new HashMap();
    LogDialogClickListener clickListener = new LogDialogClickListener(this);

    LogDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 把选中等级的图标设置为选中状态，其余的设置为未选中状态
     */
    final void refreshSelection() {
        Set entries = this.levelViews.entrySet();
        for (Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
            Entry en = (Entry) iterator.next();
            // Identity comparison is enough for enum constants, so exactly one icon is checked
            // when the selected level is a key in the map.
            if (en.getKey() != this.selectedLevel) {
                ((ImageView) en.getValue()).setImageResource(DrawableIds.level_unchecked);
            } else {
                ((ImageView) en.getValue()).setImageResource(DrawableIds.level_checked);
            }
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void show() {
        // The listener must be set before show, or this line throws a NullPointerException.
        this.selectedLevel = this.listener.getSelectedLevel();
        this.refreshSelection();
        super.show();
    }
}
