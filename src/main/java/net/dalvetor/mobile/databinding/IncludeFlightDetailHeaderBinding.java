/*
 * Binds the flight detail header layout, whose root is a RelativeLayout, to seven typed children:
 * six text views, four of them M2TextView and two plain TextView, plus an inner LinearLayout.
 * Inflation always ends in bind, which checks the children in a fixed order and throws for the
 * first one absent, so no field is ever left null. ViewFlightDetailsBinding calls bind on a nested
 * view to build its header.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.widget.M2TextView;

import net.dalvetor.mobile.R;

public final class IncludeFlightDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final M2TextView departureText;

  /**
   * flightNumberText and durationText are plain TextView while the other text fields are
   * M2TextView; the assignments in bind cast to these types, so a layout view of a different class
   * throws ClassCastException at bind time.
   */
  @NonNull
  public final TextView flightNumberText;

  @NonNull
  public final M2TextView arrivalText;

  @NonNull
  public final M2TextView statusText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final M2TextView gateText;

  @NonNull
  public final LinearLayout headerLayout;

  private IncludeFlightDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull M2TextView departureText, @NonNull TextView flightNumberText, @NonNull M2TextView arrivalText,
      @NonNull M2TextView statusText, @NonNull TextView durationText, @NonNull M2TextView gateText,
      @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.departureText = departureText;
    this.flightNumberText = flightNumberText;
    this.arrivalText = arrivalText;
    this.statusText = statusText;
    this.durationText = durationText;
    this.gateText = gateText;
    this.headerLayout = headerLayout;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFlightDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFlightDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; the root is added to the parent below only
    // when attachToParent is true, and it is bound in both cases.
    View root = inflater.inflate(R.layout.include_flight_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFlightDetailHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The lookup order decides which ID is reported when several are missing: with both
    // status_text and gate_text absent, the error names status_text because it is checked first.
    missingId: {
      id = R.id.departure_text;
      M2TextView departureText = ViewBindings.findChildViewById(rootView, id);
      if (departureText == null) {
        break missingId;
      }

      id = R.id.flight_number_text;
      TextView flightNumberText = ViewBindings.findChildViewById(rootView, id);
      if (flightNumberText == null) {
        break missingId;
      }

      id = R.id.arrival_text;
      M2TextView arrivalText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }

      id = R.id.status_text;
      M2TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.gate_text;
      M2TextView gateText = ViewBindings.findChildViewById(rootView, id);
      if (gateText == null) {
        break missingId;
      }

      // header_layout is the only non-text child and the last one looked up, so it is reported
      // only if every text view was found.
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a layout whose root is not a
      // RelativeLayout fails here with ClassCastException rather than a missing-view error.
      return new IncludeFlightDetailHeaderBinding((RelativeLayout) rootView, departureText,
          flightNumberText, arrivalText, statusText, durationText, gateText, headerLayout);
    }
    // Converts the ID left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
