/*
 * Binds the select_location_item layout, a LinearLayout root, to an address text view from the
 * robototextview library and an icon image. inflate builds the tree and passes its root to bind,
 * which finds both children by ID and returns the binding, or throws NullPointerException naming
 * the first one absent.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.devspark.robototextview.widget.RobotoTextView;
import com.calreren.driverphase2.R;

public final class SelectLocationItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as RobotoTextView, so the address view in the layout must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final RobotoTextView address;

  @NonNull
  public final ImageView icon;

  public SelectLocationItemBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoTextView address, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.address = address;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching; addView does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.select_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLocationItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // If address is absent, id still holds R.id.address when the block is left, so the message
    // names address and the icon lookup is skipped.
    missingId: {
      id = R.id.address;
      RobotoTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new SelectLocationItemBinding((LinearLayout) rootView, address, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
