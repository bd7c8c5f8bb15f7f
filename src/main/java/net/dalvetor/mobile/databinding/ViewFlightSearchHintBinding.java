/*
 * Wraps the view_flight_search_hint layout, whose LinearLayout root is the only view this class
 * exposes. inflate builds the layout and hands it to bind, which checks for null and casts the
 * root.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvetor.mobile.R;

public final class ViewFlightSearchHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewFlightSearchHintBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlightSearchHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightSearchHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_flight_search_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightSearchHintBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null argument would yield a binding with
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ViewFlightSearchHintBinding((LinearLayout) rootView);
  }
}
