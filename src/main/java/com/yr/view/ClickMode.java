/*
 * Lists the three click states a view can be in: none, a plain click, or sliding.
 */
package com.yr.view;

enum ClickMode {
    NONE,
    CLICK,
    SLIDING;

    ClickMode() {
    }
}
