/*
 * Progress bar that reads up to four attributes from StyleableIds.attrIdsI: a tint color and a
 * tint mode for the progress drawable, and the same pair for the indeterminate drawable. customize
 * runs after the base constructor, so the drawables set up by the base class already exist. Each
 * recognized attribute is applied to its drawable through the DrawableCompat helpers.
 * parseTintMode maps tint mode integers to PorterDuff modes, and values it does not recognize are
 * ignored.
 */
package com.jalsanix.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import app.styles.StyleableIds;

/**
 * Progress bar whose progress and indeterminate drawables can be tinted through its attributes.
 */
public class M2ProgressBar extends ProgressBar {

    @SuppressWarnings({"UnusedDeclaration"})
    private static final String LOG_TAG = "M2ProgressBar";

    /*
     * Constants
     */
    private static final class TintMode {
        /**
         * These are the integer attribute values that parseTintMode accepts; any other value maps
         * to no mode.
         */
        private static final int SRC_OVER = 3;
        private static final int SRC_IN = 5;
        private static final int SRC_ATOP = 9;
        private static final int MULTIPLY = 14;
        private static final int SCREEN = 15;
        private static final int ADD = 16;
    }

    /**
     * Constructor
     * @param context     Context
     * @param attrs       AttributeSet
     */
    @SuppressWarnings({"UnusedDeclaration", "SameParameterValue"})
    public M2ProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        customize(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings({"UnusedDeclaration", "SameParameterValue"})
    public M2ProgressBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        customize(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public M2ProgressBar(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        customize(context, attrs);
    }

    private void customize(final Context context, final AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.attrIdsI);
        if (ta == null) {
            return;
        }

        final int n = ta.getIndexCount();
        for (int i = 0; i < n; ++i) {
            final int attr = ta.getIndex(i);
            if (attr == StyleableIds.attrIndexL) {
                // -1 marks an absent color. Opaque white (0xFFFFFFFF) also equals -1 as an int, so
                // a white tint is treated as absent and not applied. A null progress drawable is
                // also skipped.
                final int color = ta.getColor(attr, -1);
                if (color != -1 && (getProgressDrawable() != null)) {
                    applyCompatTint(getProgressDrawable(), color);
                }
            } else if (attr == StyleableIds.attrIndexM) {
                // With a null default, parseTintMode yields null for unlisted values. For example,
                // 5 gives SRC_IN, but 7 or the -1 fallback give null, and then nothing is set.
                final PorterDuff.Mode mode = parseTintMode(ta.getInt(attr, -1), null);
                if (mode != null && (getProgressDrawable() != null)) {
                    applyCompatTintMode(getProgressDrawable(), mode);
                }
            } else if (attr == StyleableIds.attrIndexJ) {
                final int color = ta.getColor(attr, -1);
                if (color != -1 && (getIndeterminateDrawable() != null)) {
                    applyCompatTint(getIndeterminateDrawable(), color);
                }
            } else if (attr == StyleableIds.attrIndexK) {
                final PorterDuff.Mode mode = parseTintMode(ta.getInt(attr, -1), null);
                if (mode != null && (getIndeterminateDrawable() != null)) {
                    applyCompatTintMode(getIndeterminateDrawable(), mode);
                }
            }
        }

        ta.recycle();
    }

    private void applyCompatTint(final Drawable drawable, final int tint) {
        // mutate keeps the tint from reaching other drawables that share this one's constant
        // state. The tint is set on the DrawableCompat wrapper, and the value unwrap returns is
        // not used.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrappedDrawable, tint);
        DrawableCompat.unwrap(wrappedDrawable);
    }

    private void applyCompatTintMode(final Drawable drawable, final PorterDuff.Mode tintMode) {
        // Same mutate and wrap steps as applyCompatTint, but this sets the blending mode instead
        // of the color.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintMode(wrappedDrawable, tintMode);
        DrawableCompat.unwrap(wrappedDrawable);
    }

    @Nullable
    private static PorterDuff.Mode parseTintMode(final int value, final PorterDuff.Mode defaultValue) {
        // Every caller passes null as defaultValue, so the result is null for any value not
        // listed.
        switch (value) {
            case TintMode.SRC_OVER:
                return PorterDuff.Mode.SRC_OVER;

            case TintMode.SRC_IN:
                return PorterDuff.Mode.SRC_IN;

            case TintMode.SRC_ATOP:
                return PorterDuff.Mode.SRC_ATOP;

            case TintMode.MULTIPLY:
                return PorterDuff.Mode.MULTIPLY;

            case TintMode.SCREEN:
                return PorterDuff.Mode.SCREEN;

            case TintMode.ADD:
                return PorterDuff.Mode.ADD;

            default:
                return defaultValue;
        }
    }
}
