/*
 * Wraps the layout_common_dialog_label_item layout, whose root is itself a RippleButtonView with
 * no children bound. bind does no ID lookups: it only checks rootView for null and casts it, so
 * the binding holds just the root.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

public final class LayoutCommonDialogLabelItemBinding implements ViewBinding {
  @NonNull
  public final RippleButtonView rootView;

  public LayoutCommonDialogLabelItemBinding(@NonNull RippleButtonView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RippleButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonDialogLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonDialogLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_dialog_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonDialogLabelItemBinding bind(@NonNull View rootView) {
    // There is no child to look up, so this null check is the only failure path apart from the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RippleButtonView.
    return new LayoutCommonDialogLabelItemBinding((RippleButtonView) rootView);
  }
}
