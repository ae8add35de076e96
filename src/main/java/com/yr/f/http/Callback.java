package com.yr.f.http;

public interface Callback {

    /**
     * Called when the request finish successfully.
     *
     * @param response the  response of the request.
     *
     */
    public void onSuccess(Object response);

    /**
     * Called when encounters a error during the http request.
     *
     * @param errorCode the error code
     */
    public void onError(int errorCode);
}
