/*
 * Holds the views of the placemark browser layout, whose root is a LinearLayout: a ComposeView, an
 * app bar, a list and two nested include bindings for filter and search. The inflate overloads
 * inflate the layout and call bind. bind finds the children in order, wraps the two includes, and
 * throws NullPointerException with the name of the first missing id.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import net.dalvetor.mobile.R;

public final class FragmentPlacemarkBrowserBinding implements ViewBinding {
  /**
   * Unlike the coordinator-rooted holders beside it, this one has a LinearLayout root, so bind
   * casts to that type and getRoot returns it.
   */
  private final LinearLayout rootView;

  public final ComposeView composeView;

  public final AppBarLayout appBarLayout;

  public final IncludeFilterBinding filterBinding;

  public final RecyclerView recyclerView;

  public final IncludeSearchBinding searchBinding;

  private FragmentPlacemarkBrowserBinding(LinearLayout rootView,
      ComposeView composeView, AppBarLayout appBarLayout,
      IncludeFilterBinding filterBinding, RecyclerView recyclerView,
      IncludeSearchBinding searchBinding) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.appBarLayout = appBarLayout;
    this.filterBinding = filterBinding;
    this.recyclerView = recyclerView;
    this.searchBinding = searchBinding;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPlacemarkBrowserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPlacemarkBrowserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root is returned. The parent is used for layout params
    // and receives the view only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_placemark_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlacemarkBrowserBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Ids here carry a browser prefix: browserAppBarLayout, browserFilter, browserRecyclerView
      // and browserSearch feed appBarLayout, filterBinding, recyclerView and searchBinding. Those
      // prefixed names appear in error messages.
      id = R.id.browserAppBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.browserFilter;
      View filterBinding = ViewBindings.findChildViewById(rootView, id);
      if (filterBinding == null) {
        break missingId;
      }
      // The filter include is wrapped before the list and search lookups. An exception from
      // IncludeFilterBinding.bind leaves bind at once and skips the later checks.
      IncludeFilterBinding binding_filterBinding = IncludeFilterBinding.bind(filterBinding);

      id = R.id.browserRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.browserSearch;
      View searchBinding = ViewBindings.findChildViewById(rootView, id);
      if (searchBinding == null) {
        break missingId;
      }
      IncludeSearchBinding binding_searchBinding = IncludeSearchBinding.bind(searchBinding);

      return new FragmentPlacemarkBrowserBinding((LinearLayout) rootView, composeView, appBarLayout,
          binding_filterBinding, recyclerView, binding_searchBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
