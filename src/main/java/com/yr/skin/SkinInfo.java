/*
 * Describes one skin by id, display name, prefix and order. All four are set only in the
 * constructor, and no setters exist.
 */
package com.yr.skin;

import com.yr.util.StringUtils;

public final class SkinInfo {

    private int id;

    private String name;

    private String prefix;

    private int order;

    public SkinInfo(int id, String name, String prefix, int order) {
        // 参数不能为空
        if (name == null || StringUtils.isEmpty(prefix)) {
            throw new NullPointerException("Skin info constructor parameter can not be null");
        }
        this.id = id;
        this.name = name;
        this.prefix = prefix;
        this.order = order;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final int getId() {
        return id;
    }

    public final int getOrder() {
        return order;
    }
}
