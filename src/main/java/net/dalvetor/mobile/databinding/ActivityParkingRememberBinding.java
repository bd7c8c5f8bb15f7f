/*
 * Wraps the parking reminder screen layout under a CoordinatorLayout root: an image button,
 * navigation, remove and save buttons, and three selector buttons of the same class. The inflate
 * overloads inflate that layout and hand its root to bind. bind checks the children in declaration
 * order and either returns a filled holder or throws NullPointerException naming the first missing
 * id. The holder only keeps references and adds no listeners or state.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import net.dalvetor.mobile.R;
import net.dalvetor.mobile.parking.views.ParkingNavigationButton;
import net.dalvetor.mobile.parking.views.ParkingRemoveButton;
import net.dalvetor.mobile.parking.views.ParkingSaveButton;
import net.dalvetor.mobile.parking.views.ParkingSelectorButton;

public final class ActivityParkingRememberBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final ImageButton imageButton;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field always equals
   * getRoot().
   */
  public final CoordinatorLayout coordinatorLayout;

  public final ParkingNavigationButton navigationButton;

  public final ParkingRemoveButton removeButton;

  public final ParkingSaveButton saveButton;

  /**
   * The three selector fields share one class and differ only by id (firstSelectorButton,
   * secondSelectorButton, thirdSelectorButton). Swapping those ids in the layout swaps the fields
   * silently, because bind checks the class and not the position.
   */
  public final ParkingSelectorButton firstSelectorButton;

  public final ParkingSelectorButton secondSelectorButton;

  public final ParkingSelectorButton thirdSelectorButton;

  private ActivityParkingRememberBinding(CoordinatorLayout rootView,
      ImageButton imageButton, CoordinatorLayout coordinatorLayout,
      ParkingNavigationButton navigationButton, ParkingRemoveButton removeButton,
      ParkingSaveButton saveButton, ParkingSelectorButton firstSelectorButton,
      ParkingSelectorButton secondSelectorButton,
      ParkingSelectorButton thirdSelectorButton) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.coordinatorLayout = coordinatorLayout;
    this.navigationButton = navigationButton;
    this.removeButton = removeButton;
    this.saveButton = saveButton;
    this.firstSelectorButton = firstSelectorButton;
    this.secondSelectorButton = secondSelectorButton;
    this.thirdSelectorButton = thirdSelectorButton;
  }

  /**
   * Returns the root typed as CoordinatorLayout, which narrows the View return type of
   * ViewBinding, so callers can use coordinator features without a cast.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityParkingRememberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityParkingRememberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching happens in the next step.
    // Passing a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_parking_remember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityParkingRememberBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imageButton;
      ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // The root cast sits between lookups. A non-coordinator root with imageButton missing
      // reports the missing id. With imageButton present, the same root throws ClassCastException
      // here, before the other buttons are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.navigationButton;
      ParkingNavigationButton navigationButton = (ParkingNavigationButton) ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      id = R.id.removeButton;
      ParkingRemoveButton removeButton = (ParkingRemoveButton) ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ParkingSaveButton saveButton = (ParkingSaveButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.firstSelectorButton;
      ParkingSelectorButton firstSelectorButton = (ParkingSelectorButton) ViewBindings.findChildViewById(rootView, id);
      if (firstSelectorButton == null) {
        break missingId;
      }

      id = R.id.secondSelectorButton;
      ParkingSelectorButton secondSelectorButton = (ParkingSelectorButton) ViewBindings.findChildViewById(rootView, id);
      if (secondSelectorButton == null) {
        break missingId;
      }

      id = R.id.thirdSelectorButton;
      ParkingSelectorButton thirdSelectorButton = (ParkingSelectorButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdSelectorButton == null) {
        break missingId;
      }

      return new ActivityParkingRememberBinding((CoordinatorLayout) rootView, imageButton,
          coordinatorLayout, navigationButton, removeButton, saveButton, firstSelectorButton,
          secondSelectorButton, thirdSelectorButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
