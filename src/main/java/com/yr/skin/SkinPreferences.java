/*
 * Keeps the user's skin choices in one static SkinSettings, loaded from preferences the first time
 * the class is used. Each setter updates that object and writes to preferences only when the value
 * actually changes. getSettings hands out a copy, while the single-value getters read the shared
 * object directly. All reads and writes go to the preferences file named by SKIN_SHARE_PRE_NAME,
 * and the other constants are keys within it.
 */
package com.yr.skin;

import com.yr.util.PrefUtil;

/**
 * SkinPreferences
 */
final class SkinPreferences {

    private static final String SKIN_SHARE_PRE_NAME = "skin_share_pre_name";

    private static final String SKIN_SHARE_PRE_SIZE = "skin_share_pre_size";

    private static final String SKIN_SHARE_PRE_INDEX = "skin_share_pre_index";

    private static final String SKIN_SHARE_PRE_SHOW_IMAGE = "skin_share_pre_show_image";

    private static final String SKIN_SHARE_PRE_SHOW_IMAGE_IN_3G = "skin_share_pre_show_image_in_3g";

    public static SkinSettings settings;

    static {
        // Runs once, on first use of the class. showImage and showImageIn3g default to true when
        // nothing is stored, and skinIndex takes whatever PrefUtil.getInt returns for a missing
        // key.
        settings = new SkinSettings();

        String fontSizeVal =
                PrefUtil.getString(SKIN_SHARE_PRE_NAME, SKIN_SHARE_PRE_SIZE, "");
        // The size is stored as the enum's label, not its name, so fromLabel reverses the
        // putString in setFontSize.
        settings.fontSize = FontSize.fromLabel(fontSizeVal);
        settings.skinIndex = PrefUtil.getInt(SKIN_SHARE_PRE_NAME, SKIN_SHARE_PRE_INDEX);
        settings.showImage =
                PrefUtil.getBoolean(SKIN_SHARE_PRE_NAME, SKIN_SHARE_PRE_SHOW_IMAGE, true);
        settings.showImageIn3g =
                PrefUtil.getBoolean(SKIN_SHARE_PRE_NAME, SKIN_SHARE_PRE_SHOW_IMAGE_IN_3G, true);
    }

    /**
     * 获取当前的皮肤设置
     * 
     * @return 皮肤设置的副本
     */
    public static SkinSettings getSettings() {
        // Changing the returned object does not affect the shared settings, and later setter calls
        // do not change the returned object.
        return settings.copy();
    }

    /**
     * 设置皮肤偏好的索引
     * 
     * @param index 皮肤的索引号
     */
    public static void setSkinIndex(int index) {
        // Example: calling with index 3 twice writes to preferences only on the first call.
        if (settings.skinIndex != index) {
            settings.skinIndex = index;
            PrefUtil.putInt(SKIN_SHARE_PRE_NAME, SKIN_SHARE_PRE_INDEX, index);
        }
    }

    /**
     * 设置皮肤偏好的字体
     * 
     * @param fontSize 皮肤的规格
     */
    public static void setFontSize(FontSize fontSize) {
        // A null font size is ignored, so the current size and the stored label stay unchanged.
        if (fontSize != null && settings.fontSize != fontSize) {
            settings.fontSize = fontSize;
            PrefUtil.putString(SKIN_SHARE_PRE_NAME, SKIN_SHARE_PRE_SIZE, fontSize.getLabel());
        }
    }

    /**
     * 设置皮肤是否显示图片
     * 
     * @param showImage 皮肤是否显示图片
     */
    public static void setShowImage(boolean showImage) {
        if (settings.showImage != showImage) {
            settings.showImage = showImage;
            PrefUtil.putBoolean(SKIN_SHARE_PRE_NAME, SKIN_SHARE_PRE_SHOW_IMAGE, showImage);
        }
    }

    /**
     * 获取皮肤的索引
     * 
     * @return 皮肤的索引
     */
    public static int getSkinIndex() {
        return settings.skinIndex;
    }

    /**
     * 设置皮肤2G/3G网络是否显示图片
     * 
     * @param showImageIn3g 皮肤是否显示图片
     */
    public static void setShowImageIn3g(boolean showImageIn3g) {
        if (settings.showImageIn3g != showImageIn3g) {
            settings.showImageIn3g = showImageIn3g;
            PrefUtil.putBoolean(SKIN_SHARE_PRE_NAME, SKIN_SHARE_PRE_SHOW_IMAGE_IN_3G, showImageIn3g);
        }
    }

    /**
     * 获取皮肤的字体尺寸
     * 
     * @return 皮肤的字体规格
     */
    public static FontSize getFontSize() {
        return settings.fontSize;
    }

    /**
     * 获取皮肤是否显示图片
     * 
     * @return 皮肤是有显示图片
     */
    public static boolean isShowImage() {
        return settings.showImage;
    }

    /**
     * 获取皮肤2G/3G网络是否显示图片
     * 
     * @return 皮肤是否显示图片
     */
    public static boolean isShowImageIn3g() {
        return settings.showImageIn3g;
    }

}
