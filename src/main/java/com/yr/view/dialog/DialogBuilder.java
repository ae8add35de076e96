/*
 * Static factories for toasts and dialogs. All toasts share one cached CustomToast that is rebuilt
 * only when the requested layout id changes, and each call just updates its text and duration. The
 * makeToast methods synchronize on the class to keep that cache consistent. Dialog factories
 * forward to the AppDialog and ProgressDialog constructors.
 */
package com.yr.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.yr.log.Logger;
import com.yr.smblog.R;

public final class DialogBuilder {
    /**
     * Shared instance returned by every makeToast call, kept together with the layout id it was
     * built with.
     */
    private static Toast toast = null;
    private static int currentLayoutId = 0;

    /**
     * Default layout, default toast string, long duration, centered.
     */
    public synchronized static Toast makeToast(final Context context) {
        return DialogBuilder.makeToast(context, 0, 0, R.string.default_toast, Toast.LENGTH_LONG,
                true);
    }

    public synchronized static Toast makeToast(final Context context,
            final int layoutId, final int viewId, final int strid, final int duration,
            final boolean center) {
        // Stays empty if the context is null or getString throws; the exception is logged, not
        // rethrown.
        String str = "";
        try {
            if (null != context) {
                str = context.getString(strid);
            }
        } catch (Exception e) {
            Logger.e("DialogFactory", "getCustomToast by resId error !");
            e.printStackTrace();
        }
        return DialogBuilder.makeToast(context, layoutId, viewId, str, duration,
                center);
    }

    public synchronized static Toast makeToast(final Context context,
            final int layoutId, final int viewId, final String toastStr, final int duration,
            final boolean center) {
        // A new toast is built only when none exists or the layout id differs. Gravity is set only
        // at build time, so reuse ignores center: a first call with center true and a second with
        // center false on the same layout still shows the toast centered.
        if ((null == DialogBuilder.toast)
                || (DialogBuilder.currentLayoutId != layoutId)) {
            if (layoutId != 0) {
                // The application context lets the cached toast outlive the calling activity.
                DialogBuilder.toast = new CustomToast(
                        context.getApplicationContext(), layoutId, viewId);
            } else {
                DialogBuilder.toast = new CustomToast(
                        context.getApplicationContext());
            }

            DialogBuilder.currentLayoutId = layoutId;
            if (center) {
                DialogBuilder.toast.setGravity(Gravity.CENTER, 0, 0);
            }
        }
        // Text and duration are refreshed on every call, whether the toast is reused or new.
        DialogBuilder.toast.setText(toastStr);
        DialogBuilder.toast.setDuration(duration);
        return DialogBuilder.toast;
    }

    public static AppDialog createDialog(final Context context,
            final String title, final String message,
            final DialogClickListener positiveListener) {
        return new AppDialog(context, title, message, positiveListener);
    }

    public static AppDialog createDialog(final Context context,
            final String title, final String message,
            final DialogClickListener positiveListener,
            final DialogClickListener negativeListener) {
        return new AppDialog(context, title, message, positiveListener,
                negativeListener, true);
    }

    public static AppDialog createDialog(final Context context,
            final String title, final String message,
            final DialogClickListener positiveListener,
            final boolean cancelable, String positiveText, String negativeText) {
        return new AppDialog(context, title, message, positiveListener,
                cancelable, positiveText, negativeText);
    }

    /**
     * No listeners and not cancelable; only labels and priority are chosen.
     */
    public static AppDialog createDialog(final Context context,
            final String title, final String message, String positiveText,
            String negativeText, final DialogPriority priority) {
        return new AppDialog(context, title, message, null, null, false,
                positiveText, negativeText, priority);
    }

    public static AppDialog createDialog(Context context, String title,
            String message, boolean isCancel) {
        return new AppDialog(context, title, message, isCancel);
    }

    // 创建加载框并且30秒后自动关闭
    public static ProgressDialog createProgressDialog(final Context context,
            final String message) {
        return new ProgressDialog(context, message, 30000);
    }

    // 创建加载框并且10秒后自动关闭
    public static ProgressDialog createQuickProgressDialog(Context context,
            String message) {
        return new ProgressDialog(context, message);
    }
}
