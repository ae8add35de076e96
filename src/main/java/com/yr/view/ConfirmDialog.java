/*
 * Low-priority dialog, built only through create(), whose two buttons are colored from the current
 * skin when its view is created. Confirm hands the dialog to a CopyClickListener; cancel just
 * dismisses it.
 */
package com.yr.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.view.dialog.BaseDialog;
import com.yr.view.dialog.DialogPriority;

public final class ConfirmDialog extends BaseDialog {

    String message;
    Context context;
    private TextView confirmButton;
    private TextView cancelButton;

    /**
     * Private so instances come from create(); every dialog is registered with BaseDialog at
     * DialogPriority.LOW.
     */
    private ConfirmDialog(Context context, String message) {
        super(context, DialogPriority.LOW);
        this.context = context;
        this.message = message;
    }

    public static ConfirmDialog create(Context context, String message) {
        return new ConfirmDialog(context, message);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog);
        confirmButton = (TextView) findViewById(R.id.confirm_button);
        cancelButton = (TextView) findViewById(R.id.cancel_button);

        // Colors and the confirm background are read from SkinManager once here, when the view is
        // created, so they reflect the skin active at that moment.
        cancelButton.setTextColor(SkinManager.getColorById(R.color.general_red_button_text));
        confirmButton.setTextColor(SkinManager.getColorById(R.color.general_blue_button_text));
        cancelButton.setBackgroundColor(SkinManager.getColorById(R.color.general_red_button_background));
        confirmButton.setBackgroundDrawable(SkinManager.getDrawable2(R.drawable.general_long_button_blue));

        // CopyClickListener receives the dialog itself, while cancel closes it and does nothing
        // else.
        confirmButton.setOnClickListener(new CopyClickListener(this));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
