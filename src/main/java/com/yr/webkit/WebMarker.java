package com.yr.webkit;

/**
 * Marker of web view.
 */
public interface WebMarker {
}
