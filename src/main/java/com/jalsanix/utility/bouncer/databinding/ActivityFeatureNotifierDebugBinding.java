/*
 * Binds the activity_feature_notifier_debug layout to typed fields. Both inflate overloads inflate
 * the layout and pass the root to bind, which looks up the versions RecyclerView by id and pairs
 * it with the root FrameLayout. A binding is built only when that lookup succeeds; otherwise bind
 * throws with the missing resource name.
 */
package com.jalsanix.utility.bouncer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.utility.bouncer.R;

public final class ActivityFeatureNotifierDebugBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView versions;

  private ActivityFeatureNotifierDebugBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView versions) {
    this.rootView = rootView;
    this.versions = versions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureNotifierDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureNotifierDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. Attaching happens
    // afterwards, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feature_notifier_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureNotifierDebugBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the failed id, which the code
    // after the block turns into the error message.
    missingId: {
      id = R.id.versions;
      RecyclerView versions = ViewBindings.findChildViewById(rootView, id);
      if (versions == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new ActivityFeatureNotifierDebugBinding((FrameLayout) rootView, versions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
