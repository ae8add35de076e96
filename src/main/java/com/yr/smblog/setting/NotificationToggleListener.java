/*
 * On each click, flips the activity's nightMode flag and repaints the two switch icons to match.
 * It then saves the value through themeSettings.setNotifiable and logs a notification-setting
 * event with "yes" or "no".
 */
package com.yr.smblog.setting;

import android.view.View;

import com.yr.log.Logger;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.smblog.logger.EventType;

final class NotificationToggleListener implements View.OnClickListener {
    private final SettingActivity settingActivity;

    NotificationToggleListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, so the icon choice, the saved setting and the logged
        // parameter all use the new value.
        settingActivity.nightMode = !settingActivity.nightMode;
        if (settingActivity.nightMode) {
            // When on, the on icon is tinted with the selected theme color and the off icon shows
            // on_off. When off, the on icon shows on_off and the off icon shows close_on.
            settingActivity.nightModeIconOn.setBackgroundDrawable(SkinManager.getTintedDrawable(
                    ThemeConfig.getSelectedColor(), R.drawable.open_on));
            settingActivity.nightModeIconOff.setBackgroundDrawable(SkinManager
                    .getDrawable2(R.drawable.on_off));
        } else {
            settingActivity.nightModeIconOn.setBackgroundDrawable(SkinManager
                    .getDrawable2(R.drawable.on_off));
            settingActivity.nightModeIconOff.setBackgroundDrawable(SkinManager
                    .getDrawable2(R.drawable.close_on));
        }
        SettingActivity.themeSettings.setNotifiable(settingActivity.nightMode);
        String param = settingActivity.nightMode ? "yes" : "no";
        Logger.logEvent(EventType.SETTING_CHANGE_NOTIFICATION.getValue(), param);
    }
}
