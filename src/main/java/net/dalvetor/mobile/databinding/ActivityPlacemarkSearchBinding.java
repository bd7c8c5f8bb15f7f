/*
 * Holds the views of the placemark search layout: a LinearLayout, a nested search include binding
 * and a result RecyclerView under a CoordinatorLayout root. inflate creates the layout and passes
 * its root to bind. bind looks the children up in order, wraps the include, and either builds the
 * holder or throws NullPointerException naming the first absent id.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.dalvetor.mobile.R;

public final class ActivityPlacemarkSearchBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final LinearLayout linearLayout;

  /**
   * Same instance as rootView; bind takes it from the root, not from a lookup.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final IncludeSearchBinding searchBinding;

  public final RecyclerView recyclerView;

  private ActivityPlacemarkSearchBinding(CoordinatorLayout rootView,
      LinearLayout linearLayout, CoordinatorLayout coordinatorLayout,
      IncludeSearchBinding searchBinding, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.searchBinding = searchBinding;
    this.recyclerView = recyclerView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityPlacemarkSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPlacemarkSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true the view is added
    // afterwards, and a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.activity_placemark_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPlacemarkSearchBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.searchBinding;
      View searchBinding = ViewBindings.findChildViewById(rootView, id);
      if (searchBinding == null) {
        break missingId;
      }
      // The include is found as a plain View and converted by IncludeSearchBinding.bind before the
      // list lookup. An exception there therefore ends bind before searchRecyclerView is checked.
      IncludeSearchBinding binding_searchBinding = IncludeSearchBinding.bind(searchBinding);

      // The recyclerView field is read from id searchRecyclerView, and that is the name shown in
      // the error if the view is absent.
      id = R.id.searchRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityPlacemarkSearchBinding((CoordinatorLayout) rootView, linearLayout,
          coordinatorLayout, binding_searchBinding, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
