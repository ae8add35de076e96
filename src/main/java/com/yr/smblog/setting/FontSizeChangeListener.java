/*
 * Maps the checked button of the font-size radio group to a FontSize, stores it through
 * SkinManager and logs a setting event carrying that size's label.
 */
package com.yr.smblog.setting;

import android.widget.RadioGroup;

import com.yr.log.Logger;
import com.yr.skin.FontSize;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.logger.EventType;

final class FontSizeChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final SettingActivity settingActivity;

    FontSizeChangeListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each of the three button ids maps to one size: small, medium and bigger give
        // FONT_SIZE_SMALL, FONT_SIZE_MIDDLE and FONT_SIZE_BIG.
        switch (checkedId) {
            case R.id.small_font:
                SkinManager.setFontSize(FontSize.FONT_SIZE_SMALL);
                Logger.logEvent(EventType.SETTING_SET_FONT_SIZE.getValue(),
                        FontSize.FONT_SIZE_SMALL.getLabel());
                break;

            case R.id.medium_font:
                SkinManager.setFontSize(FontSize.FONT_SIZE_MIDDLE);
                Logger.logEvent(EventType.SETTING_SET_FONT_SIZE.getValue(),
                        FontSize.FONT_SIZE_MIDDLE.getLabel());
                break;

            case R.id.bigger_font:
                SkinManager.setFontSize(FontSize.FONT_SIZE_BIG);
                Logger.logEvent(EventType.SETTING_SET_FONT_SIZE.getValue(),
                        FontSize.FONT_SIZE_BIG.getLabel());
                break;

            // Any other id, including -1 which RadioGroup passes when the selection is cleared,
            // changes nothing and logs nothing.
            default:
                break;
        }
    }
}
