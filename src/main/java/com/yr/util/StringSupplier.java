/*
 * Supplies the product id line that PushManager writes into crash reports.
 */
package com.yr.util;

/**
 * 提供产品信息字符串
 */
public interface StringSupplier {
	String getProductId();
}
