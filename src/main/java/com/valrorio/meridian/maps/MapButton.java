/*
 * An image button for map controls that sits on a white background and inverts its colours when
 * selected. The icon and background tints are applied only in setSelected, so changes to the tint
 * colour appear on the next selection change.
 */
package com.valrorio.meridian.maps;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.valrorio.meridian.ResourceIds;

/**
 * Map control button shown on a white background.
 */
public class MapButton extends AppCompatImageButton {
	
	/**
	 * Gray used for the icon when unselected and as the background tint when selected.
	 */
	private int tintColor = Color.argb(255, 120, 120, 120);
	
	public MapButton(Context context, int iconResId) {
        // Any iconResId of zero or less leaves the button with no icon.
        this(context, null);
        setIconResource(iconResId);
        setPadding(0,0,0,0);
    }

	public MapButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(ResourceIds.drawable.mr_map_controls_bg_white);
        // Setting a background drawable can apply that drawable's padding, so padding is cleared
        // again after every background or icon change.
        setPadding(0,0,0,0);
    }
	
	public void setIconResource(int iconResId) {
        if (iconResId > 0) {
            setImageDrawable(ContextCompat.getDrawable(getContext(), iconResId));
        } else {
            setImageDrawable(null);
        }
        setPadding(0,0,0,0);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		
		// Selected shows a white icon on a tintColor background. Unselected shows a tintColor icon
		// on white.
		int iconTint = selected ? Color.WHITE : tintColor;
		Drawable d = getDrawable();
		// The button may have no icon set
		if (d != null) {
			// SRC_ATOP keeps the icon's alpha shape but paints every visible pixel in iconTint.
			d.setColorFilter(new PorterDuffColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP));
		}
		
		int bgDrawable = selected ? ResourceIds.drawable.mr_map_controls_bg_highlighted : ResourceIds.drawable.mr_map_controls_bg_white;
		setBackgroundResource(bgDrawable);
		
		int bgTint = selected ? tintColor : Color.WHITE;
		setBackgroundTintList(ColorStateList.valueOf(bgTint));
        setPadding(0,0,0,0);
    }
	
	public void setTintColor(int color) {
		// The new colour is not applied here; it takes effect the next time setSelected runs.
		tintColor = color;
	}
}
