/*
 * Binds one waiting times row: a LinearLayout root with two TextViews found by the firstTimeText
 * and secondTimeText IDs. bind looks up the first, then the second, and on the first miss throws a
 * NullPointerException carrying that resource name. The inflate overloads build the row detached
 * and hand it to bind.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvetor.mobile.R;

public final class ViewWaitingTimesRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView firstTimeText;

    public final TextView secondTimeText;

    private ViewWaitingTimesRowBinding(LinearLayout rootView, TextView firstTimeText,
                                       TextView secondTimeText) {
        this.rootView = rootView;
        this.firstTimeText = firstTimeText;
        this.secondTimeText = secondTimeText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewWaitingTimesRowBinding bind(View rootView) {
        int id;
        // Each miss breaks with id already set to that lookup's ID, so the single message line
        // after the block covers both children. A missing second text means the first one was
        // found.
        missingId: {
            id = R.id.firstTimeText;
            TextView firstTimeText = ViewBindings.findChildViewById(rootView, id);
            if (firstTimeText == null) {
                break missingId;
            }

            id = R.id.secondTimeText;
            TextView secondTimeText = ViewBindings.findChildViewById(rootView, id);
            if (secondTimeText == null) {
                break missingId;
            }

            return new ViewWaitingTimesRowBinding((LinearLayout) rootView, firstTimeText,
                    secondTimeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewWaitingTimesRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewWaitingTimesRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToParent only controls the addView below; the inflation itself never attaches.
        View root = inflater.inflate(R.layout.view_waiting_times_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
