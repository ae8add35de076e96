/*
 * Builds toasts and AppDialogs through DialogBuilder, then skins them. Toasts get the skin-mapped
 * custom_toast layout, a background tinted with the theme's selected color and a fixed gravity.
 * Every createDialog overload passes its result through styleDialog for layout, font sizes and
 * positive-button background. Each public method is static synchronized, so calls from different
 * threads run one at a time on the class lock. Callers must still call show() on what they get
 * back.
 */
package com.yr.smblog.dialog;

import android.content.Context;
import android.widget.Toast;

import com.yr.skin.ResourceType;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.feed.ThemeConfig;
import com.yr.view.dialog.AppDialog;
import com.yr.view.dialog.DialogBuilder;
import com.yr.view.dialog.DialogClickListener;
import com.yr.view.dialog.DialogPriority;

public final class DialogFactory {

    public static synchronized Toast makeToast(Context context, int msg) {
        // mapResourceId picks the skinned variant of the layout; R.id.toast_text names the view
        // inside it that receives msg.
        int resid = SkinManager.mapResourceId(R.layout.custom_toast, ResourceType.LAYOUT);
        Toast toast = DialogBuilder.makeToast(context, resid, R.id.toast_text, msg, Toast.LENGTH_SHORT, false);
        // Tinting needs the toast's view, so DialogBuilder must return a toast with a view set.
        // The color is read at each call, so a theme change applies to the next toast built.
        SkinManager.applyColorFilter(ThemeConfig.getSelectedColor(), toast.getView().getBackground());
        // Gravity 87 with zero offsets is repeated in all four toast builders here; change them
        // together to keep toasts placed alike.
        toast.setGravity(87, 0, 0);
        return toast;
    }

    public static synchronized Toast makeToast(Context context, String msg) {
        int resid = SkinManager.mapResourceId(R.layout.custom_toast, ResourceType.LAYOUT);
        Toast toast = DialogBuilder.makeToast(context, resid, R.id.toast_text, msg, Toast.LENGTH_SHORT, false);
        SkinManager.applyColorFilter(ThemeConfig.getSelectedColor(), toast.getView().getBackground());
        toast.setGravity(87, 0, 0);
        return toast;
    }

    /**
     * Same as makeToast(Context, String) except the caller picks the duration, as ImageActivity
     * does with Toast.LENGTH_SHORT.
     */
    public static synchronized Toast makeToastWithDuration(Context context, String msg, int duration) {
        int resid = SkinManager.mapResourceId(R.layout.custom_toast, ResourceType.LAYOUT);
        Toast toast = DialogBuilder.makeToast(context, resid, R.id.toast_text, msg, duration, false);
        SkinManager.applyColorFilter(ThemeConfig.getSelectedColor(), toast.getView().getBackground());
        toast.setGravity(87, 0, 0);
        return toast;
    }

    public static synchronized AppDialog createDialog(Context context, String title, String message, DialogClickListener confirmListener) {
        return styleDialog(DialogBuilder.createDialog(context, title, message, confirmListener));
    }

    public static synchronized AppDialog createDialog(Context context, String title, String message, DialogClickListener confirmListener, DialogClickListener cancelListener) {
        return styleDialog(DialogBuilder.createDialog(context, title, message, confirmListener, cancelListener));
    }

    public static synchronized AppDialog createDialog(Context context, String title, String message, DialogClickListener confirmListener, boolean cancelable, String confirmText, String cancelText) {
        return styleDialog(DialogBuilder.createDialog(context, title, message, confirmListener, cancelable, confirmText, cancelText));
    }

    public static synchronized AppDialog createDialog(Context context, String title, String message, String confirmText, String cancelText, DialogPriority priority) {
        return styleDialog(DialogBuilder.createDialog(context, title, message, confirmText, cancelText, priority));
    }

    public static synchronized AppDialog createDialog(Context context, String title, String message, boolean cancelable) {
        return styleDialog(DialogBuilder.createDialog(context, title, message, cancelable));
    }

    /**
     * Applies the shared look to a freshly built dialog and returns the same object. A null dialog
     * is returned untouched, so callers of createDialog may get null back.
     */
    private static synchronized AppDialog styleDialog(AppDialog dialog) {
        if (dialog != null) {
            int layoutResid = SkinManager.mapResourceId(R.layout.app_alert_dialog, ResourceType.LAYOUT);
            dialog.setLayout(layoutResid);
            // The positive button takes font_size_14, while title, message and negative button
            // take font_size_16.
            int mediumTextSize = SkinManager.getFontSizeById(R.dimen.font_size_14);
            int smallTextSize = SkinManager.getFontSizeById(R.dimen.font_size_16);
            dialog.setTitleTextSize(smallTextSize);
            dialog.setMessageTextSize(smallTextSize);
            dialog.setNegativeTextSize(smallTextSize);
            dialog.setPositiveTextSize(mediumTextSize);
            // The positive button background is a state drawable built from color1 and color7,
            // looked up through SkinManager at call time.
            dialog.setPositiveBackground(SkinManager.getStateDrawable(SkinManager.getColorById(R.color.color1), SkinManager.getColorById(R.color.color7)));
        }
        return dialog;
    }

    /**
     * Same as makeToast(Context, int); the int is handed to DialogBuilder as its message argument.
     */
    public static synchronized Toast makeToastFromResource(Context context, int resourceId) {
        int layoutId = SkinManager.mapResourceId(R.layout.custom_toast, ResourceType.LAYOUT);
        Toast toast = DialogBuilder.makeToast(context, layoutId, R.id.toast_text, resourceId, Toast.LENGTH_SHORT, false);
        SkinManager.applyColorFilter(ThemeConfig.getSelectedColor(), toast.getView().getBackground());
        toast.setGravity(87, 0, 0);
        return toast;
    }
}
