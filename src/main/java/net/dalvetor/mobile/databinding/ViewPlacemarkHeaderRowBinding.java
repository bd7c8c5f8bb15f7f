/*
 * Wraps the header row layout, whose root is itself a TextView with no child views to look up, so
 * bind only checks for null and casts. Both inflate overloads inflate without attaching and add
 * the view to parent afterwards only when asked.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.dalvetor.mobile.R;

public final class ViewPlacemarkHeaderRowBinding implements ViewBinding {
    private final TextView rootView;

    private ViewPlacemarkHeaderRowBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ViewPlacemarkHeaderRowBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewPlacemarkHeaderRowBinding((TextView) rootView);
    }

    public static ViewPlacemarkHeaderRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewPlacemarkHeaderRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater apply the parent's layout
        // params, while attaching is left to the addView below.
        View root = inflater.inflate(R.layout.view_placemark_header_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
