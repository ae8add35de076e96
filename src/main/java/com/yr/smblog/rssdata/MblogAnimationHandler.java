/*
 * Message handler for the animation activity; only message 11 does anything, passing its Boolean
 * payload to updateList.
 */
package com.yr.smblog.rssdata;

import android.os.Handler;
import android.os.Message;

final class MblogAnimationHandler extends
		Handler {
	
	final MblogAnimationActivity activity;

	MblogAnimationHandler(MblogAnimationActivity activity) {
		// The no-argument Handler binds to the looper of the thread that creates it.
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		boolean isRefreshComplete = false;

		if (msg != null) {
			switch (msg.what) 
			{
			case 11:
				// A message 11 without a Boolean payload is dropped, and null messages and other
				// codes are ignored.
				if (msg.obj != null && msg.obj instanceof Boolean) {
					isRefreshComplete = ((Boolean) msg.obj).booleanValue();
					activity.updateList(
							isRefreshComplete);
				}
				break;
			default:
				break;
			}
		}
		
	}
}
