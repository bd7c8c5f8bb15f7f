/*
 * Declares the data-binding class for the twitter_button layout: two ConstraintLayout Groups, the
 * text and image views they cover, and static factories. Every inflate and bind overload passes
 * through ViewDataBinding, and the overloads without a component argument fill it from
 * DataBindingUtil's default component. TwitterButtonBindingImpl extends this class and fills and
 * updates the fields.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dalvetor.mobile.R;

public abstract class TwitterButtonBinding extends ViewDataBinding {
  @NonNull
  public final Group actionGroup;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final Group tweetGroup;

  @NonNull
  public final ImageView tweetIcon;

  @NonNull
  public final TextView tweetText;

  @NonNull
  public final TextView tweetCount;

  /**
   * Parameters come in tweet-then-action order, unlike the field declarations, so subclasses must
   * pass views in this order; TwitterButtonBindingImpl picks each one from its bindings array to
   * match.
   */
  protected TwitterButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group tweetGroup, TextView tweetText, ImageView tweetIcon, TextView tweetCount,
      Group actionGroup, TextView actionLabel, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tweetGroup = tweetGroup;
    this.tweetText = tweetText;
    this.tweetIcon = tweetIcon;
    this.tweetCount = tweetCount;
    this.actionGroup = actionGroup;
    this.actionLabel = actionLabel;
    this.actionText = actionText;
  }

  @NonNull
  public static TwitterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers without one reach the same inflateInternal path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwitterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.twitter_button into root, attaching only if attachToRoot
    // is true, and returns the binding type inferred from this method's return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.twitter_button, root, attachToRoot, component);
  }

  @NonNull
  public static TwitterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwitterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but with no parent, so the returned root is always detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.twitter_button, null, false, component);
  }

  @NonNull
  public static TwitterButtonBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view using the given binding component, passed as an Object.
   */
  @Deprecated
  public static TwitterButtonBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind(component, view, layoutId) resolves the binding for the twitter_button
    // layout; the cast assumes that layout maps to this class.
    return (TwitterButtonBinding)bind(component, view, R.layout.twitter_button);
  }
}
