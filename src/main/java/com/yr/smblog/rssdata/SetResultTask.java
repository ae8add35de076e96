/*
 * Closes the add-word activity: it sets the stored result code, finishes, and slides out to the
 * bottom.
 */
package com.yr.smblog.rssdata;

import com.yr.smblog.R;
import com.yr.util.AsyncTaskBase;

final class SetResultTask extends
		AsyncTaskBase {
	
	final AddFollowWordActivity activity;

	SetResultTask(AddFollowWordActivity activity, Integer result) {
		super(result);
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The data holds the Integer given to the constructor; unboxing a null would throw.
		activity.setResult(((Integer) this.data).intValue());
		activity.finish();
		activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom);
	}
}
