/*
 * Checked text view that sets its typeface from a string attribute, read from
 * StyleableIds.attrIdsP and matched at attrIndexF. M2EditText reads the same array but matches
 * attrIndexH. Constructors given attributes call customize after the base constructor; the
 * context-only constructor skips it.
 */
package com.jalsanix.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import app.styles.StyleableIds;

/**
 * Checked text view that applies a custom font given in its attributes.
 */
public class M2CheckedTextView extends CheckedTextView {

    public M2CheckedTextView(final Context context) {
        super(context);
    }

    public M2CheckedTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        customize(context, attrs);
    }

    public M2CheckedTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        customize(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public M2CheckedTextView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        customize(context, attrs);
    }

    private void customize(final Context context, final AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.attrIdsP);
        if (ta == null) {
            return;
        }

        int n = ta.getIndexCount();
        // Only attributes with values are visited. A matching font string is looked up through
        // FontLoader's shared instance and set, unless it is empty or the view is in the layout
        // editor.
        for (int i = 0; i < n; ++i) {
            final int attr = ta.getIndex(i);
            if (attr == StyleableIds.attrIndexF) {
                final String id = ta.getString(attr);
                if (!TextUtils.isEmpty(id) && !isInEditMode()) {
                    final Typeface font = FontLoader.getInstance().getFont(id, context);
                    setTypeface(font);
                }
            }
        }
        // Must come after the loop, because the array is not read after recycling.
        ta.recycle();
    }

}
