/*
 * Gives typed access to the label and value text views of the include_filter layout, whose root is
 * a LinearLayout. Both inflate overloads end in bind, which can also be called on an existing view
 * tree; bind finds each child by ID and casts the root.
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

public final class IncludeFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final M2TextView filterLabel;

  @NonNull
  public final M2TextView filterValue;

  private IncludeFilterBinding(@NonNull LinearLayout rootView, @NonNull M2TextView filterLabel,
      @NonNull M2TextView filterValue) {
    this.rootView = rootView;
    this.filterLabel = filterLabel;
    this.filterValue = filterValue;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the step below, which adds the view only when attachToParent is true; the root is
    // bound either way.
    View root = inflater.inflate(R.layout.include_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFilterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A null lookup breaks out of this block with id still holding the ID just searched, so the
    // code after the block can report it; the return is reached only when both views exist.
    missingId: {
      id = R.id.filter_label;
      M2TextView filterLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterLabel == null) {
        break missingId;
      }

      id = R.id.filter_value;
      M2TextView filterValue = ViewBindings.findChildViewById(rootView, id);
      if (filterValue == null) {
        break missingId;
      }

      return new IncludeFilterBinding((LinearLayout) rootView, filterLabel, filterValue);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
