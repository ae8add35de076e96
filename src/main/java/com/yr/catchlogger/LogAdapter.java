/*
 * Adapts a LogStore of LogEntry rows for a ListView. It caps the stored entries, delegates
 * counting and lookup to the store's current filter level, and colours each row by its level
 * label. addEntry and applyFilter both notify the list so it redraws.
 */
package com.yr.catchlogger;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yr.app.res.LayoutIds;
import com.yr.app.res.ViewIds;
import com.yr.logging.core.LogLevel;

public final class LogAdapter extends BaseAdapter {

    private LogStore logStore = new LogStore();
    private LayoutInflater inflater = null;
    private Context context = null;

    public LogAdapter(Context cx) {
        this.context = cx;
        this.inflater = LayoutInflater.from(cx);
    }

    public final LogStore getLogStore() {
        return logStore;
    }

    /**
     * Synchronized so that the size check, the removal and the add happen together. Null entries
     * are ignored.
     */
    public final synchronized void addEntry(LogEntry en) {
        if (en == null) {
            return;
        }
        //这里做保护，全部日志超过200条时移除最老的一条
        if (logStore.getEntries(LogLevel.verbose).size() > 200) {
            logStore.removeOldest();
        }
        logStore.addEntry(en);
        this.notifyDataSetChanged();
    }

    public final void applyFilter(LogLevel level) {
        // getCount and getEntry go through the store, so changing the filter changes what
        // positions refer to. The notify makes the list re-query them.
        this.logStore.setFilterLevel(level);
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return logStore.count();
    }

    @Override
    public final Object getItem(int position) {
        return logStore.getEntry(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across inserts, removals or filter
        // changes.
        return position;
    }

    @Override
    public final View getView(int position, View convert, ViewGroup parent) {
        View view = convert;
        LogEntry en = logStore.getEntry(position);
        ViewHolder holder = null;
        // Inflates and caches the four TextViews in a ViewHolder only for a new row. Recycled rows
        // reuse the holder stored in the view's tag.
        if (view == null) {
            holder = new ViewHolder();

            view = inflater.inflate(LayoutIds.log_item, null);
            holder.levelView = (TextView) view.findViewById(ViewIds.item_level);
            holder.timeView = (TextView) view.findViewById(ViewIds.item_time);
            holder.tagView = (TextView) view.findViewById(ViewIds.item_tag);
            holder.messageView = (TextView) view.findViewById(ViewIds.item_message);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.levelView.setText(en.getLevel());
        holder.timeView.setText(en.getTime());
        holder.tagView.setText(en.getTag());
        holder.messageView.setText(en.getMessage());

        // Labels that match none of the checks below, including verbose, keep this dark grey.
        String fgColor = "#333333";
        if (en.getLevel().equals(LogLevel.debug.getLabel())) {
            fgColor = "#0000FF";
        } else if (en.getLevel().equals(LogLevel.info.getLabel())) {
            fgColor = "#008000";
        } else if (en.getLevel().equals(LogLevel.warn.getLabel())) {
            fgColor = "#FF6600";
        } else if (en.getLevel().equals(LogLevel.error.getLabel())) {
            fgColor = "#FF0000";
        } else if (en.getLevel().equals(LogLevel.special.getLabel())) {
            fgColor = "#CC0000";
        }

        // The whole row takes one colour, so level, time, tag and message always match.
        holder.levelView.setTextColor(Color.parseColor(fgColor));
        holder.timeView.setTextColor(Color.parseColor(fgColor));
        holder.tagView.setTextColor(Color.parseColor(fgColor));
        holder.messageView.setTextColor(Color.parseColor(fgColor));

        return view;
    }
}
