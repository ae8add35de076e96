/*
 * Chrome client that treats each non-empty JavaScript prompt as a JSON call with method, params
 * and callback fields. It maps the method name to a Java method name through the supplied map,
 * ignoring case. It then calls that method on the bridge target by reflection with two arguments:
 * the params converted to a list of strings, and the callback or null. The prompt is confirmed
 * with the return value's text, or with null if the call fails. Failures are reported through the
 * target's onError.
 */
package com.yr.webkit;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.yr.log.Logger;
import com.yr.util.ReflectUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridgeChromeClient extends LoggingChromeClient {
    private final JsBridgeTarget bridgeTarget;
    /**
     * Maps JavaScript method names (keys) to Java method names on the bridge target (values).
     */
    private Map methodNames;
    private Logger logger = new Logger("InternalWebChromeClient");

    /**
     * @param context  Context
     * @param target Bridge
     */
    public JsBridgeChromeClient(Context context, JsBridgeTarget target,
                                ProgressListener progressListener, Map methodNames) {
        super(context, progressListener);
        bridgeTarget = target;
        this.methodNames = methodNames;
    }

    /**
     * This is a linear, case-insensitive scan, so "GETUSER" matches a key "getUser". A name with
     * no match resolves to "onCallError", which is then looked up on the target like any other
     * method.
     */
    private String findMethodName(String jsMethod) {
        Set methodNameSet = methodNames.keySet();

        for (Object key : methodNameSet) {
            if (((String) key).equalsIgnoreCase(jsMethod)) {
                return (String) methodNames.get(key);
            }
        }

        return "onCallError";
    }

    /**
     * The null check matters because a successful call clears result, so the finally block cannot
     * confirm the prompt a second time.
     */
    private static void confirmResult(JsPromptResult result, String message)
    {
        if (null != result) {
            result.confirm(message);
        }
    }


    @Override
    public final boolean onJsPrompt(WebView view, String url, String message,
                                    String defaultValue,
                                    JsPromptResult result) {
        boolean isHandled = false;
        logger.info("onJsPrompt");
        // With no target or an empty message the method returns false, and the WebView handles the
        // prompt in its default way.
        if (bridgeTarget != null && !TextUtils.isEmpty(message)) {
            logger.debug(message);

            isHandled = true;

            try {
                JSONObject data = new JSONObject(message);

                String methodName = data.getString(RpcField.METHOD.getValue());
                JSONArray dataArray = data.getJSONArray(RpcField.PARAMS.getValue());
                String callback = data.getString(RpcField.CALLBACK.getValue());

                int length = dataArray.length();
                // Every call receives exactly two arguments: the parameter list and then the
                // callback name.
                Object[] args = new Object[2];
                List paramData = new ArrayList();
                for (int i = 0; i < length; ++i) {
                    // Each element is passed as text, so numbers and nested JSON reach the Java
                    // method as strings.
                    Object value = dataArray.opt(i);
                    if (null != value) {
                        paramData.add(value.toString());
                    } else {
                        paramData.add(null);
                    }
                }
                args[0] = paramData;
                // A JSON null callback reads back as the text "null", and it is passed on as a
                // real null.
                if (!"null".equals(callback)) {
                    args[1] = callback;
                } else {
                    args[1] = null;
                }
                if (methodName.equals("logDebug")) {
                    methodName = "logDebug";
                }

                // If the resolved name does not exist on the target's class, the
                // NoSuchMethodException branch below reports it.
                Method method = ReflectUtils.findMethod(bridgeTarget.getClass(), findMethodName(methodName));
                Object ret;
                if (args.length == 0) {
                    ret = method.invoke(bridgeTarget);
                } else {
                    ret = method.invoke(bridgeTarget, args);
                }
                // A null return value still confirms the prompt, with a null message, so the
                // JavaScript side is not left blocked.
                if (null == ret) {
                    confirmResult(result, null);
                } else {
                    confirmResult(result, ret.toString());
                }
                // confirmed once: the finally below leaves it
                result = null;

            } catch (JSONException ex) {
                bridgeTarget.onError("Couldn't parse rpc call: " + message);
            } catch (NoSuchMethodException ex) {
                bridgeTarget.onError("Can not find method: " + ex.getMessage() + " on data "
                        + message);
            } catch (InvocationTargetException ex) {
                bridgeTarget.onError("Can not invoke method: " + ex.getMessage() + " on data "
                        + message);
            } catch (IllegalAccessException ex) {
                bridgeTarget.onError("Can not access method: " + ex.getMessage() + " on data "
                        + message);
            } catch (IllegalArgumentException ex) {
                bridgeTarget.onError("Method invoke error: " + ex.getMessage() + " on data "
                        + message);
            } catch (NullPointerException ex) {
                bridgeTarget.onError("On call error: " + ex.getMessage() + " on data "
                        + message);
            } finally {

                // This confirms only on the failure paths, where result is still set, so every
                // prompt that was attempted gets an answer.
                confirmResult(result, null);
            }
        }

        // The return is true whenever a call was attempted, even if it failed, since the prompt
        // has already been confirmed.
        return isHandled;
    }


}
