/*
 * Which page a navigation update targets: current, previous or next.
 */
package com.yr.smblog.nativeweb;

enum NavAction {
	CURRENT_PAGE,
	GO_BACK,
	GO_FORWARD
}
