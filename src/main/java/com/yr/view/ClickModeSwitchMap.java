/*
 * Maps each ClickMode ordinal to an int code, where CLICK gives 1 and every other mode keeps the
 * default 0.
 */
package com.yr.view;

final class ClickModeSwitchMap {
    static final int[] map = new int[ClickMode.values().length];

    static {
        // A NoSuchFieldError while filling the table is swallowed, so the class still loads and
        // the entry stays 0.
        try {
            map[ClickMode.CLICK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }

    ClickModeSwitchMap() {
    }
}
