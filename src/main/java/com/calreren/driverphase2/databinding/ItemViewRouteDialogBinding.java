/*
 * Binds the item_view_route_dialog layout, whose LinearLayout root holds one
 * ImageWithTextItemView, to final fields. inflate builds the views and passes the root to bind.
 * bind fetches that single child by id and throws a NullPointerException naming it if absent.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.ImageWithTextItemView;

public final class ItemViewRouteDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageWithTextItemView itemView;

  public ItemViewRouteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageWithTextItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewRouteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewRouteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added manually, so bind gets the layout root rather than
    // the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_route_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewRouteDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_view;
      ImageWithTextItemView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new ItemViewRouteDialogBinding((LinearLayout) rootView, itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
