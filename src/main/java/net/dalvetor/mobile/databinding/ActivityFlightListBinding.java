/*
 * Binds the activity_flight_list layout. Its CoordinatorLayout root holds a flight RecyclerView,
 * departure and arrival radio buttons in a RadioGroup, a search row, and empty and progress
 * containers. inflate creates the tree and always finishes in bind, which looks up the twelve
 * children in a fixed order and stops at the first one not found. Several fields are filled from
 * ids whose names differ from the field names. Anyone changing the layout must match the ids used
 * in bind, not the field names.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.widget.M2RadioButton;

import net.dalvetor.mobile.R;

public final class ActivityFlightListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Bound to the flightBackButton id.
   */
  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final M2RadioButton departuresRadio;

  @NonNull
  public final M2RadioButton arrivalsRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout emptyContainer;

  /**
   * Bound to the searchLeadingButton id.
   */
  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final EditText searchInput;

  /**
   * Bound to the searchTrailingButton id.
   */
  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FrameLayout progressContainer;

  private ActivityFlightListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageButton filterButton,
      @NonNull M2RadioButton departuresRadio, @NonNull M2RadioButton arrivalsRadio,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout emptyContainer, @NonNull ImageButton searchButton,
      @NonNull LinearLayout searchLayout, @NonNull EditText searchInput,
      @NonNull ImageButton clearButton, @NonNull TextView emptyText,
      @NonNull FrameLayout progressContainer) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.filterButton = filterButton;
    this.departuresRadio = departuresRadio;
    this.arrivalsRadio = arrivalsRadio;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.emptyContainer = emptyContainer;
    this.searchButton = searchButton;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.emptyText = emptyText;
    this.progressContainer = progressContainer;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlightListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. The view is attached below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_flight_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlightListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search, so a break leaves the id of the first absent view. For
    // example, if every search view is absent, searchLeadingButton is reported, since it is looked
    // up before searchLayout, searchInput and searchTrailingButton.
    missingId: {
      // The root cast comes first and involves no lookup, so a root that is not a
      // CoordinatorLayout fails with ClassCastException before any id is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.flightBackButton;
      ImageButton filterButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.departuresRadio;
      M2RadioButton departuresRadio = (M2RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (departuresRadio == null) {
        break missingId;
      }

      id = R.id.arrivalsRadio;
      M2RadioButton arrivalsRadio = (M2RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (arrivalsRadio == null) {
        break missingId;
      }

      // The RadioGroup is searched after both radio buttons, so a missing departuresRadio is
      // reported ahead of a missing group.
      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.flightListRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      FrameLayout emptyContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.searchLeadingButton;
      ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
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
      ImageButton clearButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      return new ActivityFlightListBinding((CoordinatorLayout) rootView, coordinator, filterButton,
          departuresRadio, arrivalsRadio, radioGroup, recyclerView, emptyContainer, searchButton,
          searchLayout, searchInput, clearButton, emptyText, progressContainer);
    }
    // Runs only after a break; the message names the id that the failed step left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
