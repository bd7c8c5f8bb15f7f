/*
 * Holds the views of the placemark location picker layout: an image button, a RecyclerView and a
 * text view under a CoordinatorLayout root. Both inflate overloads finish in bind, which resolves
 * the three children and throws NullPointerException with the resource name of the first one not
 * found.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.dalvetor.mobile.R;

public final class ActivityPlacemarkLocationPickerBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final ImageButton imageButton;

  /**
   * Alias of rootView, assigned from the root rather than looked up.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final RecyclerView recyclerView;

  public final TextView textView;

  private ActivityPlacemarkLocationPickerBinding(CoordinatorLayout rootView,
      ImageButton imageButton, CoordinatorLayout coordinatorLayout,
      RecyclerView recyclerView, TextView textView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityPlacemarkLocationPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPlacemarkLocationPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the value passed to bind is always the layout
    // root and never the parent.
    View root = inflater.inflate(R.layout.activity_placemark_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPlacemarkLocationPickerBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Field names differ from ids here: imageButton comes from pickerImageButton and
      // recyclerView from pickerRecyclerView. A missing picker list is therefore reported as
      // id/pickerRecyclerView, not recyclerView.
      id = R.id.pickerImageButton;
      ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.pickerRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityPlacemarkLocationPickerBinding((CoordinatorLayout) rootView, imageButton,
          coordinatorLayout, recyclerView, textView);
    }
    // Reached only through a break; when all three lookups succeed, bind returns earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
