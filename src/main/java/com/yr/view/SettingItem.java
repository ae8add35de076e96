/*
 * Settings row with a title, a value and an optional right arrow, inflated from a layout and
 * filled from XML attributes. Colors and the arrow come from SkinManager: setEnabled switches the
 * title between the normal and disabled skin colors, and setShowArrow loads the arrow from the
 * current skin.
 */
package com.yr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.StyleableIds;

public class SettingItem extends LinearLayout {

    private TextView titleView = null;
    private TextView valueView = null;
    private View divider = null;
    private boolean showArrow;

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dict_setting_list_item, this, true);
        titleView = (TextView) findViewById(R.id.dict_setting_item_title);
        valueView = (TextView) findViewById(R.id.dict_setting_item_value);
        divider = findViewById(R.id.setting_list_item_divider);
        // The value is read from index 4, the title from index 1 and the arrow flag from index 6
        // of StyleableIds.settingItemAttrs, so these indexes must follow that array's order. The
        // arrow is shown when the attribute is absent. The TypedArray is recycled only after all
        // reads.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.settingItemAttrs);
        valueView.setText(a.getString(4));
        titleView.setText(a.getString(1));
        showArrow = a.getBoolean(6, true);
        this.setShowArrow(showArrow);
        a.recycle();
    }

    /**
     * The size is taken in raw pixels rather than scaled units.
     */
    public final void setValueTextSize(float size) {
        this.valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public final void setTitleColor(int color) {
        this.titleView.setTextColor(color);
    }

    /**
     * The arrow sits in the value's right compound slot at its intrinsic size; hiding it clears
     * every compound slot.
     */
    public final void setShowArrow(Boolean show) {
        if (show) {
            Drawable rightArrow = SkinManager.getDrawable2(R.drawable.setting_item_right_arrow);
            this.valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrow, null);
        } else {
            this.valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public final void setTitle(String string) {
        this.titleView.setText(string);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setValueColor(int color) {
        this.valueView.setTextColor(color);
    }

    public final void setValue(String value) {
        this.valueView.setText(value);
    }

    /**
     * Enabling or disabling always resets the title to a skin color, replacing any color set
     * earlier through setTitleColor.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        int textColor = SkinManager.getColorById(R.color.setting_setting_title);
        if (!enabled) {
            textColor = SkinManager.getColorById(R.color.setting_setting_title_disabled);
        }
        this.titleView.setTextColor(textColor);
    }

}
