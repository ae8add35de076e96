package com.yr.smblog.task;

import android.os.AsyncTask;

/**
 * Background task: doInBackground() runs on a worker thread, onProgressUpdate and onPostExecute on the main thread.
 */
public abstract class BaseTask extends AsyncTask<Object, Object, Object> {

	protected abstract Object doInBackground();

	@Override
	protected final Object doInBackground(Object... params) {
		return doInBackground();
	}

	public final void cancelTask() {
		cancel(true);
	}
}
