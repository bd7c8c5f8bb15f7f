package com.jalsanix.widget;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the typeface a widget's font attribute names and keeps it, so each font is read once.
 * The id names a font resource (res/font); a name with no such resource is taken as a system
 * font family.
 */
public final class FontLoader {

    private static final FontLoader INSTANCE = new FontLoader();

    private final Map<String, Typeface> fonts = new HashMap<>();

    private FontLoader() {
    }

    public static FontLoader getInstance() {
        return INSTANCE;
    }

    public synchronized Typeface getFont(final String id, final Context context) {
        Typeface font = fonts.get(id);
        if (font == null) {
            final int resId = context.getResources().getIdentifier(id, "font", context.getPackageName());
            font = resId != 0 ? ResourcesCompat.getFont(context, resId) : null;
            if (font == null) {
                font = Typeface.create(id, Typeface.NORMAL);
            }
            fonts.put(id, font);
        }
        return font;
    }
}
