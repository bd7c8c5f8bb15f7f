/*
 * Binds the flight search suggestion row: a LinearLayout root holding a divider, an icon and a
 * label, which bind finds by ID in that order. A missing child ends the lookup at once with a
 * NullPointerException that names that ID. The inflate overloads create the row detached,
 * optionally add it to parent, and pass it to bind.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvetor.mobile.R;

public final class ViewRowFlightSearchSuggestionBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed only as View, so any widget class that carries the divider ID is accepted.
     */
    public final View dividerView;

    public final ImageView iconView;

    public final TextView labelText;

    private ViewRowFlightSearchSuggestionBinding(LinearLayout rootView, View dividerView,
                                                 ImageView iconView, TextView labelText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewRowFlightSearchSuggestionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new ViewRowFlightSearchSuggestionBinding((LinearLayout) rootView, dividerView,
                    iconView, labelText);
        }
        // Reached only through a break, at which point id names the first child that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewRowFlightSearchSuggestionBinding inflate(LayoutInflater inflater) {
        // Detached form: there is no parent, so the row gets no container layout params and is not
        // added anywhere.
        return inflate(inflater, null, false);
    }

    public static ViewRowFlightSearchSuggestionBinding inflate(LayoutInflater inflater,
                                                               ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given, but attaching is left to the explicit
        // addView.
        View root = inflater.inflate(R.layout.view_row_flight_search_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
