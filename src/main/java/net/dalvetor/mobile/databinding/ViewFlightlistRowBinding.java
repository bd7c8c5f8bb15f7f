/*
 * Gives typed access to the views of the flight list row layout, whose root is a RelativeLayout.
 * Both inflate overloads build the view from R.layout.view_flightlist_row and then hand it to
 * bind. bind checks that all nine required children exist before building the binding. Every field
 * is final and set once by the private constructor, so a binding keeps pointing at the same views
 * for its whole life.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsanix.widget.M2TextView;

import net.dalvetor.mobile.R;

public final class ViewFlightlistRowBinding implements ViewBinding {
    public final LinearLayout detailsLayout;
    public final TextView extraText;
    /**
     * Kept private and returned by getRoot. It is the same view that was passed to bind, cast to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final TextView primaryText;
    /**
     * primaryValue and secondaryValue are M2TextView rather than plain TextView. The layout must
     * declare that class for these ids, or the casts in bind throw ClassCastException.
     */
    public final M2TextView primaryValue;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final M2TextView secondaryValue;
    public final TextView statusText;
    public final TextView timeText;

    /**
     * The parameter order follows bind's lookup order, not the field declaration order. Several
     * parameters share the TextView type, so reordering the arguments would compile but silently
     * swap which TextView lands in which field.
     */
    private ViewFlightlistRowBinding(RelativeLayout relativeLayout, TextView textView, M2TextView m2TextView, TextView textView2, TextView textView3, M2TextView m2TextView2, TextView textView4, TextView textView5, LinearLayout linearLayout, TextView textView6) {
        this.rootView = relativeLayout;
        this.primaryText = textView;
        this.primaryValue = m2TextView;
        this.secondaryText = textView2;
        this.tertiaryText = textView3;
        this.secondaryValue = m2TextView2;
        this.statusText = textView4;
        this.timeText = textView5;
        this.detailsLayout = linearLayout;
        this.extraText = textView6;
    }

    /**
     * Searches the root's children for each id in a fixed order and returns a binding only if all
     * nine are found. Before each lookup, i is set to the id about to be searched, so on failure
     * it names the first missing view. For example, if primaryText and primaryValue are found but
     * secondaryText is not, i holds R.id.secondaryText and the message reports that name. If the
     * root is not a RelativeLayout, bind fails with ClassCastException at the final cast instead.
     */
    public static ViewFlightlistRowBinding bind(View view) {
        int i = R.id.primaryText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.primaryText);
        if (textView != null) {
            i = R.id.primaryValue;
            M2TextView m2TextView = (M2TextView) ViewBindings.findChildViewById(view, R.id.primaryValue);
            if (m2TextView != null) {
                i = R.id.secondaryText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.secondaryText);
                if (textView2 != null) {
                    i = R.id.tertiaryText;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tertiaryText);
                    if (textView3 != null) {
                        i = R.id.secondaryValue;
                        M2TextView m2TextView2 = (M2TextView) ViewBindings.findChildViewById(view, R.id.secondaryValue);
                        if (m2TextView2 != null) {
                            i = R.id.statusText;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.statusText);
                            if (textView4 != null) {
                                i = R.id.timeText;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.timeText);
                                if (textView5 != null) {
                                    i = R.id.detailsLayout;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.detailsLayout);
                                    if (linearLayout != null) {
                                        i = R.id.extraText;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.extraText);
                                        if (textView6 != null) {
                                            return new ViewFlightlistRowBinding((RelativeLayout) view, textView, m2TextView, textView2, textView3, m2TextView2, textView4, textView5, linearLayout, textView6);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after some lookup returned null. getResourceName turns the integer
        // id in i into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Passes a null parent and false, so the row gets no layout params from any parent and is not
     * attached anywhere.
     */
    public static ViewFlightlistRowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout is always inflated with attachToRoot set to false. A parent, when given, only
     * supplies layout params at this step. Attaching happens separately through addView, and only
     * when z is true. viewGroup may be null only when z is false, because addView is called on it
     * otherwise.
     */
    public static ViewFlightlistRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.view_flightlist_row, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
