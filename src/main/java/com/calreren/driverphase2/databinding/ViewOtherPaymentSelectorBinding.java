/*
 * Binds the view_other_payment_selector layout to its RelativeLayout root, two LinearLayouts
 * (container and other_payment_types_holder) and a header RelativeLayout. inflate creates the
 * layout and passes the root to bind. bind returns a binding only when all three children are
 * present and throws with the name of the first missing one otherwise.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;

public final class ViewOtherPaymentSelectorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final LinearLayout otherPaymentTypesHolder;

  /**
   * Assigns the views without checks; only bind guarantees they are non-null.
   */
  public ViewOtherPaymentSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull RelativeLayout headerView,
      @NonNull LinearLayout otherPaymentTypesHolder) {
    this.rootView = rootView;
    this.container = container;
    this.headerView = headerView;
    this.otherPaymentTypesHolder = otherPaymentTypesHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOtherPaymentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOtherPaymentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches the root, and parent only lends layout params. addView below
    // attaches when asked, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_other_payment_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOtherPaymentSelectorBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each search, so after a break it holds the missing view's id. If only
    // other_payment_types_holder is absent, container and header_view are found first and the
    // message names other_payment_types_holder.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header_view;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.other_payment_types_holder;
      LinearLayout otherPaymentTypesHolder = ViewBindings.findChildViewById(rootView, id);
      if (otherPaymentTypesHolder == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type throws here.
      return new ViewOtherPaymentSelectorBinding((RelativeLayout) rootView, container, headerView,
          otherPaymentTypesHolder);
    }
    // getResourceName maps the int id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
