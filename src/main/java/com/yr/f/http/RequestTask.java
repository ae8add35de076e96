package com.yr.f.http;

import java.util.List;

import org.apache.http.NameValuePair;

import com.yr.net.HttpMethod;

/**
 * @Description: 执行请求 并跟据请求结果通知回调
 */
final class RequestTask implements Runnable {

    // 请求的url
    private final String url;

    // 请求的方法
    private final HttpMethod method;

    // 注册的回调
    private final Callback callback;

    //the entities passed to the HttpPost
    private final List<NameValuePair> entitys;

    //Current task's owner
    final RequestExecutor owner;

    //The path of the request
    private final String path;

    /**
     * Constructs of the @{link RequestTask}<br>
     *
     * @param owner 所属的执行器
     * @param url 目标url
     * @param method 请求方式
     * @param call 回调
     * @param ents 请求体参数
     * @param path 请求路径
     */
    public RequestTask(RequestExecutor owner, String url, HttpMethod method,
            Callback call, List<NameValuePair> ents, String path) {
        this.owner = owner;
        this.url = url;
        this.method = method;
        this.callback = call;
        this.entitys = ents;
        this.path = path;
    }

    /*
     * @Description: 运行后台任务
     */
    @Override
    public final void run() {
        RequestExecutor.doRequest(url, method, this.callback, this.entitys, this.path);
    }
}
