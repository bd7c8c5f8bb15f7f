/*
 * Binds the item_versioned_feature layout, whose LinearLayout root holds a MaterialCheckBox with
 * id version_text. inflate passes the inflated root to bind, which exposes the root twice, through
 * getRoot and as rootContainer, along with the checkbox. bind throws, naming the id, if the
 * checkbox is missing.
 */
package com.jalsanix.utility.bouncer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.jalsanix.utility.bouncer.R;

public final class ItemVersionedFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final MaterialCheckBox versionText;

  private ItemVersionedFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootContainer, @NonNull MaterialCheckBox versionText) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVersionedFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVersionedFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent set, the root is added to the parent afterwards,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.item_versioned_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVersionedFeatureBinding bind(@NonNull View rootView) {
    // rootContainer is the root view itself, not a looked-up child. The cast runs first, so a root
    // that is not a LinearLayout fails with ClassCastException before the checkbox lookup.
    LinearLayout rootContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.version_text;
      MaterialCheckBox versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      return new ItemVersionedFeatureBinding((LinearLayout) rootView, rootContainer, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
