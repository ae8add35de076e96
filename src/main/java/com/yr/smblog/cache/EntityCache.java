/*
 * Wraps one UserProfileDetail as a response and sets its code to 0 when it is built.
 */
package com.yr.smblog.cache;

import com.yr.smblog.model.UserProfileDetail;

public final class EntityCache extends BaseCache {

	private UserProfileDetail entity;

	public EntityCache(final UserProfileDetail e) {
		entity = e;
		super.setCode(0);
	}

	public final UserProfileDetail getEntity() {
		return entity;
	}
}
