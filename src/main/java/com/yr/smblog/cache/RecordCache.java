/*
 * Holds one TopicPage record that stays null until setRecord is called.
 */
package com.yr.smblog.cache;

import com.yr.smblog.model.TopicPage;

public final class RecordCache extends BaseCache {

	private TopicPage record;

	public final TopicPage getRecord() {
		return record;
	}

	public final void setRecord(final TopicPage record) {
		this.record = record;
	}

}
