/*
 * Holds a message list that starts empty. There is no setter, so callers change the list that
 * getMessages returns.
 */
package com.yr.smblog.cache;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public final class MessageQueue extends BaseCache implements Serializable {

	private List messages = null;

	public MessageQueue() {
		messages = new LinkedList();
	}

	public final List getMessages() {
		return messages;
	}
}
