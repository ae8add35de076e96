/*
 * Downloads a URL with an HTTP GET on an AsyncTask worker thread, saves the body to a file and
 * reports the outcome to a LoadListener. The body is streamed into a staging file, which is either
 * a cache file or the target path plus "tmp". The staging file is then renamed to its final path.
 * Any failure is caught and mapped to a numeric code in the error field. The worker sets succeeded
 * and error, and onPostExecute reads them to choose between onError and onLoaded.
 */
package com.yr.cache;

import android.os.AsyncTask;

import com.yr.error.ErrorInfo;
import com.yr.http.HttpHelper;
import com.yr.log.Logger;
import com.yr.util.AppContext;
import com.yr.util.IoUtils;
import com.yr.util.SpaceNotEnoughException;
import com.yr.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

public final class DownloadTask extends AsyncTask {

	/**
	 * Assigned in downloadToFile and read by the UI-thread callbacks, so every listener call names
	 * the URL of the latest request.
	 */
	private String url;

	private LoadListener listener;

	private Logger logger = new Logger("DownloadTask");

	private ErrorInfo error = new ErrorInfo();

	/**
	 * Starts false and becomes true only after the rename succeeds, so any caught failure leads to
	 * onError.
	 */
	private boolean succeeded = false;

	public DownloadTask(LoadListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns null for a null URL or after any caught failure, with the cause left in error; the
	 * finally block releases the entity and closes both streams on every path.
	 */
	private CachedFile downloadToFile(String targetUrl, String targetFile)  {
		if (targetUrl == null) {
			return null;
		}

		logger.info("Start download resource: " + targetUrl);
		long time = System.currentTimeMillis();

		InputStream input = null;
		FileOutputStream output = null;
		HttpEntity entity = null;
		url = targetUrl;
		CachedFile cache = null;
		try {
			HttpGet get = new HttpGet(url);
			HttpResponse rsp = HttpHelper.execute(get);
			int status = rsp.getStatusLine().getStatusCode();
			if(status == HttpStatus.SC_REQUEST_TIMEOUT) {
				error.setCode(9005);
				error.setMessage("TIME OUT");
			} else if(succeeded){
				error.setCode(HttpStatus.SC_NOT_FOUND);
				error.setMessage("TIME OUT");
			}
			// A non-200 status is thrown as a plain IOException and is re-coded 9003 by the
			// handler, so a 408 ends as 9003 rather than the 9005 set above.
			if (status != HttpStatus.SC_OK) {
				throw new IOException("Unexpected Http status code " + status);
			}

			entity = rsp.getEntity();

			input = entity.getContent();
			long maxLen = entity.getContentLength();
			File dst = null;
			// With no target given, the staging file comes from the cache manager, which is passed
			// the declared length; getContentLength returns a negative value when the length is
			// unknown.
			if (StringUtils.isEmpty(targetFile)) {
				dst = CacheFileManager.getCacheFile(AppContext.getContext(), url, maxLen,
						true);
			} else {
				dst = new File(targetFile + "tmp");
			}
			output = new FileOutputStream(dst);

			int curLen = 0;
			float lastPercentage = 0.0f;
			byte[] bytes = new byte[4096];
			int len = 0;
			while ((len = input.read(bytes, 0, bytes.length)) != -1) {
				output.write(bytes, 0, len);
				curLen += len;
				// Example: with a 100000-byte body read in 4096-byte chunks, the first chunk gives
				// about 4.1% and is not reported; the second gives about 8.2% and is published. If
				// maxLen is negative, the percentage is negative and nothing is published.
				float percentage = ((float) curLen / (float) maxLen) * 100;
				if (percentage - lastPercentage > 5) {

					lastPercentage = percentage;
					if (listener != null) {
						publishProgress(new Integer[] { (int) percentage });
					}

					logger.info("Progress: " + percentage);
				}
			}		
			if (targetFile == null || "".equals(targetFile)) {
				targetFile = CacheFileManager.getCacheFile(AppContext.getContext(), url).getAbsolutePath();
			}
			File cacheFile = new File(targetFile);
			// renameTo reports failure by returning false, so it is turned into an IOException and
			// recorded as 9003.
			if (!dst.renameTo(cacheFile)) {
				throw new IOException("Cannot move " + dst + " to " + cacheFile);
			}
			cache = new CachedFile(cacheFile);

			logger.info("Time:" + (System.currentTimeMillis() - time) / 1000.0f);

			succeeded = true;

		} catch (FileNotFoundException e) {
			error.setCode(9001);
			error.setMessage("Download resource FileNotFoundException");
			error.setException(e);
			logger.warn("Download resource FileNotFoundException: " + e);
		} catch (IllegalStateException e) {
			error.setCode(9002);
			error.setMessage("Download resource FileNotFoundException");
			error.setException(e);
			logger.warn("Download resource IllegalStateException: " + e);
		} catch (IOException e) {
			// The subclass checks come first; a SocketException counts as a timeout only when its
			// message contains "TIMEDOUT".
			if (e instanceof UnknownHostException) {
				error.setCode(HttpStatus.SC_NOT_FOUND);
				error.setMessage("Download resource SC_NOT_FOUND");
				error.setException(e);
			} else if((e instanceof SocketException && e.getMessage() != null && e.getMessage().contains("TIMEDOUT")) ||
					e instanceof SocketTimeoutException){
				error.setCode(9005);
				error.setMessage("Download resource TIMEOUT");
				error.setException(e);
			} else {
				error.setCode(9003);
				error.setMessage("Download resource IOEXCEPTION");
				error.setException(e);
			}
			logger.warn("Download resource IOException: " + e);
		} catch (SpaceNotEnoughException e) {
			error.setCode(9101);
			error.setMessage("SpaceNotEnough");
			error.setException(e);
			e.printStackTrace();
		} catch (Exception e) {
			error.setCode(9003);
			error.setMessage("Other exception");
			error.setException(e);
			e.printStackTrace();

		} finally {

			HttpHelper.consume(entity);
			IoUtils.closeQuietly(input);
			IoUtils.closeQuietly(output);
		}
		return cache;
	}

	/**
	 * Runs on the caller's thread, with no progress or completion callbacks; check the return
	 * value for null.
	 */
	public final CachedFile download(String src) {
		return this.downloadToFile(src, null);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		CachedFile file = null;
		// params[0] is the URL, and an optional params[1] is an explicit destination path.
		if (params != null && params.length > 1) {
			file = downloadToFile((String) params[0], (String) params[1]);
		} else {
			file = downloadToFile((String) params[0], null);
		}
		return file;
	}

	@Override
	protected final void onPostExecute(Object input) {
		CachedFile file = (CachedFile) input;
		super.onPostExecute(file);

		if (!succeeded) {
			listener.onError(url, error);
		} else {
			listener.onLoaded(url, file);
		}
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		// The cast matches the Integer[] built in downloadToFile's publishProgress call.
		Integer[] percents = (Integer[]) values;

		listener.onProgress(percents[0].intValue(), url);
		super.onProgressUpdate(values);
	}
}
