/*
 * Supplies the product id to StringSupplier users by returning the report string the application
 * builds, calling buildReportInfo on every request.
 */
package com.yr.smblog;

import com.yr.util.StringSupplier;

/**
 * 产品识别码提供器
 */
final class ProductIdProvider implements StringSupplier {

	// ·····Properties部分
	final SmblogApplication application;

	// ·····Constructors部分
	ProductIdProvider(final SmblogApplication application) {
		super();

		this.application = application;
	}

	// ·····Methods部分
	@Override
	public final String getProductId() {
		return application.buildReportInfo();
	}

}
