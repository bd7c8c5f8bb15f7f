/*
 * Binds the generic content link button layout, which is merged into a parent the caller supplies.
 * inflate adds the layout's views to the parent, and bind then finds four required children in it.
 * These are a ConstraintLayout Barrier, an icon, a label and a divider. Because bind runs on the
 * parent, the binding's root is the parent, not a view from the layout.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import net.dalvetor.mobile.R;

public final class ViewGenericContentLinkButtonBinding implements ViewBinding {
    public final Barrier buttonBarrier;
    public final View divider;
    public final ImageView iconImage;
    public final TextView labelText;
    /**
     * After inflate, this is the parent that received the layout's views.
     */
    private final View rootView;

    private ViewGenericContentLinkButtonBinding(View view, Barrier barrier, ImageView imageView, TextView textView, View view2) {
        this.rootView = view;
        this.buttonBarrier = barrier;
        this.iconImage = imageView;
        this.labelText = textView;
        this.divider = view2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The lookup order is barrier, icon, label, then divider. i is set to each id just before it
     * is searched, so a missing view is reported by the resource name of the first id not found.
     */
    public static ViewGenericContentLinkButtonBinding bind(View view) {
        int i = R.id.buttonBarrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.buttonBarrier);
        if (barrier != null) {
            i = R.id.linkIconImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.linkIconImage);
            if (imageView != null) {
                i = R.id.linkLabelText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.linkLabelText);
                if (textView != null) {
                    i = R.id.divider;
                    // The divider only needs to be a View, so the lookup result is stored without
                    // a cast and any view class with this id is accepted.
                    View viewFindChildViewById = ViewBindings.findChildViewById(view, R.id.divider);
                    if (viewFindChildViewById != null) {
                        return new ViewGenericContentLinkButtonBinding(view, barrier, imageView, textView, viewFindChildViewById);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The parent is mandatory, because the layout's views are attached to it and it becomes the
     * binding root. A null parent throws a NullPointerException with the message "parent" before
     * any inflation happens.
     */
    public static ViewGenericContentLinkButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.view_generic_content_link_button, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
