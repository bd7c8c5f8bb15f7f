/*
 * Binds the parking save button layout, which is merged into a parent the caller supplies. inflate
 * attaches the layout's views to the parent, and bind finds the single required label in it. The
 * binding's root is that parent.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.dalvetor.mobile.R;

public final class ViewParkingSaveButtonBinding implements ViewBinding {
    public final TextView labelText;
    private final View rootView;

    private ViewParkingSaveButtonBinding(View view, TextView textView) {
        this.rootView = view;
        this.labelText = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up the id R.id.spotLabelText, and the error message names that same id if the label is
     * missing. The root is stored as given, with no cast.
     */
    public static ViewParkingSaveButtonBinding bind(View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.spotLabelText);
        if (textView != null) {
            return new ViewParkingSaveButtonBinding(view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.spotLabelText)));
    }

    /**
     * A null parent throws a NullPointerException with the message "parent". Otherwise the
     * layout's views are added to the parent and the parent is bound.
     */
    public static ViewParkingSaveButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.view_parking_save_button, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
