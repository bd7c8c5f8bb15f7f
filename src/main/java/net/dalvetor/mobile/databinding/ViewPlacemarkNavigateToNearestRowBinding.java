/*
 * Binds the navigate-to-nearest row, a LinearLayout root with no required children. bind only
 * rejects null and casts, so a view of another type fails with a ClassCastException.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.dalvetor.mobile.R;

public final class ViewPlacemarkNavigateToNearestRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ViewPlacemarkNavigateToNearestRowBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewPlacemarkNavigateToNearestRowBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewPlacemarkNavigateToNearestRowBinding((LinearLayout) rootView);
    }

    public static ViewPlacemarkNavigateToNearestRowBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent: the row is inflated detached and is never added
        // anywhere.
        return inflate(inflater, null, false);
    }

    public static ViewPlacemarkNavigateToNearestRowBinding inflate(LayoutInflater inflater,
                                                                   ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_placemark_navigate_to_nearest_row, parent, false);
        // Adding happens only here, after inflation, so passing attachToParent as true requires a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
