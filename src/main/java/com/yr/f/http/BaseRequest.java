package com.yr.f.http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.yr.log.Logger;
import com.yr.net.HttpMethod;
import com.yr.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * An instance of this class represents an API request.
 * 
 */
public abstract class BaseRequest {

    /* The logger */
    static Logger LOG = new Logger(BaseRequest.class);

    /* Use executor and callback to implement async api */
    private static RequestExecutor executor = new RequestExecutor();

    private String lastUrl = "";

    /* Handler to post Runnable */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /* The parser applied for the request. */
    protected ResponseParser parser;

    /* The listener for the request. */
    protected ApiListener listener;

    /* The callback of the running request. It is reset to null when the request completes or is cancelled. */
    Callback pendingCallback = null;

    /* Lock the pendingCallback */
    final Object lock = new Object();

    /**
     * Creates an empty request. Use the {@link #send} method to execute the request.
     * You can change the parser used to parse server response.
     *
     * @param parser the parser use to parse server response
     * @param listener the listener for the request
     */
    public BaseRequest(ResponseParser parser, ApiListener listener) {
        this.parser = parser;
        this.listener = listener;
    }

    protected static Uri appendParams(Uri uri, ParamMap params) throws ApiException {
        if (uri == null
                || uri.getPath() == null || uri.getPath().trim().length() == 0
                || uri.getAuthority() == null || uri.getAuthority().trim().length() == 0) {
            throw new ApiException("Uri path or authority is empty");
        }

        Uri result = uri;
        if (params != null && !params.isEmpty()) {
            synchronized (params) {
                for (Map.Entry<String, Param> entry : params.entrySet()) {
                    if (!entry.getValue().encoded) {
                        String value = entry.getValue().value;
                        if (value != null
                                && value.trim().length() != 0) {
                            result = result.buildUpon().appendQueryParameter(
                                    entry.getKey(), value).build();
                        }
                    }
                }
            }
        }
        return result;
    }

    protected static Uri buildUri(String protocol, String server, String path) {
        Uri.Builder builder = Uri.parse(protocol + "://" + server).buildUpon();
        builder.path(path);
        return builder.build();
    }

    private ApiResponse executeSync(ParamsProvider params, HttpMethod method) {
        String url = null;
        try {
            url = buildRequestUrl(params);
            LOG.debug("request url = " + url);
        } catch (ApiException e) {
            e.printStackTrace();
            return null;
        }

        String path = getPath();

        List<NameValuePair> entitys = null;
        if ((method == HttpMethod.HTTP_METHOD_POST || method == HttpMethod.HTTP_METHOD_POST_COMPRESS)
                && params != null) {
            entitys = toBasicParams(params.getParams());
        }

        String rawData = RequestExecutor.doRequest(url, method, null, entitys, path);

        LOG.debug("synchronizedRequest rawData = " + rawData);

        ApiResponse response = null;
        try {
            response = this.parser.parse(rawData);
        } catch (ApiException e) {
            e.printStackTrace();
            return null;
        }

        return response;

    }

    private static List<NameValuePair> toBasicParams(ParamMap entity) {
        List<NameValuePair> ret = new ArrayList<NameValuePair>();

        if (entity == null || entity.size() == 0) {
            return ret;
        }

        synchronized (entity) {
            for (Map.Entry<String, Param> entry : entity.entrySet()) {
                if (entry.getValue().encoded) {
                    addPair(ret, entry.getKey(), entry.getValue().value);
                }
            }
        }

        return ret;
    }

    private void notifyError(final int errorCode) {
        if (listener != null) {
            mainHandler.post(new ErrorTask(this, errorCode));
        }
    }

