/*
 * Demo screen that wires two buttons to skin-change listeners and repaints them from SkinManager
 * whenever the base class asks for a skin refresh.
 */
package com.yr.smblog.welcome;

import android.os.Bundle;
import android.widget.Button;

import com.yr.activity.BaseActivity;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;

public class SkinDemoActivity extends BaseActivity {

	Button sizeButton = null;
	Button colorButton = null;
	Button thirdButton = null;

	@Override
	protected final void refreshSkin() {
		// The base refresh runs first, then the current skin's background color and font size are
		// looked up by resource id and applied, so the buttons follow whichever skin is active.
		super.refreshSkin();
		int color = SkinManager.getColorById(R.color.dictionary_background);
		colorButton.setBackgroundColor(color);
		float size = SkinManager.getFontSizeById(R.dimen.dictionary_content);
		sizeButton.setTextSize(size);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skin_activity);
		sizeButton = (Button) findViewById(R.id.change_font_size_button);
		colorButton = (Button) findViewById(R.id.change_skin_color_button);
		thirdButton = (Button) findViewById(R.id.skin_third_button);
		// Each listener is given this activity; thirdButton is looked up but gets no listener
		// here.
		colorButton.setOnClickListener(new SkinToggleListener(SkinDemoActivity.this));
		sizeButton.setOnClickListener(new FontSizeBigListener(SkinDemoActivity.this));
	}

}
