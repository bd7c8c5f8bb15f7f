/*
 * Binds the view_dashboard_notifications layout, a LinearLayout holding one SwitchCompat. inflate
 * creates the view and hands it to bind, which finds the switch by ID, throws naming
 * notification_switch if it is absent, and otherwise casts the root and builds the binding.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvetor.mobile.R;

public final class ViewDashboardNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat notificationSwitch;

  private ViewDashboardNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat notificationSwitch) {
    this.rootView = rootView;
    this.notificationSwitch = notificationSwitch;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_dashboard_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardNotificationsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The only required child, so it is the only ID this method can ever report as missing.
      id = R.id.notification_switch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      // Reached only after the switch is found; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ViewDashboardNotificationsBinding((LinearLayout) rootView, notificationSwitch);
    }
    // Converts the switch's ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
