/*
 * Handles a tap on the image viewer's save control. When the activity holds a cached file for the
 * current image, it logs a save event with that image's url. It then shows a short toast if
 * storage is unavailable, or shows a progress dialog and starts a SaveImageTask.
 */
package com.yr.smblog.image;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.yr.log.Logger;
import com.yr.smblog.R;
import com.yr.util.StorageUtils;
import com.yr.smblog.dialog.DialogFactory;
import com.yr.smblog.logger.EventType;
import com.yr.view.dialog.DialogBuilder;

final class SaveImageClickListener implements View.OnClickListener {
    final ImageActivity activity;

    SaveImageClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A tap does nothing until the current image has a cached file, since that file is what
        // gets copied.
        if (activity.currentFile != null) {
            Logger.logEvent(EventType.IMAGE_SAVE.getValue(), activity.urls.get(activity.position));
            if (!StorageUtils.isAvailable()) {
                DialogFactory.makeToastWithDuration(activity, activity.getString(R.string.sdcard_unavailable),
                        Toast.LENGTH_SHORT).show();
            } else {
                // The dialog is handed to the task, which dismisses it when the copy finishes.
                Dialog d = DialogBuilder.createProgressDialog(activity, "");
                d.show();
                new SaveImageTask(this, d).execute();
            }
        }
    }
}
