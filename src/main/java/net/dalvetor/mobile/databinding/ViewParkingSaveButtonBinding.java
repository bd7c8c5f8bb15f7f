package net.dalvetor.mobile.databinding;

import R0.a_2;
import R0.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.dalvetor.mobile.R;

/**
 * Binding for R.layout.view_parking_save_button. It is inflated into a caller's parent, which
 * becomes rootView.
 */
public final class ViewParkingSaveButtonBinding implements a_2 {
    public final TextView labelText;
    private final View rootView;

    private ViewParkingSaveButtonBinding(View view, TextView textView) {
        this.rootView = view;
        this.labelText = textView;
    }

    public static ViewParkingSaveButtonBinding bind(View view) {
        // Uses the same spotLabelText ID as ViewParkingRememberSpotBinding, and it is the only
        // required view.
        TextView textView = (TextView) b_2.a(view, R.id.spotLabelText);
        if (textView != null) {
            return new ViewParkingSaveButtonBinding(view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.spotLabelText)));
    }

    public static ViewParkingSaveButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // Attaches to the non-null parent before bind searches it.
            layoutInflater.inflate(R.layout.view_parking_save_button, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
