/*
 * Binds the top search title row, whose root is a single TextView. That same view is also exposed
 * as titleText, so getRoot() and titleText return the same object.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.dalvetor.mobile.R;

public final class ViewRowFlightTopSearchTitleBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView titleText;

    private ViewRowFlightTopSearchTitleBinding(TextView rootView, TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ViewRowFlightTopSearchTitleBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no separate child to find, so changing text through titleText changes the root
        // view directly.
        TextView titleText = (TextView) rootView;

        return new ViewRowFlightTopSearchTitleBinding((TextView) rootView, titleText);
    }

    public static ViewRowFlightTopSearchTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewRowFlightTopSearchTitleBinding inflate(LayoutInflater inflater,
                                                             ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added only on request, so the returned binding's root is always
        // the inflated TextView.
        View root = inflater.inflate(R.layout.view_row_flight_top_search_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
