/*
 * Binds the view_flightlist_date_header layout, whose root is itself the date TextView. bind
 * checks for null and casts the root, so getRoot and dateText return the same view.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dalvetor.mobile.R;

public final class ViewFlightlistDateHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dateText;

  private ViewFlightlistDateHeaderBinding(@NonNull TextView rootView, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.dateText = dateText;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlightlistDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightlistDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_flightlist_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightlistDateHeaderBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what turns a null argument into an exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: the date text is the root, so a root that is not a TextView fails this
    // cast.
    TextView dateText = (TextView) rootView;

    return new ViewFlightlistDateHeaderBinding((TextView) rootView, dateText);
  }
}
