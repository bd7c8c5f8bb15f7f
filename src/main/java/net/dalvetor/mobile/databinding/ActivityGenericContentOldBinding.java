/*
 * Binds the activity_generic_content_old layout: a CoordinatorLayout root with a FrameLayout
 * content container and a toolbar. It matches the generic content binding except for the toolbar.
 * bind also requires the toolbar, looking it up by the genericContentToolbar id after the
 * container.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalsanix.widget.M2Toolbar;

import net.dalvetor.mobile.R;

public final class ActivityGenericContentOldBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, assigned by casting the root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final M2Toolbar toolbar;

  private ActivityGenericContentOldBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout contentContainer,
      @NonNull M2Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenericContentOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenericContentOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The view is added to it below only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_generic_content_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenericContentOldBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so if both children are absent the error names
    // contentContainer, the first one searched.
    missingId: {
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.contentContainer;
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.genericContentToolbar;
      M2Toolbar toolbar = (M2Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityGenericContentOldBinding((CoordinatorLayout) rootView, coordinator,
          contentContainer, toolbar);
    }
    // Reached only by a break; getResourceName gives the readable name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
