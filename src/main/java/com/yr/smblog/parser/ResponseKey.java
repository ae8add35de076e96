/*
 * Pairs four response key constants with their JSON field names, held in value.
 */
package com.yr.smblog.parser;

enum ResponseKey
{
	RES_ERROR_CODE("errorCode"),
	RES_VERSION("version"),
	RES_DEVICE("device"),
	RES_DATA("data");

	public String value;

	ResponseKey(String paramString)
	{
		this.value = paramString;
	}
}
