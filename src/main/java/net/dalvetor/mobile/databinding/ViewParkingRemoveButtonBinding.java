/*
 * Binds the parking remove button layout, whose root is a LinearLayout containing one required
 * label. The inflate overloads create the view from R.layout.view_parking_remove_button and pass
 * it to bind, which finds the label or throws.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.dalvetor.mobile.R;

public final class ViewParkingRemoveButtonBinding implements ViewBinding {
    public final TextView labelText;
    private final LinearLayout rootView;

    private ViewParkingRemoveButtonBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.labelText = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is only one lookup, so no tracking variable is needed, and the error message always
     * names R.id.removeLabelText. The root is cast to LinearLayout only after the label is found.
     */
    public static ViewParkingRemoveButtonBinding bind(View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.removeLabelText);
        if (textView != null) {
            return new ViewParkingRemoveButtonBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.removeLabelText)));
    }

    public static ViewParkingRemoveButtonBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot set to false. addView then attaches it only when z
     * is true, which requires a non-null viewGroup.
     */
    public static ViewParkingRemoveButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.view_parking_remove_button, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
