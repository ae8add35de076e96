/*
 * Click callback with no arguments, used for dialog button actions.
 */
package com.yr.view.dialog;

public interface DialogClickListener {
    void onClick();
}
