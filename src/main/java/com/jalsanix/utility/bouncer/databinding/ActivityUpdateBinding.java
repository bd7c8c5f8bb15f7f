/*
 * Binds the activity_update layout to public fields: a LinearLayout root holding title and body
 * text, an image, a close button, and cancel and update buttons. inflate creates the view tree and
 * hands it to bind, which resolves each child by id in a fixed order. The binding is built only
 * when all six children are found. If any lookup fails, bind throws a NullPointerException naming
 * the first missing id, so a returned binding never has null fields.
 */
package com.jalsanix.utility.bouncer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalsanix.utility.bouncer.R;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button update;

  private ActivityUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull Button cancel, @NonNull ImageButton close, @NonNull ImageView image,
      @NonNull TextView title, @NonNull Button update) {
    this.rootView = rootView;
    this.body = body;
    this.cancel = cancel;
    this.close = close;
    this.image = image;
    this.title = title;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout parameters while attach stays false. The
    // root is added afterwards only when attachToParent is set, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run body, cancel, close, image, title, update, and id is reassigned before each. If
    // close is missing, for example, the break leaves id equal to R.id.close and the error names
    // that resource.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new ActivityUpdateBinding((LinearLayout) rootView, body, cancel, close, image, title,
          update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
