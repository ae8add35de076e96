/*
 * Supplies a ParamMap of request parameters each time getParams is called.
 */
package com.yr.f.http;

public interface ParamsProvider {

    public abstract ParamMap getParams();
}
