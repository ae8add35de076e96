/*
 * Turns raw response text into an ApiResponse, signalling failure with ApiException.
 */
package com.yr.f.http;

public interface ResponseParser {

    public abstract ApiResponse parse(String rawData) throws ApiException;
}
