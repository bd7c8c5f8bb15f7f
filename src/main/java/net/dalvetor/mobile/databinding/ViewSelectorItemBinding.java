/*
 * Binds one selector entry: a LinearLayout root with an icon and a label found through the
 * selectorIcon and selectorLabel IDs. bind checks the icon first, then the label, and the first
 * missing one is named in a NullPointerException. The inflate overloads create the row detached,
 * optionally add it to parent, then bind it.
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

public final class ViewSelectorItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView iconView;

    public final TextView labelText;

    private ViewSelectorItemBinding(LinearLayout rootView, ImageView iconView, TextView labelText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewSelectorItemBinding bind(View rootView) {
        int id;
        // A break leaves id on the lookup that failed. For example, a missing label means the icon
        // was found and the message names selectorLabel.
        missingId: {
            id = R.id.selectorIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.selectorLabel;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new ViewSelectorItemBinding((LinearLayout) rootView, iconView, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewSelectorItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewSelectorItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflated with attach set to false, so the returned view is the row root, which is what
        // bind expects.
        View root = inflater.inflate(R.layout.view_selector_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
