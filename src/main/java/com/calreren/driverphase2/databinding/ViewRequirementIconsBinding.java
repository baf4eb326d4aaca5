/*
 * Binds the requirement icons row: a LinearLayout root holding five ImageViews (accessibility,
 * child seats, luggage, notes, stops) and the stopsItemCnt TextView. inflate builds the tree and
 * passes it to bind, which looks up the six children in field order and stops at the first one
 * missing. The returned binding keeps direct references, so callers use these views without
 * further lookups.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class ViewRequirementIconsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView accessibilityItem;

  @NonNull
  public final ImageView childSeatsItem;

  @NonNull
  public final ImageView luggageItem;

  @NonNull
  public final ImageView notesItem;

  @NonNull
  public final ImageView stopsItem;

  @NonNull
  public final TextView stopsItemCnt;

  public ViewRequirementIconsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accessibilityItem, @NonNull ImageView childSeatsItem,
      @NonNull ImageView luggageItem, @NonNull ImageView notesItem,
      @NonNull ImageView stopsItem, @NonNull TextView stopsItemCnt) {
    this.rootView = rootView;
    this.accessibilityItem = accessibilityItem;
    this.childSeatsItem = childSeatsItem;
    this.luggageItem = luggageItem;
    this.notesItem = notesItem;
    this.stopsItem = stopsItem;
    this.stopsItemCnt = stopsItemCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequirementIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRequirementIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params from parent only; the attach is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_requirement_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRequirementIconsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are absent only the earliest is reported:
    // with luggage_item and notes_item both missing, the block breaks at luggage_item and the
    // message names that ID alone.
    missingId: {
      id = R.id.accessibility_item;
      ImageView accessibilityItem = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityItem == null) {
        break missingId;
      }

      id = R.id.child_seats_item;
      ImageView childSeatsItem = ViewBindings.findChildViewById(rootView, id);
      if (childSeatsItem == null) {
        break missingId;
      }

      id = R.id.luggage_item;
      ImageView luggageItem = ViewBindings.findChildViewById(rootView, id);
      if (luggageItem == null) {
        break missingId;
      }

      id = R.id.notes_item;
      ImageView notesItem = ViewBindings.findChildViewById(rootView, id);
      if (notesItem == null) {
        break missingId;
      }

      id = R.id.stops_item;
      ImageView stopsItem = ViewBindings.findChildViewById(rootView, id);
      if (stopsItem == null) {
        break missingId;
      }

      id = R.id.stops_item_cnt;
      TextView stopsItemCnt = ViewBindings.findChildViewById(rootView, id);
      if (stopsItemCnt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, unlike the RelativeLayout roots
      // of the other bindings; any other root type throws ClassCastException.
      return new ViewRequirementIconsBinding((LinearLayout) rootView, accessibilityItem,
          childSeatsItem, luggageItem, notesItem, stopsItem, stopsItemCnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
