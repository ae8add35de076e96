/*
 * WebView that checks connectivity before loading and remembers the last URL it was asked to load.
 * It keeps its own references to the view and chrome clients, so an offline load can be reported
 * as an error through the view client. On platforms below HONEYCOMB_MR1 it writes proxy settings
 * into the old WebView network stack by reflection. It registers with ConnectionNotifier when
 * built and reapplies the proxy on every notification, until removeObserver unregisters it. Every
 * touch event goes to a gesture detector before normal dispatch.
 */
package com.yr.webkit;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yr.res.ids.StringIds;
import com.yr.log.Logger;
import com.yr.net.ConnectionNotifier;
import com.yr.net.NetworkUtils;
import com.yr.util.AppContext;
import com.yr.util.StringUtils;

import java.lang.reflect.Field;
import java.util.Observable;
import java.util.Observer;

import org.apache.http.HttpHost;

public class YrWebView extends WebView implements Observer {

    GestureDetector.SimpleOnGestureListener gestureListener;

    private GestureDetector gestureDetector = new GestureDetector(new GestureForwarder(this));

    /**
     * lock for setting proxy.
     */
    public static final Object lock = new Object();
    /**
     * 作为标记用的对象，可能不存在
     */
    private WebMarker observer;
    protected WebViewClient webViewClient;
    protected WebChromeClient webChromeClient;
    protected String lastUrl;

    public YrWebView(Context context) {

        this(context, null);
    }

    public YrWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The singleton notifier keeps a reference to this view from here on, until removeObserver
        // is called.
        ConnectionNotifier.getInstance().addObserver(this);
        updateProxySettings();
    }

    /**
     * The field's original accessibility flag is restored after the read.
     */
    private static Object getFieldValue(final Field field, Object target) throws IllegalAccessException {
        boolean accessible = field.isAccessible();
        field.setAccessible(true);
        Object value = field.get(target);
        field.setAccessible(accessible);
        return value;
    }

    /**
     * Resets the HTTP proxy that WebView is using, via reflection on the old WebView network stack.
     *
     * @param proxy the new proxy host, or null to disable the proxy
     */
    private boolean setProxyHost(HttpHost proxy) {
        boolean result = false;
        Class<?> networkClass;
        Object network;
        try {
            // The reflection chain is: Network.getInstance(context), then the static sNetwork,
            // then its mRequestQueue, then RequestQueue.mProxyHost. Each failure is logged and
            // makes the method return false.
            networkClass = Class.forName("android.webkit.Network");
            Field networkField = networkClass.getDeclaredField("sNetwork");
            // getInstance is called first so that the static sNetwork field is populated before it
            // is read.
            networkClass.getDeclaredMethod("getInstance", Context.class).invoke(null, getContext());
            network = getFieldValue(networkField, null);
        } catch (Exception ex) {
            Logger.logError("YrWebView", "error getting network: exception--> " + ex.toString());
            return result;
        }
        if (network == null) {
            Logger.logError("YrWebView", "error getting network : null");
        } else {
            Object requestQueue;
            try {
                requestQueue = getFieldValue(networkClass.getDeclaredField("mRequestQueue"), network);
            } catch (Exception ex) {
                Logger.logError("YrWebView", "error getting field value");
                return result;
            }
            if (requestQueue == null) {
                Logger.logError("YrWebView", "Request queue is null");
            } else {
                Field proxyHostField;
                try {
                    proxyHostField = Class.forName("android.net.http.RequestQueue").getDeclaredField("mProxyHost");
                } catch (Exception ex) {
                    Logger.logError("YrWebView", "error getting proxy host field");
                    return result;
                }
                // The static lock serializes proxy writes across all instances of this view.
                synchronized (lock) {
                    boolean accessible = proxyHostField.isAccessible();
                    try {
                        proxyHostField.setAccessible(true);
                        proxyHostField.set(requestQueue, proxy);
                    } catch (Exception ex) {
                        Logger.logError("YrWebView", "error setting proxy host");
                    } finally {
                        proxyHostField.setAccessible(accessible);
                    }
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Is net work available.
     */
    private boolean isNetworkAvailable() {
        // When offline, the stored view client gets error code -1001 with a localized message and
        // then onPageFinished, so page UI can show the failure and stop its progress. The false
        // result tells the caller to skip the load.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            // Do error handler from here.
            if (webViewClient != null) {
                String error = AppContext.get().getString(
                        StringIds.networkUnavailable);
                webViewClient.onReceivedError(this, -1001, error, getUrl());
                webViewClient.onPageFinished(this, getUrl());
            }
            return false;
        }
        return true;
    }

    /**
     * Update proxy setting.
     */
    private void updateProxySettings() {
        // The SDK string is parsed as an integer, and only versions below HONEYCOMB_MR1 have their
        // proxy changed; newer ones skip this entirely.
        int ver = Integer.valueOf(Build.VERSION.SDK).intValue();
        if (ver < Build.VERSION_CODES.HONEYCOMB_MR1) {
            if (NetworkUtils.shouldUseProxy(getContext())) {
                Logger.logError("YrWebView", "setting proxy server!");
                HttpHost proxy = NetworkUtils.getProxyHost(getContext());
                setProxyHost(proxy);
            } else {
                Logger.logError("YrWebView", "disabling proxy server!");
                setProxyHost(null);
            }
        }
    }

    public final void removeObserver() {
        ConnectionNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void loadUrl(String url) {
        // Empty URLs and any URL containing "javascript:" bypass the network check and do not
        // update lastUrl, so scripts still run while offline.
        if (StringUtils.isEmpty(url) || url.contains("javascript:")) {
            super.loadUrl(url);
        } else {
            // lastUrl is stored before the check, so a load blocked offline can be retried later
            // by reload.
            this.lastUrl = url;
            if (isNetworkAvailable()) {
                super.loadUrl(url);
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.observer != null) {
            WebMarker marker = this.observer;
        }
    }

    @Override
    public void reload() {
        if (isNetworkAvailable()) {
            if (StringUtils.isEmpty(getUrl())) {
                // When the WebView has no current URL, for example after an offline first load,
                // reload loads the remembered lastUrl instead.
                super.loadUrl(lastUrl);
            } else {
                super.reload();
            }
        }
    }

    /**
     * override setWebChromeClient to keep the object.
     *
     * @param client WebChromeClient
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // The stored chrome client is kept as this view's own reference to the client.
        this.webChromeClient = client;
        super.setWebChromeClient(client);
    }

    /**
     * override setWebViewClient to keep the object.
     *
     * @param client WebViewClient
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // isNetworkAvailable reports offline errors through this stored client.
        this.webViewClient = client;
        super.setWebViewClient(client);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Each connectivity notification reapplies the proxy, or clears it, for the current
        // network.
        updateProxySettings();
    }
}
