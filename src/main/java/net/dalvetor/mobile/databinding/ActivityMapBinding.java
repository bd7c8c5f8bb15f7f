/*
 * Builds a typed holder for the map screen layout, with field access to its header, footer, map
 * view, back button, two frames and two nested include bindings. Callers either inflate the layout
 * through an inflate overload or pass an existing root to bind. Both paths end in bind, which
 * resolves each required child by id and fails on the first one missing. All fields are set once
 * in the private constructor.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valrorio.meridian.maps.MapView;

import net.dalvetor.mobile.R;

public final class ActivityMapBinding implements ViewBinding {
  /**
   * Held as CoordinatorLayout because bind casts the root to that type. A layout with another root
   * type passes every lookup and then throws ClassCastException at that cast.
   */
  private final CoordinatorLayout rootView;

  public final IncludeFilterBinding filterBinding;

  public final LinearLayout headerLayout;

  public final MapView mapView;

  public final LinearLayout footerLayout;

  public final ImageButton backButton;

  public final FrameLayout overlayFrame;

  public final IncludeSearchBinding searchBinding;

  public final FrameLayout mapFrame;

  private ActivityMapBinding(CoordinatorLayout rootView,
      IncludeFilterBinding filterBinding, LinearLayout headerLayout,
      MapView mapView, LinearLayout footerLayout,
      ImageButton backButton, FrameLayout overlayFrame,
      IncludeSearchBinding searchBinding, FrameLayout mapFrame) {
    this.rootView = rootView;
    this.filterBinding = filterBinding;
    this.headerLayout = headerLayout;
    this.mapView = mapView;
    this.footerLayout = footerLayout;
    this.backButton = backButton;
    this.overlayFrame = overlayFrame;
    this.searchBinding = searchBinding;
    this.mapFrame = mapFrame;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent only for layout
    // params and return the layout root, which is what bind needs. Attaching is done by hand
    // afterwards, and a null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and id is reassigned before each one, so after a break it names
   * the first absent view. For example, if mapView and mapFrame are both missing, only mapView is
   * reported.
   */
  public static ActivityMapBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.filterBinding;
      View filterBinding = ViewBindings.findChildViewById(rootView, id);
      if (filterBinding == null) {
        break missingId;
      }
      // The include is found as a plain View and passed to IncludeFilterBinding.bind. An exception
      // thrown there leaves bind directly and bypasses the missing id report.
      IncludeFilterBinding binding_filterBinding = IncludeFilterBinding.bind(filterBinding);

      id = R.id.headerLayout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.overlayFrame;
      FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.searchBinding;
      View searchBinding = ViewBindings.findChildViewById(rootView, id);
      if (searchBinding == null) {
        break missingId;
      }
      IncludeSearchBinding binding_searchBinding = IncludeSearchBinding.bind(searchBinding);

      id = R.id.mapFrame;
      FrameLayout mapFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      return new ActivityMapBinding((CoordinatorLayout) rootView, binding_filterBinding,
          headerLayout, mapView, footerLayout, backButton, overlayFrame, binding_searchBinding,
          mapFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
