/*
 * Runs HTTP requests either inline through the static doRequest or on a thread pool through
 * submit, which wraps the same arguments in a RequestTask. doRequest reports the outcome through
 * the optional callback and also returns the raw response text, which is null for every failure
 * path.
 */
package com.yr.f.http;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;

import com.yr.log.Logger;
import com.yr.net.HttpClient;
import com.yr.net.HttpMethod;
import com.yr.net.NetworkUtils;
import com.yr.util.AppContext;

public final class RequestExecutor {

    /**
     * Shared by all submit calls on one instance: at most ten requests run at once, and later ones
     * wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(10);

    public static String doRequest(String url, HttpMethod method,
            Callback callback, List<NameValuePair> entitys, String path) {
        String rawData = null;
        // The network check comes first, so nothing is sent while offline; the callback then gets
        // 1003 and null is returned.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            // no network
            if (callback != null) {
                callback.onError(1003);
            }
            return rawData;
        }
        // Any exception from the client, not only an IO failure, is reported as 1001 and returns
        // null.
        try {
            rawData = HttpClient.request(method, url, entitys, path);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("TransactionManager", "Http encounter IOEXCEPTION");
            Logger.info("TransactionManager", "Do callback");
            if (callback != null) {
                callback.onError(1001);
            }
            return rawData;
        }
        if (callback != null) {
            Logger.info("TransactionManager", "Do callback");
            // A request that completes but yields null is sent to onError with 2004 instead of to
            // onSuccess.
            if (rawData == null) {//服务器错误
                callback.onError(2004);
            } else {
                callback.onSuccess(rawData);
            }
        } else {
            // Without a callback the result is only logged and returned.
            Logger.error("TransactionManager", "Have no callback");
        }

        return rawData;
    }

    public final void submit(String url, HttpMethod method,
            Callback callback, List<NameValuePair> entitys, String path) {
        executor.execute(new RequestTask(this, url, method, callback, entitys, path));
    }
}
