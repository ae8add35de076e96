/*
 * Builds the request parameters for sending an event message: the event type value and, when
 * present, the message text.
 */
package com.yr.smblog.request;

import com.yr.f.http.Param;
import com.yr.f.http.ParamMap;
import com.yr.f.http.ParamsProvider;
import com.yr.util.StringUtils;
import com.yr.smblog.logger.EventType;

public final class MessageTypeRequest implements ParamsProvider {

	private EventType messageType;

	private String text;

	public MessageTypeRequest(EventType messageType, String message) {
		super();
		this.text = message;
		this.messageType = messageType;
	}

	@Override
	public final ParamMap getParams() {
		ParamMap params = new ParamMap();
		// Null or empty text is left out entirely, while the message type is always sent.
		if (!StringUtils.isEmpty(text)) {
			params.put(RequestParam.PARAM_TEXT.getValue(),new Param(text, true));
		}
        params.put(RequestParam.PARAM_MSGTYPE.getValue(),new Param(messageType.getValue()));
		return params;
	}

}
