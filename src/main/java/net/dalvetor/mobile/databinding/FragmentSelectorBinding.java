/*
 * Wraps a layout whose root is itself a RecyclerView, so there are no child lookups: bind only
 * checks the root for null and casts it.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.dalvetor.mobile.R;

public final class FragmentSelectorBinding implements ViewBinding {
  private final RecyclerView rootView;

  /**
   * Same object as rootView; both come from the one root passed to bind.
   */
  public final RecyclerView recyclerView;

  private FragmentSelectorBinding(RecyclerView rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public RecyclerView getRoot() {
    return rootView;
  }

  public static FragmentSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSelectorBinding bind(View rootView) {
    // A null root is rejected up front with the message "rootView". A non-null root of another
    // class throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentSelectorBinding((RecyclerView) rootView, recyclerView);
  }
}
