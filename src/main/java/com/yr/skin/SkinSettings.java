/*
 * Value object holding the skin index, font size and two image-display flags; SkinPreferences
 * reads and writes its fields directly within the package. copy and clone both return a
 * field-for-field duplicate. isSameSkin compares only index and font size, while equals also
 * compares both image flags.
 */
package com.yr.skin;

/**
 * 皮肤设置<br>
 * 
 */
public final class SkinSettings implements Cloneable {
    int skinIndex; // 当前用户选择的皮肤索引

    FontSize fontSize; // 当前用户选择的字体规格

    boolean showImage; // 是否显示图片

    // 是否在2G/3G网络情况下显示图片
    boolean showImageIn3g;

    /**
     * 复制一个当前对象
     * 
     * @return 当前对象的副本
     */
    public final SkinSettings copy() {
        SkinSettings ss = null;

        try {
            // super.clone already copies every field, and the assignments below set the same
            // values again. fontSize is an enum constant, so sharing the reference is enough.
            ss = (SkinSettings) super.clone();
            ss.skinIndex = this.skinIndex;
            ss.fontSize = this.fontSize;
            ss.showImage = this.showImage;
            ss.showImageIn3g = this.showImageIn3g;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // Null only if the catch above ran.
        return ss;
    }

    /**
     * 是否为相同皮肤的设置
     * 
     * @param obj 皮肤设置对象
     * @return 如果皮肤相同为true，否则为false
     */
    public final boolean isSameSkin(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SkinSettings)) {
            return false;
        }

        SkinSettings s = (SkinSettings) obj;
        // Example: two settings with index 2 and FONT_SIZE_BIG are the same skin even if one hides
        // images, though equals returns false for that pair.
        return this.skinIndex == s.skinIndex
                && this.fontSize == s.fontSize;
    }

    @Override
    public final Object clone() {
        // Delegates to copy, so both methods return the same kind of duplicate.
        return this.copy();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SkinSettings)) {
            return false;
        }

        SkinSettings s = (SkinSettings) obj;
        return this.skinIndex == s.skinIndex
                && this.fontSize == s.fontSize
                && this.showImage == s.showImage
                && this.showImageIn3g == s.showImageIn3g;
    }
}
