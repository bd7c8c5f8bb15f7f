/*
 * Holds the views of a generic content screen under a CoordinatorLayout root: app bar, header,
 * content, footer and bottom layouts, overlay and plain frames, three images, a list, a message
 * text, a scroll view and a nested contextual message binding. Callers get an instance from either
 * inflate overload, which inflates the layout and calls bind, or from bind directly on an existing
 * root. bind checks all fourteen children before building anything, so none of the looked-up views
 * is null when the constructor runs.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.jalsanix.widget.M2TextView;

import net.dalvetor.mobile.R;

public final class FragmentGenericContentRootBinding implements ViewBinding {
  /**
   * Declared as CoordinatorLayout because bind casts the root to that type when building the
   * holder; getRoot returns it with that narrower type.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final LinearLayout headerLayout;

  public final LinearLayout contentLayout;

  public final FrameLayout frameLayout;

  public final LinearLayout footerLayout;

  public final FrameLayout overlayFrame;

  public final ImageView headerIcon;

  public final ImageView logoImage;

  public final ImageView emptyImage;

  public final LinearLayout bottomLayout;

  public final RecyclerView recyclerView;

  public final M2TextView messageText;

  /**
   * A binding for the included contextual message view, not a view itself. bind creates it from
   * the child with id contextualMessage.
   */
  public final ViewContextualMessageBinding contextualMessage;

  public final NestedScrollView scrollView;

  /**
   * Private, so the only way to build an instance is through bind, after every lookup has
   * succeeded.
   */
  private FragmentGenericContentRootBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, LinearLayout headerLayout,
      LinearLayout contentLayout, FrameLayout frameLayout,
      LinearLayout footerLayout, FrameLayout overlayFrame,
      ImageView headerIcon, ImageView logoImage, ImageView emptyImage,
      LinearLayout bottomLayout, RecyclerView recyclerView,
      M2TextView messageText, ViewContextualMessageBinding contextualMessage,
      NestedScrollView scrollView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.footerLayout = footerLayout;
    this.overlayFrame = overlayFrame;
    this.headerIcon = headerIcon;
    this.logoImage = logoImage;
    this.emptyImage = emptyImage;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.messageText = messageText;
    this.contextualMessage = contextualMessage;
    this.scrollView = scrollView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentGenericContentRootBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGenericContentRootBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes layout params because attachToRoot is false. This
    // keeps the returned view the layout root that bind expects. Attaching to a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_generic_content_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fourteen lookups run one after another in field order. Because id is updated before each
   * lookup, after a break it holds the first missing id. For example, if both headerIcon and
   * scrollView are absent, only headerIcon is reported; once it exists, the next call reports
   * scrollView.
   */
  public static FragmentGenericContentRootBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Several fields read ids with a content prefix: appBarLayout from contentAppBarLayout,
      // headerLayout from contentHeaderLayout, footerLayout from contentFooterLayout, overlayFrame
      // from contentOverlayFrame and recyclerView from contentRecyclerView. Error messages use
      // those id names.
      id = R.id.contentAppBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.contentHeaderLayout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.contentFooterLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.contentOverlayFrame;
      FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.contentRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.messageText;
      M2TextView messageText = (M2TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.contextualMessage;
      View contextualMessage = ViewBindings.findChildViewById(rootView, id);
      if (contextualMessage == null) {
        break missingId;
      }
      // The included view is converted before scrollView is checked. An exception thrown by
      // ViewContextualMessageBinding.bind therefore escapes before a missing scrollView could be
      // reported.
      ViewContextualMessageBinding binding_contextualMessage = ViewContextualMessageBinding.bind(contextualMessage);

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast here is the last check. A root that is not a CoordinatorLayout passes all
      // lookups and then fails with ClassCastException.
      return new FragmentGenericContentRootBinding((CoordinatorLayout) rootView, appBarLayout,
          headerLayout, contentLayout, frameLayout, footerLayout, overlayFrame, headerIcon,
          logoImage, emptyImage, bottomLayout, recyclerView, messageText, binding_contextualMessage,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
