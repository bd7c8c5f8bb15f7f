/*
 * Holds typed references into the activity_flight_details layout. These are header and content
 * containers, back and share image buttons, a status text, a ComposeView, a SwipeRefreshLayout, a
 * FlightDetailsLayout and two action buttons. Creation goes through inflate or bind, and bind
 * searches for all ten children under the LinearLayout root before calling the private
 * constructor, so a returned binding has no null field. A missing child ends the search at that
 * point and raises NullPointerException carrying that child's resource name.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.dalvetor.mobile.R;
import net.dalvetor.mobile.flight.widget.FlightDetailsLayout;

public final class ActivityFlightDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the flightDetailsContentLayout id, which differs from the field name.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageButton backButton;

  /**
   * A Compose host inside this view-based layout; bind only checks that it exists and sets no
   * content on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final FlightDetailsLayout detailsLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Button flightDetailsRemoveButton;

  @NonNull
  public final Button flightDetailsAddFollowButton;

  private ActivityFlightDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageButton backButton,
      @NonNull ComposeView composeView, @NonNull LinearLayout headerLayout,
      @NonNull ImageButton shareButton, @NonNull TextView statusText,
      @NonNull FlightDetailsLayout detailsLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Button flightDetailsRemoveButton, @NonNull Button flightDetailsAddFollowButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.composeView = composeView;
    this.headerLayout = headerLayout;
    this.shareButton = shareButton;
    this.statusText = statusText;
    this.detailsLayout = detailsLayout;
    this.swipeRefresh = swipeRefresh;
    this.flightDetailsRemoveButton = flightDetailsRemoveButton;
    this.flightDetailsAddFollowButton = flightDetailsAddFollowButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the parent only shapes layout params. The separate addView below
    // runs only when attachToParent is true and requires the parent to be non-null.
    View root = inflater.inflate(R.layout.activity_flight_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlightDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id and then searches, so on a null result the break carries that id to the
    // error below. If both the backButton and shareButton views are absent, backButton is reported
    // because it is searched first.
    missingId: {
      id = R.id.flightDetailsContentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      // If a view with this id exists but has another type, the cast throws ClassCastException
      // rather than NullPointerException.
      FlightDetailsLayout detailsLayout = (FlightDetailsLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.flightDetailsRemoveButton;
      Button flightDetailsRemoveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsRemoveButton == null) {
        break missingId;
      }

      id = R.id.flightDetailsAddFollowButton;
      Button flightDetailsAddFollowButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsAddFollowButton == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout for this cast to succeed.
      return new ActivityFlightDetailsBinding((LinearLayout) rootView, contentLayout, backButton,
          composeView, headerLayout, shareButton, statusText, detailsLayout, swipeRefresh,
          flightDetailsRemoveButton, flightDetailsAddFollowButton);
    }
    // Reached only through a break, with id set to the child that was not found; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
