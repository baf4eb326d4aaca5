/*
 * Binds a checkbox layout whose FrameLayout root holds an active background view, a checkmark
 * image and an inactive background view. inflate creates the views from the layout and hands the
 * root to bind. bind finds the three children in a fixed order and builds the binding only when
 * every one exists; otherwise it throws and names the first missing id.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class ViewCommonCheckboxBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View activeBackground;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final View inactiveBackground;

  public ViewCommonCheckboxBinding(@NonNull FrameLayout rootView,
      @NonNull View activeBackground, @NonNull ImageView checkmark,
      @NonNull View inactiveBackground) {
    this.rootView = rootView;
    this.activeBackground = activeBackground;
    this.checkmark = checkmark;
    this.inactiveBackground = inactiveBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never attaches the root; the explicit
    // addView below is the only attach step and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_common_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonCheckboxBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The lookup order is active_background, checkmark, inactive_background; if both checkmark and
    // inactive_background are missing, only checkmark is reported, because the first failure
    // leaves the block.
    missingId: {
      id = R.id.active_background;
      View activeBackground = ViewBindings.findChildViewById(rootView, id);
      if (activeBackground == null) {
        break missingId;
      }

      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.inactive_background;
      View inactiveBackground = ViewBindings.findChildViewById(rootView, id);
      if (inactiveBackground == null) {
        break missingId;
      }

      return new ViewCommonCheckboxBinding((FrameLayout) rootView, activeBackground, checkmark,
          inactiveBackground);
    }
    // This point is reached only after a break, since the normal path has already returned the
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
