/*
 * Button that reads one string attribute from its XML attributes and, when the attribute is
 * present, sets the typeface FontLoader returns for that string. Constructors that receive
 * attributes run customize after the base constructor. The context-only constructor does not call
 * customize.
 */
package com.jalsanix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import app.styles.StyleableIds;

/**
 * Button that applies a custom font given in its attributes.
 */
public class M2Button extends Button {

    public M2Button(final Context context) {
        super(context);
    }

    public M2Button(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        customize(context, attrs);
    }

    public M2Button(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        customize(context, attrs);
    }

    private void customize(final Context context, final AttributeSet attrs) {
        // Only the attributes that carry a value in this set are visited, so an unset font
        // attribute leaves the typeface alone.
        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.attrIdsA);
        if (ta == null) {
            return;
        }

        int n = ta.getIndexCount();
        for (int i = 0; i < n; ++i) {
            final int attr = ta.getIndex(i);
            if (attr == StyleableIds.attrIndexB) {
                final String id = ta.getString(attr);
                // The lookup is skipped in the layout editor's edit mode and when the string is
                // empty or null.
                if (!TextUtils.isEmpty(id) && !isInEditMode()) {
                    final Typeface font = FontLoader.getInstance().getFont(id, context);
                    setTypeface(font);
                }
            }
        }
        // Recycled after the loop so later callers can reuse the TypedArray; it must not be read
        // after this.
        ta.recycle();
    }

}
