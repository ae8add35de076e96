/*
 * Single-method contract that reports whether a view may be reused.
 */
package com.yr.smblog.adapter;

public interface ViewReusePolicy {
	boolean canReuse();
}
