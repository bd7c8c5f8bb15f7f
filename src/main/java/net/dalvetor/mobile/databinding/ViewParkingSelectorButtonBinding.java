/*
 * Binds the parking selector button layout, whose root is a LinearLayout. The root holds an icon,
 * a ComposeView and a label. The inflate overloads create the view and pass it to bind, which
 * requires all three children. The root also serves as buttonLayout, so both fields refer to the
 * same object.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import net.dalvetor.mobile.R;

public final class ViewParkingSelectorButtonBinding implements ViewBinding {
    public final LinearLayout buttonLayout;
    /**
     * A ComposeView embeds Compose UI in this View-based layout. The binding only exposes it, and
     * callers set its content.
     */
    public final ComposeView composeView;
    public final ImageView iconImage;
    public final TextView labelText;
    private final LinearLayout rootView;

    private ViewParkingSelectorButtonBinding(LinearLayout linearLayout, ImageView imageView, ComposeView composeView, LinearLayout linearLayout2, TextView textView) {
        this.rootView = linearLayout;
        this.iconImage = imageView;
        this.composeView = composeView;
        this.buttonLayout = linearLayout2;
        this.labelText = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The icon and the ComposeView are looked up first, with i updated before each lookup. The
     * button layout is the root, so it is obtained by a cast rather than a lookup. The label comes
     * last. The exception names the first required id that was not found.
     */
    public static ViewParkingSelectorButtonBinding bind(View view) {
        int i = R.id.selectorIconImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.selectorIconImage);
        if (imageView != null) {
            i = R.id.parkingInfoComposeView;
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.parkingInfoComposeView);
            if (composeView != null) {
                LinearLayout linearLayout = (LinearLayout) view;
                i = R.id.selectorLabelText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.selectorLabelText);
                if (textView != null) {
                    // The root LinearLayout is passed twice, once as the root and once as
                    // buttonLayout.
                    return new ViewParkingSelectorButtonBinding(linearLayout, imageView, composeView, linearLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewParkingSelectorButtonBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot set to false and adds the view to viewGroup only when z is true.
     * viewGroup must not be null in that case.
     */
    public static ViewParkingSelectorButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.view_parking_selector_button, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
