/*
 * Binds the waiting times view, a RelativeLayout root holding an icon, a title, a layout for the
 * times and a time text. The root is exposed twice, through getRoot() and as contentLayout. The
 * four children are looked up in that order, and the first one missing is reported by resource
 * name in a NullPointerException. The inflate overloads create the view detached, add it to parent
 * only on request, and bind it.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvetor.mobile.R;

public final class ViewWaitingTimesBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Same object as rootView; bind sets both from the one view passed in.
     */
    public final RelativeLayout contentLayout;

    public final ImageView iconView;

    public final TextView titleText;

    public final LinearLayout timesLayout;

    public final TextView timeText;

    private ViewWaitingTimesBinding(RelativeLayout rootView, RelativeLayout contentLayout,
                                    ImageView iconView, TextView titleText, LinearLayout timesLayout, TextView timeText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.timesLayout = timesLayout;
        this.timeText = timeText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ViewWaitingTimesBinding bind(View rootView) {
        // This cast happens before any lookup, so a root that is not a RelativeLayout fails with a
        // ClassCastException before any missing child can be reported.
        RelativeLayout contentLayout = (RelativeLayout) rootView;

        int id;
        missingId: {
            id = R.id.waitingIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.waitingTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.timesLayout;
            LinearLayout timesLayout = ViewBindings.findChildViewById(rootView, id);
            if (timesLayout == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            return new ViewWaitingTimesBinding((RelativeLayout) rootView, contentLayout, iconView,
                    titleText, timesLayout, timeText);
        }
        // Reached only after a break, with id set to the child that was not found, for example
        // timeText when the other three were present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewWaitingTimesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewWaitingTimesBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Detached inflation keeps parent out of what bind receives.
        View root = inflater.inflate(R.layout.view_waiting_times, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
