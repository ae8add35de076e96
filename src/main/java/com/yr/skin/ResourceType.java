/*
 * Maps each kind of skin resource to the type name string that Resources.getIdentifier expects.
 */
package com.yr.skin;

/**
 * 皮肤资源的类型, 对应Resources.getIdentifier的资源类型名.<br>
 */
public enum ResourceType {

    DRAWABLE("drawable"),

    COLOR("color"),

    DIMEN("dimen"),

    LAYOUT("layout");

    /**
     * Fixed per constant at declaration and only read through getTypeName.
     */
    private String typeName;

    ResourceType(String typeName) {
        this.typeName = typeName;
    }

    /**
     * 资源类型名
     *
     * @return 如 "drawable"
     */
    public String getTypeName() {
        return typeName;
    }
}
