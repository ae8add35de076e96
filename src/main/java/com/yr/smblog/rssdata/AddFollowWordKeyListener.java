/*
 * Submits the owning activity's word when the Enter key is released.
 */
package com.yr.smblog.rssdata;

import android.view.KeyEvent;
import android.view.View;

final class AddFollowWordKeyListener implements View.OnKeyListener {

	AddFollowWordKeyListener(AddFollowWordActivity activity) {
		this.activity = activity;
	}

	final AddFollowWordActivity activity;

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Masking with 0xFF keeps only the action code; Enter's key-down and all other keys return
		// false, so they stay unconsumed.
		if(KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_UP == (event.getAction() & 0x000000FF)) {
			activity.submitWord();
			return true;
		}
		return false;
	}

}
