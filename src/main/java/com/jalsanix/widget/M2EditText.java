/*
 * Edit text that sets its typeface from a string attribute, read from StyleableIds.attrIdsP and
 * matched at attrIndexH. M2CheckedTextView reads the same array at attrIndexF. customize runs
 * after the base constructor in each constructor that takes attributes; the context-only one does
 * not call it.
 */
package com.jalsanix.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import app.styles.StyleableIds;

/**
 * Edit text that applies a custom font given in its attributes.
 */
public class M2EditText extends EditText {

    public M2EditText(final Context context) {
        super(context);
    }

    public M2EditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        customize(context, attrs);
    }

    public M2EditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        customize(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public M2EditText(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        customize(context, attrs);
    }

    private void customize(final Context context, final AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.attrIdsP);
        if (ta == null) {
            return;
        }

        int n = ta.getIndexCount();
        for (int i = 0; i < n; ++i) {
            final int attr = ta.getIndex(i);
            // Only the font attribute matters here, and other indices in the array are ignored. An
            // empty or null value, or edit mode in the layout editor, skips the FontLoader call.
            if (attr == StyleableIds.attrIndexH) {
                final String id = ta.getString(attr);
                if (!TextUtils.isEmpty(id) && !isInEditMode()) {
                    final Typeface font = FontLoader.getInstance().getFont(id, context);
                    setTypeface(font);
                }
            }
        }
        // Returns the TypedArray for reuse once all indices have been read.
        ta.recycle();
    }

}
