/*
 * Holds the notification on/off flag, read from preferences at construction with a default of
 * true, and writes changes to preferences and the field together.
 */
package com.yr.smblog.setting;

import com.yr.util.PrefUtil;

public final class NotifySettings {
    public Boolean notifiable = PrefUtil.getBoolean("setting", "notifiable", true);

    public void setNotifiable(boolean notifiable) {
        PrefUtil.putBoolean("setting", "notifiable", notifiable);
        this.notifiable = notifiable;
    }
}
