/*
 * Binds the view_dashboard_share_bookmark layout, a LinearLayout holding one M2TextView used as
 * the share button. inflate creates the view and passes it to bind, which finds that child by ID,
 * throws naming share_bookmark_button if it is absent, and otherwise casts the root and builds the
 * binding.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanix.widget.M2TextView;

import net.dalvetor.mobile.R;

public final class ViewDashboardShareBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final M2TextView shareBookmarkButton;

  private ViewDashboardShareBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull M2TextView shareBookmarkButton) {
    this.rootView = rootView;
    this.shareBookmarkButton = shareBookmarkButton;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardShareBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardShareBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_dashboard_share_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardShareBookmarkBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The only required child, so it is the only ID this method can report as missing.
      id = R.id.share_bookmark_button;
      M2TextView shareBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (shareBookmarkButton == null) {
        break missingId;
      }

      // Reached only once the button is found; the root cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ViewDashboardShareBookmarkBinding((LinearLayout) rootView, shareBookmarkButton);
    }
    // Converts the button's ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
