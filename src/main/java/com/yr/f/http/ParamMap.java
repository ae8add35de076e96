/*
 * Maps parameter names to Param entries using plain HashMap rules, so a repeated name replaces the
 * earlier Param.
 */
package com.yr.f.http;

import java.util.HashMap;

/**
 * HTTP请求参数Map
 * 
 * @see Param
 */
public final class ParamMap extends HashMap<String, Param> {

    /**
     * HTTP请求参数Map的默认构造函数
     */
    public ParamMap() {
        super();
    }


}
