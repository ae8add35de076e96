/*
 * Mutable box around one int, read and replaced through its accessors.
 */
package com.yr.smblog.adapter;

public class IntHolder {

	private int	value;

	public IntHolder(int val) {
		value = val;
	}

	public final int getValue() {
		return value;
	}

	public final void setValue(int value) {
		this.value = value;
	}

}