    private static boolean addPair(List<NameValuePair> pairs, String key, String value) {
        if (pairs != null && !StringUtils.isEmpty(key)) {
            try {
                pairs.add(new BasicNameValuePair(key, value));
                return true;
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    private String buildRequestUrl(ParamsProvider params) throws ApiException {
        Uri uri = getBaseUri();
        if (uri.getAuthority() == null
                || uri.getPath() == null
                || uri.getScheme() == null) {
            throw new ApiException("Uri generate error!");
        }

        if (params != null) {
            return appendParams(uri, params.getParams()).toString();
        } else {
            return uri.toString();
        }
    }

    /**
     * Return the path of the request. eg:/album/hot.
     */
    protected abstract String getPath();

    /**
     * Generate the base Uri for the request
     * @return the base Uri
     */
    protected abstract Uri getBaseUri();

    /**
     * Send the request to server
     * @param params the parameters to submit the server
     * @see #send(ParamsProvider, boolean, HttpMethod)
     */
    public void send(ParamsProvider params) {
        send(params, true);
    }

    /**
     * Send the request to server
     * @param params the parameters pass to the server
     * @param appendUrl if true,the {@link #getPath} method will be called.
     * @see #send(ParamsProvider, boolean, HttpMethod)
     */
    public void send(ParamsProvider params, boolean appendUrl) {
        HttpMethod method = HttpMethod.HTTP_METHOD_GET;
        List<NameValuePair> entitys = null;
        if (params != null)
            entitys = toBasicParams(params.getParams());
        if (entitys != null && entitys.size() > 0) {
            method = HttpMethod.HTTP_METHOD_POST;
        }

        send(params, appendUrl, method);
    }

    /**
     * Send the request to server
     * @param params the parameters pass to the server
     * @param appendUrl if true,the {@link #getPath} method will be called.
     * @param method the http method to use
     */
    public void send(ParamsProvider params, boolean appendUrl, HttpMethod method) {
        try {
            lastUrl = buildRequestUrl(params);
            LOG.debug("request url = " + lastUrl);
        } catch (ApiException e) {
            e.printStackTrace();
            // the request url could not be built
            notifyError(2001);
            return;
        }

        String path = appendUrl ? getPath() : null;

        List<NameValuePair> entitys = null;
        if ((method == HttpMethod.HTTP_METHOD_POST || method == HttpMethod.HTTP_METHOD_POST_COMPRESS)
                && params != null) {
            entitys = toBasicParams(params.getParams());
        }

        synchronized (lock) {
            pendingCallback = null;
            if (listener != null) {
                pendingCallback = new CallbackAdapter(this);
            }
            executor.submit(lastUrl, method, pendingCallback, entitys, path);
        }
    }

    /* Handle the request response with the default parser */
    protected void handleResponse(final String rawData, int errorCode) {
        if (errorCode != 0) {
            notifyError(errorCode);
            return;
        }

        ApiResponse response = null;

        try {
            response = this.parser.parse(rawData);

        } catch (ApiException e) {
            //parse error
            notifyError(e.getErrorCode());
            return;
        }

        if (response == null) {
            //server error
            notifyError(1002);
        } else if (response.getCode() != 0) {
            //service error
            notifyError(response.getCode());
        } else {
            //success
            if (listener != null) {
                // 如果listener不为空&&可解析则在主线程中回调
                mainHandler.post(new SuccessTask(this, response));
            }
        }
    }

    /**
     * NOTE: This is a synchronous method, it's better to invoke it in a work thread.
     * 
     * @param params the parameters to submit the server
     * @return the ApiResponse generated by parser
     * @see #send(ParamsProvider)
     */
    public final ApiResponse sendSync(ParamsProvider params) {
        HttpMethod method = HttpMethod.HTTP_METHOD_GET;
        List<NameValuePair> entity = null;
        if (params != null)
            entity = toBasicParams(params.getParams());
        if (entity != null && entity.size() > 0) {
            method = HttpMethod.HTTP_METHOD_POST;
        }

        return executeSync(params, method);
    }

    /**
     * Cancel a request
     * @return true if cancel successful.
     * false if the request has already complete or not submit yet. 
     */
    public final boolean cancel() {
        synchronized (lock) {
            if (pendingCallback != null) {
                pendingCallback = null;
                return true;
            }
        }
        return false;
    }
}
