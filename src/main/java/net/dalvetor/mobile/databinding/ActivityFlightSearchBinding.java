/*
 * Binds the activity_flight_search layout to typed fields: a back button, a results RecyclerView,
 * and a search row of an EditText between two image buttons. The CoordinatorLayout root is also
 * exposed as coordinator. inflate defers to bind, which finds the six children in order and throws
 * with the resource name of the first one missing.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.dalvetor.mobile.R;

public final class ActivityFlightSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from the flightBackButton id, the same id the flight list binding uses for its
   * filterButton.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView resultsList;

  /**
   * Filled from the searchLeadingButton id.
   */
  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final EditText searchInput;

  /**
   * Filled from the searchTrailingButton id.
   */
  @NonNull
  public final ImageButton searchButton;

  private ActivityFlightSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton backButton, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView resultsList, @NonNull ImageButton clearButton,
      @NonNull LinearLayout searchLayout, @NonNull EditText searchInput,
      @NonNull ImageButton searchButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.coordinator = coordinator;
    this.resultsList = resultsList;
    this.clearButton = clearButton;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlightSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlightSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. Attaching happens below when attachToParent is
    // true and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_flight_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlightSearchBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks out with id still set to that step's id, so the exception
    // names the first absent child in this order.
    missingId: {
      id = R.id.flightBackButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The coordinator is the root cast rather than a child lookup, so it is the same object that
      // getRoot returns.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.resultsList;
      RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.searchLeadingButton;
      ImageButton clearButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchTrailingButton;
      ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      return new ActivityFlightSearchBinding((CoordinatorLayout) rootView, backButton, coordinator,
          resultsList, clearButton, searchLayout, searchInput, searchButton);
    }
    // Only reached by a break; getResourceName converts the failing id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
