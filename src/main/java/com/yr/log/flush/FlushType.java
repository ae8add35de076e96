/*
 * Kind of a FlushEvent; the enum declares a single constant.
 */
package com.yr.log.flush;

public enum FlushType {
	FlushType_Normal
}
