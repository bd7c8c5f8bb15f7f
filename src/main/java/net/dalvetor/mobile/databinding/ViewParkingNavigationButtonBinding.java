/*
 * Binds the parking navigation button layout, whose root is a LinearLayout. The inflate overloads
 * create the view and pass it to bind. bind finds an icon, an arrow image and a label among the
 * root's children. The root also serves as the button layout, so rootView and buttonLayout always
 * refer to the same object.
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

import net.dalvetor.mobile.R;

public final class ViewParkingNavigationButtonBinding implements ViewBinding {
    public final ImageView arrowImage;
    /**
     * This field is the same LinearLayout as rootView. bind passes the root in for both
     * parameters.
     */
    public final LinearLayout buttonLayout;
    public final ImageView iconImage;
    public final TextView labelText;
    private final LinearLayout rootView;

    private ViewParkingNavigationButtonBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout2, TextView textView) {
        this.rootView = linearLayout;
        this.iconImage = imageView;
        this.arrowImage = imageView2;
        this.buttonLayout = linearLayout2;
        this.labelText = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The icon and the arrow are looked up first, with i updated before each lookup. Because the
     * button layout is the root itself, it is obtained by casting the root rather than by a child
     * lookup. The label is searched last. A missing view is reported by the resource name of the
     * first id not found.
     */
    public static ViewParkingNavigationButtonBinding bind(View view) {
        int i = R.id.navigationIconImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.navigationIconImage);
        if (imageView != null) {
            i = R.id.arrowImage;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.arrowImage);
            if (imageView2 != null) {
                LinearLayout linearLayout = (LinearLayout) view;
                i = R.id.navigationLabelText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.navigationLabelText);
                if (textView != null) {
                    // The same linearLayout is passed twice, once as the root and once as
                    // buttonLayout.
                    return new ViewParkingNavigationButtonBinding(linearLayout, imageView, imageView2, linearLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewParkingNavigationButtonBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot set to false and attaches the view only when z is true. viewGroup
     * must be non-null in that case, because addView is called on it.
     */
    public static ViewParkingNavigationButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.view_parking_navigation_button, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
