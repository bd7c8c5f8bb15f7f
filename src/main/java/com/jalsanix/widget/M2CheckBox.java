/*
 * Checkbox that sets its typeface from a font string attribute, read through the
 * StyleableIds.attrIdsC array and matched at attrIndexD. Each constructor takes an AttributeSet
 * and calls customize after the base constructor. The base class has therefore applied its own
 * styling before the font replaces the typeface. There is no context-only constructor.
 */
package com.jalsanix.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;

import app.styles.StyleableIds;

/**
 * Checkbox that applies a custom font given in its attributes.
 */
public class M2CheckBox extends CheckBox {

    public M2CheckBox(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        customize(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public M2CheckBox(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        customize(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public M2CheckBox(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        customize(context, attrs);
    }

    private void customize(final Context context, final AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.attrIdsC);
        if (ta == null) {
            return;
        }

        int n = ta.getIndexCount();
        // Walks only the attributes that carry a value. An empty or null font string, or running
        // in the layout editor, leaves the typeface unchanged.
        for (int i = 0; i < n; ++i) {
            final int attr = ta.getIndex(i);
            if (attr == StyleableIds.attrIndexD) {
                final String id = ta.getString(attr);
                if (!TextUtils.isEmpty(id) && !isInEditMode()) {
                    final Typeface font = FontLoader.getInstance().getFont(id, context);
                    setTypeface(font);
                }
            }
        }
        // Recycled after the loop so later callers can reuse the TypedArray.
        ta.recycle();
    }

}
