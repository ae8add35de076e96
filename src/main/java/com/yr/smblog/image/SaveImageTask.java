/*
 * Copies the activity's cached image file into the save directory on a background thread and
 * reports the result as a toast. copyImage picks a file suffix, checks the source and destination,
 * streams the bytes and verifies the lengths, then asks the media scanner to index the new file.
 * Every IOException on the way becomes false. The activity's urls, position and currentFile are
 * read through the listener from the worker thread. onPostExecute runs on the UI thread, dismisses
 * the dialog passed in by SaveImageClickListener and picks the toast.
 */
package com.yr.smblog.image;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.yr.smblog.R;
import com.yr.util.FileUtils;
import com.yr.util.IoUtils;
import com.yr.util.StorageUtils;
import com.yr.util.StringUtils;
import com.yr.smblog.dialog.DialogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
    final Dialog dialog;
    final SaveImageClickListener listener;

    SaveImageTask(SaveImageClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    private Boolean copyImage() {
        File f = new File(StorageUtils.SAVE_DIR);
        if (!f.exists()) {
            f.mkdir();
        }

        // fall back to a suffix based on the cached file's content when the url has none
        String imgSuffix = FileUtils.getExtension(listener.activity.urls.get(listener.activity.position));
        if (StringUtils.isEmpty(imgSuffix)) {
            // For example, a url without an extension whose cached content is a GIF is saved as
            // ".gif"; any other content is saved as ".jpg".
            if (FileUtils.isGif(listener.activity.currentFile)) {
                imgSuffix = ".gif";
            } else {
                imgSuffix = ".jpg";
            }
        }

        // The path is built by plain concatenation, so SAVE_DIR must supply the trailing separator
        // itself.
        File distFile = new File(StorageUtils.SAVE_DIR + StringUtils.newFileName() + imgSuffix);

        File srcFile = listener.activity.currentFile;
        try {
            if (srcFile == null) {
                throw new NullPointerException("Source must not be null");
            }
            if (!srcFile.exists()) {
                throw new FileNotFoundException("Source '" + srcFile + "' does not exist");
            }
            if (srcFile.isDirectory()) {
                throw new IOException("Source '" + srcFile + "' exists but is a directory");
            }
            // Comparing canonical paths refuses a copy of a file onto itself, even when the two
            // paths are spelled differently.
            if (srcFile.getCanonicalPath().equals(distFile.getCanonicalPath())) {
                throw new IOException("Source '" + srcFile + "' and destination '" + distFile + "' are the same");
            }
            File parentFile = distFile.getParentFile();
            if (parentFile != null) {
                // mkdirs returns false when the directory already exists, so isDirectory tells
                // that case apart from a real failure.
                if (!parentFile.mkdirs() && !parentFile.isDirectory()) {
                    throw new IOException("Destination '" + parentFile + "' directory cannot be created");
                }
            }
            if (distFile.exists() && !distFile.canWrite()) {
                throw new IOException("Destination '" + distFile + "' exists but is read-only");
            }
            if (distFile.exists() && distFile.isDirectory()) {
                throw new IOException("Destination '" + distFile + "' exists but is a directory");
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            try {
                fis = new FileInputStream(srcFile);
                fos = new FileOutputStream(distFile);
                IoUtils.copy(fis, fos);
            } finally {
                IoUtils.closeQuietly(fis);
                IoUtils.closeQuietly(fos);
            }
            // A short write is caught here: a 2048-byte source that yields a 1024-byte copy is
            // reported as a failure.
            if (srcFile.length() != distFile.length()) {
                throw new IOException("Failed to copy full contents from '" + srcFile + "' to '" + distFile + "'");
            }
            // The saved copy keeps the source file's modification time.
            distFile.setLastModified(srcFile.lastModified());
            // let the media scanner pick up the saved image
            listener.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                    + distFile.getAbsolutePath())));
            return true;
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        }
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        // Runs on the worker thread; the result is passed to onPostExecute.
        return copyImage();
    }

    @Override
    protected final void onPostExecute(Boolean success) {
        // The progress dialog is dismissed before either toast, whatever the outcome.
        dialog.dismiss();
        if (success) {
            DialogFactory.makeToastWithDuration(listener.activity, listener.activity.getString(R.string.save_image_success),
                    Toast.LENGTH_SHORT).show();
        } else {
            DialogFactory.makeToastWithDuration(listener.activity, listener.activity.getString(R.string.save_image_failed),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
