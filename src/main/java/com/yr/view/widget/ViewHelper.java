/*
 * Dismisses the statically held dialogs and popup in one call, dialogs first.
 */
package com.yr.view.widget;

import com.yr.skin.PopupHelper;
import com.yr.view.dialog.ManagedAlertDialog;

/**
 * 释放界面层的静态引用(对话框, 弹框), 在关闭全部activity前调用
 */
public final class ViewHelper {

    public static void release() {
        ManagedAlertDialog.dismissAll();
        PopupHelper.dismiss();
    }
}
