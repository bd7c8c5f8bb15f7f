/*
 * Wraps the news screen layout and exposes its root coordinator, a RecyclerView and a toolbar.
 * Every inflate call goes through bind, which resolves the two children by id and throws
 * NullPointerException naming the first one that is absent.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.widget.M2Toolbar;

import net.dalvetor.mobile.R;

public final class ActivityNewsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind fills both fields from the one root view.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final RecyclerView recyclerView;

  public final M2Toolbar toolbar;

  private ActivityNewsBinding(CoordinatorLayout rootView,
      CoordinatorLayout coordinatorLayout, RecyclerView recyclerView,
      M2Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout root itself, which bind
    // needs. The root is added to parent by hand afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewsBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException even if both children exist.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      M2Toolbar toolbar = (M2Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityNewsBinding((CoordinatorLayout) rootView, coordinatorLayout, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
