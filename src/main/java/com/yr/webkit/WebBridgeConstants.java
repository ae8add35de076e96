/*
 * Empty final class that declares no members.
 */
package com.yr.webkit;

public final class WebBridgeConstants {
}
