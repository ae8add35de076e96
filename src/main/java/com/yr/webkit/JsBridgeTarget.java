package com.yr.webkit;

public interface JsBridgeTarget {

	/**for js error.
	 * @param errorMessage String
	 */
	void onError(String errorMessage);
}
