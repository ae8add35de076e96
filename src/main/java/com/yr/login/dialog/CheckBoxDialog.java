/*
 * Dialog that adds a check box to the base dialog, labels it with text given at construction, and
 * reports its state through isChecked.
 */
package com.yr.login.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;

import com.yr.login.res.LoginIds;
import com.yr.view.dialog.BaseDialog;
import com.yr.view.dialog.DialogClickListener;

public final class CheckBoxDialog extends BaseDialog {
	private CheckBox checkBox;
	private String checkBoxText;

	public CheckBoxDialog(Context context, String title, String message,
			String checkBoxText, DialogClickListener okListner) {
		super(context, title, message, okListner, (byte) 0);
		this.checkBoxText = checkBoxText;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The check box is only looked up here, so isChecked must not be called before the dialog
		// has been created.
		checkBox = (CheckBox) findViewById(LoginIds.checkBoxId);
		checkBox.setText(this.checkBoxText);
	}

	public final boolean isChecked() {
		return checkBox.isChecked();
	}
}
