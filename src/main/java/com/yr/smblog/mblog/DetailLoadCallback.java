/*
 * Handles the result of a detail request for an MblogDetailDialog. When the request was shown with
 * a spinner, both outcomes stop and hide it. A failure also shows a toast, and a success binds the
 * returned cache entity into the dialog.
 */
package com.yr.smblog.mblog;

import android.view.View;

import com.yr.f.http.ApiListener;
import com.yr.smblog.R;
import com.yr.smblog.cache.EntityCache;
import com.yr.smblog.dialog.DialogFactory;

final class DetailLoadCallback implements ApiListener
{

    final MblogDetailDialog dialog;

    /**
     * Boxed flag, so it must be non-null: the unboxing in both callbacks would throw a
     * NullPointerException otherwise.
     */
    final Boolean loading;

    DetailLoadCallback(MblogDetailDialog dialog, Boolean loading)
    {
        this.dialog = dialog;
        this.loading = loading;
    }

    @Override
    public final void onError(int errorCode)
    {
        if (loading)
        {
            // 关闭进度条
            dialog.progressBar.stopSpin();
            dialog.progressBar.setVisibility(View.GONE);
            DialogFactory.makeToast(dialog.context, R.string.weibo_get_user_fail).show();
        }
    }

    @Override
    public final void onSuccess(Object object)
    {
        // 接收到的Request响应对象
        EntityCache response = (EntityCache) object;
        if (loading)
        {
            // 关闭进度条
            dialog.progressBar.stopSpin();
            dialog.progressBar.setVisibility(View.GONE);

        }
        // A null response still hides the spinner above but leaves the dialog's content unchanged.
        if (response != null)
        {
            // 绑定实体数据
            dialog.bindDetail(response.getEntity());
        }
    }
}
