/*
 * Pairs one request parameter value with a flag chosen at construction. The fields are public and
 * read directly.
 */
package com.yr.f.http;

public final class Param {

    public Param(String value) {
        // Defaults to not encoded, so the value is appended to the URL.
        this(value, false);
    }

    public Param(String value, boolean encode) {
        this.value = value;
        this.encoded = encode;
    }

    /**
     * 请求参数值
     * 
     */
    public String value;

    /**
     * 是否作为请求体参数提交(否则附加在URL上)
     * 
     */
    public boolean encoded;

}
