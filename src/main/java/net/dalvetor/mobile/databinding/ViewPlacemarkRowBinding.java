/*
 * Locates the image, card, title and subtitle children of a placemark row whose root is a
 * LinearLayout, and exposes them as final fields. bind looks them up in that order and stops at
 * the first one missing, reporting its resource name in a NullPointerException. The inflate
 * overloads create the row and delegate to bind.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvetor.mobile.R;

public final class ViewPlacemarkRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView imageView;

    public final CardView cardView;

    public final TextView titleText;

    public final TextView subtitleText;

    private ViewPlacemarkRowBinding(LinearLayout rootView, ImageView imageView, CardView cardView,
                                    TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewPlacemarkRowBinding bind(View rootView) {
        int id;
        // On a break, id is the ID that was just searched, which is what the message after the
        // block reports. For example, if card_view is absent, imageView was found and the message
        // names card_view.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root cast happens only after all four children are found, so a missing child is
            // reported before a root that is not a LinearLayout could fail the cast.
            return new ViewPlacemarkRowBinding((LinearLayout) rootView, imageView, cardView,
                    titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewPlacemarkRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewPlacemarkRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflated without attaching, so bind receives the row root rather than the parent.
        View root = inflater.inflate(R.layout.view_placemark_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
