/*
 * Holds references to the views of one color scheme row, plus the activity that owns the list.
 */
package com.yr.smblog.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ColorSchemeViewHolder
{

    private ColorSchemeViewHolder(ColorSchemesActivity colorschemesactivity)
    {
        activity = colorschemesactivity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ColorSchemeViewHolder(ColorSchemesActivity colorschemesactivity, byte byte0)
    {
        this(colorschemesactivity);
    }

    View clickArea;
    View colorStrip;
    TextView nameView;
    View rowBackground;
    ImageView selectedIcon;
    final ColorSchemesActivity activity;
}
