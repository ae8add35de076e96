/*
 * Holds the login server settings passed to LoginManager.init, from which LoginUrls builds the
 * login addresses. The constructor normalizes two things: a missing port becomes an empty string,
 * and the share server's host and port are joined into one value. After construction the fields
 * are only read.
 */
package com.yr.login;

/**
 * 登录服务器配置, 由LoginManager.init传入, LoginUrls据此拼出登录地址.
 */
public final class LoginConfig {
    private String scheme;
    private String host;
    private String port;
    private String refl;
    private String channel;
    private String authPath;
    private String bindPath;
    private String apiPath;
    private String shareHostAndPort;

    public LoginConfig(String scheme, String host, String port, String refl, String channel,
            String authPath, String bindPath, String apiPath, String shareHost, String sharePort) {
        this.scheme = scheme;
        this.host = host;
        // A null port becomes "", which getPort's callers treat as the scheme's default port.
        this.port = port == null ? "" : port;
        this.refl = refl;
        this.channel = channel;
        this.authPath = authPath;
        this.bindPath = bindPath;
        this.apiPath = apiPath;
        // Host "share" with port "8080" gives "share:8080". A null or empty port gives just
        // "share".
        this.shareHostAndPort = sharePort == null || sharePort.length() == 0 ? shareHost : shareHost + ":" + sharePort;
    }

    public String getScheme() {
        return scheme;
    }

    public String getHost() {
        return host;
    }

    /**
     * @return 端口, 空串为默认端口
     */
    public String getPort() {
        return port;
    }

    public String getRefl() {
        return refl;
    }

    public String getAuthPath() {
        return authPath;
    }

    public String getBindPath() {
        return bindPath;
    }

    public String getApiPath() {
        return apiPath;
    }

    /**
     * @return 分享服务器的主机和端口
     */
    public String getShareHostAndPort() {
        return shareHostAndPort;
    }
}
