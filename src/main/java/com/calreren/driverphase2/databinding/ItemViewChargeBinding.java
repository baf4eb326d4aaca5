/*
 * Binds the item_view_charge layout, a RelativeLayout holding a rate name and a rate total
 * TextView, to final fields. Both inflate overloads end in bind. bind fetches the two children by
 * id and fails with a NullPointerException if either is absent.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class ItemViewChargeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView rateName;

  @NonNull
  public final TextView rateTotalValue;

  public ItemViewChargeBinding(@NonNull RelativeLayout rootView, @NonNull TextView rateName,
      @NonNull TextView rateTotalValue) {
    this.rootView = rootView;
    this.rateName = rateName;
    this.rateTotalValue = rateTotalValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater set the root's layout params from the
    // parent without adding it; the addView call then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_view_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewChargeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the message after the block names the missing view;
    // rate_name is checked first, so if both are absent only it is reported.
    missingId: {
      id = R.id.rate_name;
      TextView rateName = ViewBindings.findChildViewById(rootView, id);
      if (rateName == null) {
        break missingId;
      }

      id = R.id.rate_total_value;
      TextView rateTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (rateTotalValue == null) {
        break missingId;
      }

      return new ItemViewChargeBinding((RelativeLayout) rootView, rateName, rateTotalValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
