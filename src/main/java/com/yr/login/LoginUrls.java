/*
 * Builds the login service's URLs once, when the class initializes, from LoginManager's login
 * configuration, so that configuration must be ready before any field here is read. The base URL
 * comes from the scheme, the host and an optional port. The auth, bind and API URLs append
 * configured paths, and the action URLs append fixed OAuth.php query text. Only the bind builder
 * adds the common parameters after the caller's action part.
 */
package com.yr.login;

import com.yr.util.AppContext;
import com.yr.util.StringUtils;

public final class LoginUrls {


    public static final String scheme;
    public static final String host;
    public static final String port;
    public static final String hostAndPort;
    public static final String baseUrl;
    public static final String authUrl;
    public static final String bindUrl;
    public static final String apiUrl;
    public static final String oauthUrl;
    public static final String authUrlFull;
    public static final String loginActionUrl;
    public static final String bindActionUrl;


    static {
        scheme = LoginManager.getLoginConfig().getScheme();
        host = LoginManager.getLoginConfig().getHost();
        port = LoginManager.getLoginConfig().getPort();
        // An empty port yields just the host, while host h with port 8080 yields h:8080.
        hostAndPort = port.length() == 0 ? host : host + ":" + port;
        baseUrl = scheme + "://" + hostAndPort + "/";
        authUrl = baseUrl + LoginManager.getLoginConfig().getAuthPath() + "?";
        bindUrl = baseUrl + LoginManager.getLoginConfig().getBindPath() + "?";
        apiUrl = baseUrl + LoginManager.getLoginConfig().getApiPath();
        oauthUrl = baseUrl + "OAuth.php?";
        authUrlFull = authUrl + commonParams();
        loginActionUrl = oauthUrl + "r=login&rd=shemeaction://loginsuccess&sul=1&op=";
        bindActionUrl = oauthUrl + "r=bd&rd=shemeaction://loginsuccess&sul=1&op=";
    }

    private static String commonParams() {
        return "refl=" + LoginManager.getLoginConfig().getRefl() + "&appdc=" + "android" + "&appvs=" + StringUtils.getVersionName(AppContext.get());
    }

    /**
     * The caller's text becomes the value of op, the last query parameter.
     */
    public static String buildLoginUrl(String actionPart) {
        return loginActionUrl + actionPart;
    }

    public static String buildBindUrl(String actionPart) {
        return bindActionUrl + actionPart + "&" + commonParams();
    }

}
