/*
 * Binds the logo content list row layout, whose root is a FrameLayout holding a logo image and a
 * content text. The inflate overloads create the view from R.layout.view_logo_content_list_row and
 * pass it to bind. bind looks up both children and fails with the id of the first one it cannot
 * find.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.dalvetor.mobile.R;

public final class ViewLogoContentListRowBinding implements ViewBinding {
    public final TextView contentText;
    public final ImageView logoImage;
    private final FrameLayout rootView;

    private ViewLogoContentListRowBinding(FrameLayout frameLayout, ImageView imageView, TextView textView) {
        this.rootView = frameLayout;
        this.logoImage = imageView;
        this.contentText = textView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Checks logoImage first and then contentText. i is updated before the second lookup, so the
     * message names whichever of the two was absent. The root is cast to FrameLayout only after
     * both children are found.
     */
    public static ViewLogoContentListRowBinding bind(View view) {
        int i = R.id.logoImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.logoImage);
        if (imageView != null) {
            i = R.id.contentText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.contentText);
            if (textView != null) {
                return new ViewLogoContentListRowBinding((FrameLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewLogoContentListRowBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching, so no parent layout params are applied.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attachToRoot set to false, then adds the view to viewGroup only when z
     * is true. viewGroup must be non-null whenever z is true, because addView is called on it.
     */
    public static ViewLogoContentListRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.view_logo_content_list_row, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
