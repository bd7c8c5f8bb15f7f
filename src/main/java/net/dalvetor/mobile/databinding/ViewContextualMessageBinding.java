/*
 * Binds the view_contextual_message layout, whose root is itself the only TextView. bind checks
 * for null and casts the root, and the same view serves as both getRoot and messageText.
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

public final class ViewContextualMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView messageText;

  private ViewContextualMessageBinding(@NonNull TextView rootView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContextualMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContextualMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_contextual_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContextualMessageBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what turns a null argument into an exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: the message text is the root, so both fields point to one object, and a
    // root that is not a TextView fails this cast.
    TextView messageText = (TextView) rootView;

    return new ViewContextualMessageBinding((TextView) rootView, messageText);
  }
}
