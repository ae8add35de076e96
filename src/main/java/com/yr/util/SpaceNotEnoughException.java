/*
 * Checked exception with a fixed message that signals a lack of storage space.
 */
package com.yr.util;

/**
 * 存储空间不足
 */
public class SpaceNotEnoughException extends Exception {
	private static final long serialVersionUID = 1L;

	public SpaceNotEnoughException() {
		super("space not enough");
	}
}
