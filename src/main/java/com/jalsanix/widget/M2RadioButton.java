/*
 * Radio button that sets its typeface from a string attribute, read through StyleableIds.attrIdsN
 * and matched at attrIndexO. Each constructor given an AttributeSet calls customize after the base
 * constructor. customize resolves the font string to a Typeface through FontLoader's shared
 * instance. The context-only constructor does not call customize.
 */
package com.jalsanix.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RadioButton;

import app.styles.StyleableIds;

/**
 * Radio button that applies a custom font given in its attributes.
 */
public class M2RadioButton extends RadioButton {

    public M2RadioButton(final Context context) {
        super(context);
    }

    public M2RadioButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        customize(context, attrs);
    }

    public M2RadioButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        customize(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public M2RadioButton(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        customize(context, attrs);
    }

    private void customize(final Context context, final AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.attrIdsN);
        if (ta == null) {
            return;
        }

        int n = ta.getIndexCount();
        // Visits only attributes that have values, and unmatched indices are ignored. An empty or
        // null font string, or layout-editor edit mode, leaves the typeface as the base class set
        // it.
        for (int i = 0; i < n; ++i) {
            final int attr = ta.getIndex(i);
            if (attr == StyleableIds.attrIndexO) {
                final String id = ta.getString(attr);
                if (!TextUtils.isEmpty(id) && !isInEditMode()) {
                    final Typeface font = FontLoader.getInstance().getFont(id, context);
                    setTypeface(font);
                }
            }
        }
        // Recycled once the loop ends, so the array is not read afterwards.
        ta.recycle();
    }

}
