/*
 * Resolves resource IDs against the selected skin. Skins are registered in a static map under
 * auto-incremented IDs, and SkinPreferences holds the selected index and the other display
 * settings. To resolve a resource, its entry name is prefixed with the skin name, and the prefixed
 * name is looked up in the Resources of resourcePackage. Drawables, colors and state drawables all
 * go through mapResourceId. Font sizes use the FontSize label as the prefix instead.
 */
package com.yr.skin;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.yr.log.Logger;
import com.yr.smblog.R;
import com.yr.util.AppContext;
import com.yr.util.StringUtils;

import java.util.HashMap;

/**
 * SkinManager
 */
public final class SkinManager {

    /**
     * 皮肤包路径.<br>
     */
    private static String resourcePackage = "com.yr.smblog";

    private static final Logger LOG = new Logger("SkinManager");

    /**
     * Each addSkin uses this value as the new skin's ID and then increments it, so it equals the
     * number of addSkin calls and doubles as the skin count.
     */
    private static int nextId = 0;

    /**
     * Maps autoboxed Integer IDs to SkinInfo objects; getSkinInfo boxes its int argument the same
     * way, so the keys match.
     */
    private static HashMap skins = new HashMap();

    /**
     * Returns 0 when type is null or the entry name is unknown. Returns resourceId when no skin is
     * registered at the selected index or the skin has no matching resource. Example: for skin
     * name "night" and entry "bg", it looks up "night_bg" of type type.getTypeName().
     */
    public static int mapResourceId(int resourceId, ResourceType type) {
        if (type == null) {
            return 0;
        }
        int skinIndex = SkinPreferences.getSkinIndex();
        SkinInfo skinInfo = getSkinInfo(skinIndex);
        if (skinInfo == null) {
            return resourceId;
        }
        String resourceName = "";
        try {
            // resourceId is resolved in the skin package's Resources, so an ID unknown there
            // throws and yields 0.
            resourceName = SkinManager.getSkinResources().getResourceEntryName(resourceId);
        } catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
            return 0;
        }

        // An empty skin name adds no prefix, so the plain entry name is looked up.
        String realResourceName = (StringUtils.isEmpty(skinInfo.getName()) ?
                "" : skinInfo.getName() + "_") + resourceName;

