/*
 * Binds the icon, title and subtitle row layout, which is merged into a parent the caller
 * supplies. inflate attaches the layout's views to that parent and then calls bind on the parent.
 * bind requires a leading icon, a title, a subtitle and a trailing icon, and throws if any of them
 * is missing. The binding's root is the parent the views were added to.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.dalvetor.mobile.R;

public final class ViewIconTitleSubtitleRowBinding implements ViewBinding {
    public final ImageView iconImage;
    /**
     * Holds the view given to bind. After inflate, this is the caller's parent rather than a root
     * from the layout.
     */
    private final View rootView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView trailingIcon;

    private ViewIconTitleSubtitleRowBinding(View view, ImageView imageView, TextView textView, TextView textView2, ImageView imageView2) {
        this.rootView = view;
        this.iconImage = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.trailingIcon = imageView2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Searches rowIconImage, rowTitleText, rowSubtitleText and trailingIcon in order, setting i
     * before each lookup. For example, if the first three are found but trailingIcon is not, the
     * message names R.id.trailingIcon.
     */
    public static ViewIconTitleSubtitleRowBinding bind(View view) {
        int i = R.id.rowIconImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.rowIconImage);
        if (imageView != null) {
            i = R.id.rowTitleText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.rowTitleText);
            if (textView != null) {
                i = R.id.rowSubtitleText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.rowSubtitleText);
                if (textView2 != null) {
                    i = R.id.trailingIcon;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.trailingIcon);
                    if (imageView2 != null) {
                        return new ViewIconTitleSubtitleRowBinding(view, imageView, textView, textView2, imageView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * A null viewGroup is rejected with a NullPointerException whose message is "parent".
     * Otherwise the layout is inflated into it, and the same viewGroup is passed to bind.
     */
    public static ViewIconTitleSubtitleRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.view_icon_title_subtitle_row, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
