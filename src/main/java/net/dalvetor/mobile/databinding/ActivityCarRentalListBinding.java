/*
 * Gives typed access to the activity_car_rental_list layout: a RecyclerView, a toolbar and the
 * CoordinatorLayout root, exposed both through getRoot and as the coordinator field. Both inflate
 * overloads end in bind, which looks the two children up by their layout-specific ids and throws
 * if either is absent.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.widget.M2Toolbar;

import net.dalvetor.mobile.R;

public final class ActivityCarRentalListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final M2Toolbar toolbar;

  private ActivityCarRentalListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout coordinator,
      @NonNull M2Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarRentalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarRentalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; it receives the view below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_car_rental_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarRentalListBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips the constructor, and id still holds the id that failed.
    // For example, when only the toolbar is missing, id is carListToolbar's id,
    // carRentalListToolbar.
    missingId: {
      id = R.id.carRentalListRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The coordinator is the root itself, cast rather than searched for, so it can never be
      // reported as missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.carRentalListToolbar;
      M2Toolbar toolbar = (M2Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCarRentalListBinding((CoordinatorLayout) rootView, recyclerView,
          coordinator, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
