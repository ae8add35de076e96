/*
 * Supplies rows for the color scheme list, one per SkinInfo in the activity's schemes. Each row
 * shows the prefix as its name and the order value as the strip color, and shows a tinted check
 * icon only on the row equal to selectedScheme. Rows are recycled through a view holder stored as
 * the view's tag. The row position is also set as the tag of the name and click-area views,
 * because getItem returns null and getItemId returns 0, so handlers must read the index from those
 * tags.
 */
package com.yr.smblog.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.yr.skin.SkinInfo;
import com.yr.skin.SkinManager;
import com.yr.smblog.R;
import com.yr.smblog.feed.ThemeConfig;

final class ColorSchemeAdapter extends BaseAdapter
{
    private ColorSchemeAdapter(ColorSchemesActivity colorschemesactivity)
    {
        activity = colorschemesactivity;
    }

    /**
     * The byte argument is ignored; it only delegates to the private constructor.
     */
    ColorSchemeAdapter(ColorSchemesActivity colorschemesactivity, byte byte0)
    {
        this(colorschemesactivity);
    }

    @Override
    public final synchronized int getCount()
    {
        return activity.schemes.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return null;
    }

    @Override
    public final long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public final synchronized View getView(int i, View view, ViewGroup viewgroup)
    {
        ColorSchemeViewHolder holder;
        // Views are looked up only when a row is first inflated; recycled rows reuse the holder
        // from the tag.
        if(view == null)
        {
            view = LayoutInflater.from(activity).inflate(R.layout.color_scheme_setting_activity_row, null);
            holder = new ColorSchemeViewHolder(activity, (byte)0);
            holder.rowBackground = view.findViewById(R.id.row_background);
            holder.colorStrip = view.findViewById(R.id.color_strip);
            holder.nameView = (TextView)view.findViewById(R.id.color_scheme_name);
            holder.clickArea = view.findViewById(R.id.click_area);
            holder.selectedIcon = (ImageView)view.findViewById(R.id.selected_icon);
            view.setTag(holder);
        } else
        {
            holder = (ColorSchemeViewHolder)view.getTag();
        }
        // Skin drawables and colors are set on every bind, so a recycled row picks up the current
        // skin instead of keeping the one it was inflated with.
        holder.rowBackground.setBackgroundDrawable(SkinManager.getDefaultStateDrawable());
        holder.selectedIcon.setBackgroundDrawable(SkinManager.getTintedDrawable(ThemeConfig.getSelectedColor(), R.drawable.list_selected_icon));
        int visibility;
        // GONE rather than INVISIBLE, so unselected rows reserve no space for the icon.
        if(i == activity.selectedScheme)
            visibility = View.VISIBLE;
        else
            visibility = View.GONE;
        holder.selectedIcon.setVisibility(visibility);
        holder.nameView.setTag(Integer.valueOf(i));
        holder.nameView.setTextColor(SkinManager.getColorById(R.color.color_list_item_main_text));
        holder.nameView.setText(((SkinInfo)activity.schemes.get(i)).getPrefix());
        holder.colorStrip.setBackgroundColor(((SkinInfo)activity.schemes.get(i)).getOrder());
        holder.clickArea.setTag(Integer.valueOf(i));
        return view;
    }

    final ColorSchemesActivity activity;

}
