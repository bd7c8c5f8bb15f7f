/*
 * Text view that, when built with attributes, takes a font name from them and applies the typeface
 * FontLoader keeps for it; it can also strike its text through.
 */
package com.jalsanix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

import app.styles.StyleableIds;

/**
 * Text view that applies a custom font given in its attributes.
 */
public class M2TextView extends AppCompatTextView {

    /**
     * This constructor never calls customize, so a text view created in code keeps the default
     * typeface.
     */
    public M2TextView(final Context context) {
        super(context);
    }

    public M2TextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        customize(context, attrs);
    }

    public M2TextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        customize(context, attrs);
    }


    private void customize(final Context context, final AttributeSet attrs) {
        // Only the attributes listed in StyleableIds.attrIdsN are read.
        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.attrIdsN);
        if (ta == null) {
            return;
        }

        // Only attributes that have a value are indexed, so a view with none of them skips the
        // loop.
        int n = ta.getIndexCount();
        for (int i = 0; i < n; ++i) {
            final int attr = ta.getIndex(i);
            if (attr == StyleableIds.attrIndexO) {
                final String id = ta.getString(attr);
                // An empty name is skipped, and the layout editor keeps the default typeface, so
                // no font is loaded there.
                if (!TextUtils.isEmpty(id) && !isInEditMode()) {
                    final Typeface font = FontLoader.getInstance().getFont(id, context);
                    setTypeface(font);
                }
            }
        }
        ta.recycle();
    }

    /**
     * Strikes the text through, or stops doing so.
     */
    public void setStrikeThruEnabled(boolean enabled) {
        // Only the strike-through bit changes and the other paint flags stay; flags 0x01 become
        // 0x11 when enabled and 0x11 go back to 0x01 when disabled.
        setPaintFlags(enabled ? getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG : getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
