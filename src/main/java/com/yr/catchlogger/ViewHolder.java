/*
 * Caches the four text views of one log row: level, time, tag and message.
 */
package com.yr.catchlogger;

import android.widget.TextView;

final class ViewHolder {
    public TextView levelView = null;
    public TextView timeView = null;
    public TextView tagView = null;
    public TextView messageView = null;
}
