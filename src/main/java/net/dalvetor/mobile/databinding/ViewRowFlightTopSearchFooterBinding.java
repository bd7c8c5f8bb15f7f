/*
 * Binds the top search footer row, a LinearLayout root with no child views to look up. The binding
 * carries only the root, so bind does no ID lookups and just rejects null before casting.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.dalvetor.mobile.R;

public final class ViewRowFlightTopSearchFooterBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ViewRowFlightTopSearchFooterBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewRowFlightTopSearchFooterBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails with a ClassCastException if the view given is not a LinearLayout, for
        // example when bind is called on a child view instead of the row.
        return new ViewRowFlightTopSearchFooterBinding((LinearLayout) rootView);
    }

    public static ViewRowFlightTopSearchFooterBinding inflate(LayoutInflater inflater) {
        // With a null parent, the row gets no container layout params and is not added.
        return inflate(inflater, null, false);
    }

    public static ViewRowFlightTopSearchFooterBinding inflate(LayoutInflater inflater,
                                                              ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_row_flight_top_search_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
