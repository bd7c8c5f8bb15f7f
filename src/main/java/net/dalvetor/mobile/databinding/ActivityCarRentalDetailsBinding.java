/*
 * Maps the activity_car_rental_details layout onto typed fields: header and detail texts, two
 * images, a RecyclerView, a toolbar and a content layout. inflate creates the view tree and hands
 * it to bind. bind resolves the children one at a time in a fixed order, then either returns a
 * fully populated binding or throws, naming the first child it could not find. The
 * CoordinatorLayout root is held twice, once as the private root and once as the public
 * coordinator field.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.widget.M2Toolbar;

import net.dalvetor.mobile.R;

public final class ActivityCarRentalDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds the same object as rootView; bind assigns it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final M2Toolbar toolbar;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView detailText;

  private ActivityCarRentalDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView headerText, @NonNull LinearLayout contentLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull M2Toolbar toolbar,
      @NonNull ImageView logoImage, @NonNull ImageView iconImage,
      @NonNull RecyclerView recyclerView, @NonNull TextView nameText,
      @NonNull TextView detailText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.logoImage = logoImage;
    this.iconImage = iconImage;
    this.recyclerView = recyclerView;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarRentalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarRentalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent only supplies layout params. The view joins
    // the parent below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_car_rental_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarRentalDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null the break leaves id pointing
    // at that view. The order here decides which view is reported when several are absent.
    missingId: {
      id = R.id.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // No lookup is made for the coordinator, so it can never trigger the missing-id path; a root
      // that is not a CoordinatorLayout fails here with ClassCastException instead.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // The field called toolbar is filled from the carRentalDetailsToolbar id, not from an id
      // named toolbar.
      id = R.id.carRentalDetailsToolbar;
      M2Toolbar toolbar = (M2Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      return new ActivityCarRentalDetailsBinding((CoordinatorLayout) rootView, headerText,
          contentLayout, coordinator, toolbar, logoImage, iconImage, recyclerView, nameText,
          detailText);
    }
    // getResourceName turns the int id into its full resource name for the message, e.g.
    // "net.dalvetor.mobile:id/logoImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
