/*
 * Builds a CheckBoxDialog from the given texts and OK listener, then sets its layout to the
 * check-box dialog layout id as resolved by SkinManager.mapResourceId for the LAYOUT type.
 */
package com.yr.login.dialog;

import android.content.Context;

import com.yr.login.res.LayoutIds;
import com.yr.skin.ResourceType;
import com.yr.skin.SkinManager;
import com.yr.view.dialog.DialogClickListener;

public final class CheckBoxDialogs {
	public static CheckBoxDialog create(Context context, String title,
			String message, String checkBoxText, DialogClickListener okListner) {
		return show(new CheckBoxDialog(context, title, message, checkBoxText,
				okListner));
	}

	private static synchronized CheckBoxDialog show(CheckBoxDialog dialog) {
		if (dialog != null) {
			dialog.setLayoutId(SkinManager.mapResourceId(
					LayoutIds.checkBoxDialogLayoutId, ResourceType.LAYOUT));
		}
		return dialog;
	}
}
