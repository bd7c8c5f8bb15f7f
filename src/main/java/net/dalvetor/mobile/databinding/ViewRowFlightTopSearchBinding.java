/*
 * Binds the top search row, a LinearLayout whose single required child, looked up by the
 * topSearchText ID, is exposed as titleText. With only one lookup, bind checks it directly instead
 * of using a labeled block, and throws a NullPointerException with the resource name when the
 * child is absent.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvetor.mobile.R;

public final class ViewRowFlightTopSearchBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Filled from the topSearchText ID, not from an ID that matches this field's name.
     */
    public final TextView titleText;

    private ViewRowFlightTopSearchBinding(LinearLayout rootView, TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewRowFlightTopSearchBinding bind(View rootView) {
        int id = R.id.topSearchText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ViewRowFlightTopSearchBinding((LinearLayout) rootView, titleText);
    }

    public static ViewRowFlightTopSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewRowFlightTopSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflated detached first, so bind always receives the row itself, whatever attachToParent
        // says.
        View root = inflater.inflate(R.layout.view_row_flight_top_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
