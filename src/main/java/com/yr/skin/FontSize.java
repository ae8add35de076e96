/*
 * Lists three skin font sizes, each tied to a label. setFontSize in SkinPreferences stores the
 * label, and fromLabel turns it back into the enum.
 */
package com.yr.skin;

import com.yr.util.StringUtils;

/**
 * 皮肤设置的字体规格,以皮肤前缀名对应.<br>
 */
public enum FontSize {

    /**
     * 皮肤字体小号
     */
    FONT_SIZE_SMALL(""),

    /**
     * 皮肤字体中号
     */
    FONT_SIZE_MIDDLE("middle"),

    /**
     * 皮肤字体大号
     */
    FONT_SIZE_BIG("big");

    private String label = "";

    FontSize(String label) {
        this.label = label;
    }

    /**
     * 皮肤设置的，皮肤规格前缀的枚举表示
     * 
     * @param label 皮肤规格前缀
     * @return 皮肤字体规格
     */
    public static FontSize fromLabel(String label) {
        // When StringUtils.isEmpty holds, the result is small. Otherwise the trimmed input is
        // compared, so " big " gives FONT_SIZE_BIG, and any unknown label falls back to
        // FONT_SIZE_SMALL.
        if (StringUtils.isEmpty(label)) {
            return FONT_SIZE_SMALL;
        } else if (label.trim().equals(FONT_SIZE_BIG.label)) {
            return FONT_SIZE_BIG;
        } else if (label.trim().equals(FONT_SIZE_MIDDLE.label)) {
            return FONT_SIZE_MIDDLE;
        } else {
            return FONT_SIZE_SMALL;
        }
    }

    /**
     * 获取皮肤设置的，皮肤规格前缀
     * 
     * @return 皮肤规格前缀
     */
    public final String getLabel() {
        return label;
    }

}
