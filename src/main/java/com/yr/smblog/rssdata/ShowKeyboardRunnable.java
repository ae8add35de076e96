/*
 * Runnable that asks the input method manager to show the soft keyboard for the activity's word
 * input field.
 */
package com.yr.smblog.rssdata;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements
		Runnable {
	
	final AddFollowWordActivity activity;

	ShowKeyboardRunnable(AddFollowWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		InputMethodManager inputManager = (InputMethodManager) activity.wordInput
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 requests the keyboard without the implicit or forced show modes.
		inputManager.showSoftInput(activity.wordInput, 0);
	}
}
