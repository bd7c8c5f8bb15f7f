/*
 * Each constructor passes its arguments straight to Toolbar and adds nothing, so the view behaves
 * as an AppCompat toolbar under its own class name.
 */
package com.jalsanix.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The app's toolbar in view layouts: an AppCompat toolbar.
 */
public class M2Toolbar extends Toolbar {

    public M2Toolbar(final Context context) {
        super(context);
    }

    public M2Toolbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public M2Toolbar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
