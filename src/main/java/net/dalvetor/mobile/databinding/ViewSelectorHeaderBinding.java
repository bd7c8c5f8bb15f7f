/*
 * Binds the selector header, whose root is an M2TextView with no child views to look up. bind
 * rejects null and casts, and the inflate overloads create the header detached before optionally
 * adding it to parent.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.jalsanix.widget.M2TextView;

import net.dalvetor.mobile.R;

public final class ViewSelectorHeaderBinding implements ViewBinding {
    private final M2TextView rootView;

    private ViewSelectorHeaderBinding(M2TextView rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the narrower M2TextView type, so callers get the header widget without casting.
     */
    @Override
    public M2TextView getRoot() {
        return rootView;
    }

    public static ViewSelectorHeaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewSelectorHeaderBinding((M2TextView) rootView);
    }

    public static ViewSelectorHeaderBinding inflate(LayoutInflater inflater) {
        // Without a parent, the header gets no container layout params and nothing is added.
        return inflate(inflater, null, false);
    }

    public static ViewSelectorHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_selector_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
