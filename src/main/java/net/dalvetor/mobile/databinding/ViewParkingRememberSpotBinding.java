/*
 * Binds the parking remember spot layout, which is merged into a parent the caller supplies.
 * inflate adds the layout's views to that parent and binds against the parent. The result holds a
 * CardView, an icon and a label, and its root is the caller's parent rather than a view from the
 * layout.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import net.dalvetor.mobile.R;

public final class ViewParkingRememberSpotBinding implements ViewBinding {
    public final CardView cardView;
    public final ImageView iconImage;
    public final TextView labelText;
    /**
     * After inflate, this is the parent that received the layout's views.
     */
    private final View rootView;

    private ViewParkingRememberSpotBinding(View view, CardView cardView, ImageView imageView, TextView textView) {
        this.rootView = view;
        this.cardView = cardView;
        this.iconImage = imageView;
        this.labelText = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up card_view, spotIconImage and spotLabelText in that order, setting i before each
     * lookup. The exception therefore reports the first of the three ids that was missing.
     */
    public static ViewParkingRememberSpotBinding bind(View view) {
        int i = R.id.card_view;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.card_view);
        if (cardView != null) {
            i = R.id.spotIconImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.spotIconImage);
            if (imageView != null) {
                i = R.id.spotLabelText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.spotLabelText);
                if (textView != null) {
                    return new ViewParkingRememberSpotBinding(view, cardView, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * A null parent is rejected with a NullPointerException whose message is "parent". Otherwise
     * the layout is inflated into it and the parent itself is bound.
     */
    public static ViewParkingRememberSpotBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.view_parking_remember_spot, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
