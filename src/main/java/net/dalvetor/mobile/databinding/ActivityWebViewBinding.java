/*
 * Holds the views of the web view screen under a CoordinatorLayout root: a WebView, an app bar, a
 * toolbar and a progress bar. The inflate overloads inflate the layout and call bind. bind
 * resolves each child by id and stops at the first missing one with a NullPointerException
 * carrying its resource name.
 */
package net.dalvetor.mobile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.jalsanix.widget.M2ProgressBar;
import com.jalsanix.widget.M2Toolbar;

import net.dalvetor.mobile.R;

public final class ActivityWebViewBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final WebView webView;

  public final AppBarLayout appBarLayout;

  /**
   * Not looked up: bind stores the root view here, so it is the same object as getRoot().
   */
  public final CoordinatorLayout coordinatorLayout;

  public final M2ProgressBar progressBar;

  public final M2Toolbar toolbar;

  private ActivityWebViewBinding(CoordinatorLayout rootView, WebView webView,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
      M2ProgressBar progressBar, M2Toolbar toolbar) {
    this.rootView = rootView;
    this.webView = webView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root. Attaching is then
    // done by hand, and only when asked.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebViewBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root cast happens after webView and appBarLayout are found, so a wrong root type
      // throws ClassCastException only once those two exist.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.progressBar;
      M2ProgressBar progressBar = (M2ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The toolbar field reads id webViewToolbar, and that is the name a missing-view error
      // shows.
      id = R.id.webViewToolbar;
      M2Toolbar toolbar = (M2Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((CoordinatorLayout) rootView, webView, appBarLayout,
          coordinatorLayout, progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
