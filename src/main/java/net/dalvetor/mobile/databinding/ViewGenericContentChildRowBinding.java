/*
 * Binds the generic content child row layout, which is inflated directly into a parent the caller
 * supplies instead of producing a root of its own. inflate adds the layout's views to that parent
 * and then runs bind on the parent. The binding's root is therefore the parent ViewGroup, and the
 * four child views are found inside it by id.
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

public final class ViewGenericContentChildRowBinding implements ViewBinding {
    public final ImageView iconImage;
    /**
     * Holds whatever view bind received. After inflate, this is the caller's parent ViewGroup, not
     * a view created from the layout.
     */
    private final View rootView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView detailText;

    private ViewGenericContentChildRowBinding(View view, TextView textView, ImageView imageView, TextView textView2, TextView textView3) {
        this.rootView = view;
        this.titleText = textView;
        this.iconImage = imageView;
        this.subtitleText = textView2;
        this.detailText = textView3;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up title, icon, subtitle and detail in that order, updating i before each lookup. If
     * any lookup returns null, the exception reports the resource name of the first id that was
     * missing.
     */
    public static ViewGenericContentChildRowBinding bind(View view) {
        int i = R.id.childTitleText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.childTitleText);
        if (textView != null) {
            i = R.id.childIconImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.childIconImage);
            if (imageView != null) {
                i = R.id.childSubtitleText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.childSubtitleText);
                if (textView2 != null) {
                    i = R.id.detailText;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.detailText);
                    if (textView3 != null) {
                        return new ViewGenericContentChildRowBinding(view, textView, imageView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * A null parent is rejected up front with a NullPointerException whose message is "parent".
     * The two-argument inflate attaches the layout's views to viewGroup, and bind then searches
     * viewGroup itself.
     */
    public static ViewGenericContentChildRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.view_generic_content_child_row, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
