/*
 * Binds the flight details layout to typed fields. inflate adds the layout's views directly into
 * the given parent and then binds the parent. bind first builds the header through
 * IncludeFlightDetailHeaderBinding, then finds six IconTitleSubtitleRowView rows, four divider
 * views and a notes LinearLayout, throwing for the first missing ID. The root is whatever view is
 * passed in, so getRoot returns a plain View and bind never casts it.
 */
package net.dalvetor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvetor.mobile.R;
import net.dalvetor.mobile.generic.widget.IconTitleSubtitleRowView;

public final class ViewFlightDetailsBinding implements ViewBinding {
  /**
   * Holds the view given to bind, which after inflate is the parent; with no cast, any View type
   * is accepted.
   */
  @NonNull
  private final View rootView;

  /**
   * A nested binding rather than a view; its own getRoot returns the header's RelativeLayout.
   */
  @NonNull
  public final IncludeFlightDetailHeaderBinding headerBinding;

  @NonNull
  public final IconTitleSubtitleRowView originRow;

  @NonNull
  public final IconTitleSubtitleRowView destinationRow;

  @NonNull
  public final View divider1;

  @NonNull
  public final IconTitleSubtitleRowView statusRow;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final IconTitleSubtitleRowView gateRow;

  @NonNull
  public final View divider3;

  @NonNull
  public final IconTitleSubtitleRowView terminalRow;

  @NonNull
  public final View divider4;

  @NonNull
  public final IconTitleSubtitleRowView timeRow;

  private ViewFlightDetailsBinding(@NonNull View rootView,
      @NonNull IncludeFlightDetailHeaderBinding headerBinding, @NonNull IconTitleSubtitleRowView originRow,
      @NonNull IconTitleSubtitleRowView destinationRow, @NonNull View divider1,
      @NonNull IconTitleSubtitleRowView statusRow, @NonNull View divider2, @NonNull LinearLayout notesLayout,
      @NonNull IconTitleSubtitleRowView gateRow, @NonNull View divider3,
      @NonNull IconTitleSubtitleRowView terminalRow, @NonNull View divider4,
      @NonNull IconTitleSubtitleRowView timeRow) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.originRow = originRow;
    this.destinationRow = destinationRow;
    this.divider1 = divider1;
    this.statusRow = statusRow;
    this.divider2 = divider2;
    this.notesLayout = notesLayout;
    this.gateRow = gateRow;
    this.divider3 = divider3;
    this.terminalRow = terminalRow;
    this.divider4 = divider4;
    this.timeRow = timeRow;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlightDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and the parent itself becomes the
    // root; this class has no detached inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.view_flight_details, parent);
    // Binds the parent, so the lookups search every descendant of parent, including views that
    // were already in it before this inflation.
    return bind(parent);
  }

  @NonNull
  public static ViewFlightDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.header_binding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, so a header missing one of its own views
      // throws from IncludeFlightDetailHeaderBinding.bind, naming that inner ID, before any row
      // here is checked.
      IncludeFlightDetailHeaderBinding binding_headerBinding = IncludeFlightDetailHeaderBinding.bind(headerBinding);

      id = R.id.origin_row;
      IconTitleSubtitleRowView originRow = ViewBindings.findChildViewById(rootView, id);
      if (originRow == null) {
        break missingId;
      }

      id = R.id.destination_row;
      IconTitleSubtitleRowView destinationRow = ViewBindings.findChildViewById(rootView, id);
      if (destinationRow == null) {
        break missingId;
      }

      // Dividers are looked up as plain View, so any view class with these IDs satisfies them.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.status_row;
      IconTitleSubtitleRowView statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.notes_layout;
      LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.gate_row;
      IconTitleSubtitleRowView gateRow = ViewBindings.findChildViewById(rootView, id);
      if (gateRow == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.terminal_row;
      IconTitleSubtitleRowView terminalRow = ViewBindings.findChildViewById(rootView, id);
      if (terminalRow == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.time_row;
      IconTitleSubtitleRowView timeRow = ViewBindings.findChildViewById(rootView, id);
      if (timeRow == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, unlike the other bindings.
      return new ViewFlightDetailsBinding(rootView, binding_headerBinding, originRow, destinationRow,
          divider1, statusRow, divider2, notesLayout, gateRow, divider3, terminalRow, divider4,
          timeRow);
    }
    // Converts the ID left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