        //加载皮肤ID
        int skinDrawableId =
                SkinManager.getSkinResources().getIdentifier(realResourceName, type.getTypeName(),
                        resourcePackage);
        // getIdentifier returns 0 when no resource of that name and type exists, which falls back
        // to the unskinned ID.
        if (skinDrawableId != 0) {
            return skinDrawableId;
        } else {
            return resourceId;
        }
    }

    /**
     * @param resid
     * @return null if resid is 0
     */
    public static Drawable getTintedDrawable(int defaultColor, int resid) {
        if (resid == 0) {
            return null;
        }
        Drawable d = getDrawableById(resid, ResourceType.DRAWABLE);
        if (d != null) {
            d = applyColorFilter(defaultColor, d);
        }
        return d;
    }

    public static Drawable applyColorFilter(int defaultColor, Drawable drawable) {
        // With multiply 0 and add defaultColor, each pixel's RGB becomes defaultColor while its
        // alpha is kept, so the shape is tinted flat.
        LightingColorFilter lcf = new LightingColorFilter(0, defaultColor);
        if (drawable != null) {
            // The filter is set on the given drawable itself, and that same instance is returned.
            drawable.setColorFilter(lcf);
        }
        return drawable;
    }

    /**
     * 由皮肤的索引获取皮肤
     *
     * @param index 皮肤的索引
     * @return 与索引对应的皮肤
     */
    public static SkinInfo getSkinInfo(int index) {
        // Returns null for an unregistered index; mapResourceId treats that as "use the original
        // ID".
        return (SkinInfo) skins.get(index);
    }

    /**
     * 获取全部的皮肤
     *
     * @return 全部的皮肤Map
     */
    public static final HashMap getSkins() {
        // Returns a shallow copy, so callers cannot add or remove entries in the registry.
        return new HashMap(skins);
    }

    /**
     * 存储字体尺寸的皮肤
     *
     * @param fontSize 字体尺寸的皮肤
     */
    public static void setFontSize(FontSize fontSize) {
        SkinPreferences.setFontSize(fontSize);
    }

    /**
     * 添加一个皮肤
     *
     * @param name 皮肤的名字
     * @param prefix 皮肤的规格前缀
     * @param order 皮肤的顺序
     */
    public static void addSkin(String name, String prefix, int order) {
        // id需要自增
        SkinInfo skinInfo = new SkinInfo(nextId++, name, prefix, order);
        skins.put(skinInfo.getId(), skinInfo);
    }

    /**
     * 存储是否显示图片的皮肤
     *
     * @param showImage 是否显示图片
     */
    public static void setShowImage(boolean showImage) {
        SkinPreferences.setShowImage(showImage);
    }

    /**
     * 返回皮肤的个数
     *
     * @return 皮肤的个数
     */
    public static int getSkinCount() {
        return nextId;
    }

    private static Drawable getDrawableById(int resId, ResourceType type) {
        try {
            // The ID is first mapped through the selected skin. A missing resource is logged and
            // rethrown to the caller.
            return SkinManager.getSkinResources().getDrawable(mapResourceId(resId, type));
        } catch (Resources.NotFoundException e) {
            LOG.debug("getDrawableById exception" + e.getMessage());
            throw e;
        }
    }

    /**
     * 获取无图模式的图标选中模式
     *
     * @param idDrawable 普通状态下的颜色
     * @param idDrawablePressed 按下状态下的颜色
     * @return StateListDrawable实例的无图模式的图标选中模式
     */
    public static StateListDrawable getStateDrawable(int idDrawable, int idDrawablePressed) {
        // These values are passed straight to ColorDrawable as color ints, unlike
        // getDefaultStateDrawable, which resolves resource IDs through buildStateDrawable.
        int[] colors = new int[] { idDrawable, idDrawablePressed };
        return StateDrawables.createStateDrawable(colors);
    }

    /**
     * 存储皮肤的索引
     *
     * @param index 皮肤的索引
     */
    public static void setSkinIndex(int index) {
        SkinPreferences.setSkinIndex(index);
    }

    /**
     * 存储在2G/3G流量网络是否是无图模式
     *
     * @param showImage 是否是无图模式
     */
    public static void setShowImageIn3g(boolean showImage) {
        SkinPreferences.setShowImageIn3g(showImage);
    }

    /**
     * 获得选中皮肤数据的索引
     *
     * @return 选中皮肤的索引
     */
    public static int getSkinIndex() {
        return SkinPreferences.getSkinIndex();
    }

    /**
     * 获取当前皮肤的drawable
     *
     * @param resId drawable的资源ID
     */
    public static Drawable getDrawable2(int resId) {
        return getDrawableById(resId, ResourceType.DRAWABLE);
    }

    /**
     * 获取当前皮肤的颜色
     *
     * @param resId 颜色的资源ID
     * @return Integer类型的皮肤颜色
     */
    public static int getColorById(int resId) {
        try {
            // The color ID is mapped through the skin as in mapResourceId; a NotFoundException is
            // logged and then rethrown.
            return SkinManager.getSkinResources().getColor(mapResourceId(resId, ResourceType.COLOR));
        } catch (Resources.NotFoundException e) {
            LOG.debug("getColorById exception" + e.getMessage());
            throw e;
        }

    }

    /**
     * 获得字体皮肤的规格
     *
     * @return 皮肤的字体规格
     */
    public static FontSize getFontSize() {
        return SkinPreferences.getFontSize();
    }

    /**
     * 获取当前皮肤的字体尺寸
     *
     * @param resId 尺寸的资源ID
     * @return 内容区域的字体尺寸
     */
    public static int getFontSizeById(int resId) {
        String resourceName = "";
        try {
            resourceName = SkinManager.getSkinResources().getResourceEntryName(resId);
        } catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
            return 0;
        }
        // Example: the label "large" and the entry "text_size" give the dimen name
        // "large_text_size" in resourcePackage.
        String prefix = SkinPreferences.getFontSize().getLabel();
        String realResourceName = (StringUtils.isEmpty(prefix) ? "" : prefix + "_") + resourceName;
        LOG.debug("Get skin font size id res name = " + realResourceName);
        int mapResId = SkinManager.getSkinResources()
                .getIdentifier(realResourceName, ResourceType.DIMEN.getTypeName(), resourcePackage);
        return SkinManager.getSkinResources().getDimensionPixelSize(mapResId);
    }

    /**
     * 查询是否是有图模式。<br>
     *
     * @return 是否是有图模式
     */
    public static boolean isShowImage() {
        return SkinPreferences.isShowImage();
    }

    /**
     * 查询2G/3G流量网络是否是无图模式。<br>
     *
     * @return 是否是无图模式
     */
    public static boolean isShowImageIn3g() {
        return SkinPreferences.isShowImageIn3g();
    }

    /**
     * 获得默认颜色的图标选中模式
     *
     * @return StateListDrawable实例的图标选中模式
     */
    public static StateListDrawable getDefaultStateDrawable() {
        // buildStateDrawable turns these color resource IDs into skin-resolved colors before the
        // drawable is built.
        return StateDrawables.buildStateDrawable(new int[] { R.color.downward_background,
                R.color.list_divide_color });
    }

    /**
     * 获得当前的皮肤设置
     *
     * @return 皮肤设置副本
     */
    public static SkinSettings getSkinSettings() {
        return SkinPreferences.getSettings();
    }

    /**
     * Each call fetches the Resources of resourcePackage through PackageManager. If that package
     * is not installed, the app's own Resources are used instead.
     */
    private static Resources getSkinResources() {
        Resources skinResources = null;
        try {
            PackageManager pm = AppContext.getContext().getPackageManager();
            skinResources = pm.getResourcesForApplication(resourcePackage);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return AppContext.getContext().getResources();
        }
        return skinResources;
    }
}
