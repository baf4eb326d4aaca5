/*
 * Binds the view_custom_time_picker_item layout to its RelativeLayout root, an item_background
 * FrameLayout and an item_text TextView. inflate builds the layout and hands the root to bind.
 * bind returns a binding only when both children are found under that root; otherwise it throws
 * with the missing id's name.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class ViewCustomTimePickerItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout itemBackground;

  @NonNull
  public final TextView itemText;

  public ViewCustomTimePickerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout itemBackground, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemBackground = itemBackground;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTimePickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTimePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root here; parent only supplies layout params. When
    // attachToParent is true, parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.view_custom_time_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTimePickerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first child that is absent:
    // item_background if both are missing.
    missingId: {
      id = R.id.item_background;
      FrameLayout itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The root itself is not searched by id. It is cast to RelativeLayout, which throws if the
      // root has another type.
      return new ViewCustomTimePickerItemBinding((RelativeLayout) rootView, itemBackground,
          itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
