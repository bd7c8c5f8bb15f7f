/*
 * Wraps the layout shown when a placemark search has no input. The layout has no id-bound
 * children, so the binding holds only its LinearLayout root. The inflate overloads create the view
 * and pass it to bind, which only checks for null and casts.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.dalvetor.mobile.R;

public final class ViewNoInputPlacemarkSearchBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ViewNoInputPlacemarkSearchBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No children are looked up. A null view throws a NullPointerException with the message
     * "rootView", and a non-LinearLayout view throws ClassCastException at the cast.
     */
    public static ViewNoInputPlacemarkSearchBinding bind(View view) {
        if (view != null) {
            return new ViewNoInputPlacemarkSearchBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static ViewNoInputPlacemarkSearchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot set to false, and addView attaches it only when z
     * is true. That case needs a non-null viewGroup.
     */
    public static ViewNoInputPlacemarkSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.view_no_input_placemark_search, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
