/*
 * Binds the activity_main_navigation layout: a CoordinatorLayout root containing a ViewPager and
 * two ComposeViews, one named top and one named bottom. inflate produces the tree and bind
 * resolves the children, returning a binding only when all three are found.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import net.dalvetor.mobile.R;

public final class ActivityMainNavigationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView topComposeView;

  @NonNull
  public final ComposeView bottomComposeView;

  /**
   * Same object as rootView; bind fills it with a cast instead of a lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainNavigationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView topComposeView, @NonNull ComposeView bottomComposeView,
      @NonNull CoordinatorLayout coordinator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.topComposeView = topComposeView;
    this.bottomComposeView = bottomComposeView;
    this.coordinator = coordinator;
    this.viewPager = viewPager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only provides layout params. It gets the view below
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNavigationBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is topComposeView, bottomComposeView, viewPager. A break leaves id at the
    // first one not found, so that is the id reported.
    missingId: {
      id = R.id.topComposeView;
      ComposeView topComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (topComposeView == null) {
        break missingId;
      }

      id = R.id.bottomComposeView;
      ComposeView bottomComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (bottomComposeView == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root of the wrong type throws ClassCastException
      // only after both ComposeViews have been found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainNavigationBinding((CoordinatorLayout) rootView, topComposeView,
          bottomComposeView, coordinator, viewPager);
    }
    // Only a break reaches here, with id holding the child that failed; its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
