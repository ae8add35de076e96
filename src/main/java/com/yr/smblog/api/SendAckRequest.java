/*
 * Acknowledge-read request, built with the single-argument constructor.
 */
package com.yr.smblog.api;

/**
 * 通知确认已读的请求封装
 */
public final class SendAckRequest extends ApiRequest {

	public SendAckRequest() {
		super(ApiType.API_REQ_SEND_ACK);
	}
}
