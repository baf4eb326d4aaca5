/*
 * Binds the payment amount-selection layout to typed view references: a focus view, a payment
 * button, a navigation view, an `EditText` with its holder, and a `SelectAmountView`. `inflate`
 * builds `R.layout.activity_select_amount_payment` and passes its root to `bind`, which finds the
 * six child IDs in a fixed order. If all six are present, it returns a binding with the root cast
 * to `RelativeLayout`. Otherwise it throws a `NullPointerException` naming the first missing ID.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.NavigationView;
import com.calreren.driverphase2.ui.views.common.ActiveActionRippleButtonView;
import com.calreren.driverphase2.ui.views.redesign.SelectAmountView;

public final class ActivitySelectAmountPaymentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as plain `View`, so any view class carrying the ID `focus_grabber` satisfies the lookup
   * and no `ClassCastException` can come from this field.
   */
  @NonNull
  public final View focusGrabber;

  @NonNull
  public final ActiveActionRippleButtonView makePayment;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final EditText referenceCheckEditText;

  @NonNull
  public final RelativeLayout referenceCheckHolder;

  @NonNull
  public final SelectAmountView selectAmountView;

  /**
   * Only stores the references it is given. `bind` is the path that checks each view exists before
   * calling it.
   */
  public ActivitySelectAmountPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull View focusGrabber, @NonNull ActiveActionRippleButtonView makePayment,
      @NonNull NavigationView navigationView, @NonNull EditText referenceCheckEditText,
      @NonNull RelativeLayout referenceCheckHolder, @NonNull SelectAmountView selectAmountView) {
    this.rootView = rootView;
    this.focusGrabber = focusGrabber;
    this.makePayment = makePayment;
    this.navigationView = navigationView;
    this.referenceCheckEditText = referenceCheckEditText;
    this.referenceCheckHolder = referenceCheckHolder;
    this.selectAmountView = selectAmountView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAmountPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching give a detached root without parent layout params, which the
    // caller adds later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAmountPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root and not `parent`. A true
    // `attachToParent` with a null `parent` throws `NullPointerException` on the next line.
    View root = inflater.inflate(R.layout.activity_select_amount_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAmountPaymentBinding bind(@NonNull View rootView) {
    // `id` is set before every lookup, so on a miss it identifies the missing view for the
    // exception below.
    int id;
    missingId: {
      id = R.id.focus_grabber;
      View focusGrabber = ViewBindings.findChildViewById(rootView, id);
      if (focusGrabber == null) {
        break missingId;
      }

      id = R.id.make_payment;
      ActiveActionRippleButtonView makePayment = ViewBindings.findChildViewById(rootView, id);
      if (makePayment == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.reference_check_edit_text;
      // Must be an `EditText` or a subclass. A view of another type with this ID throws
      // `ClassCastException` here instead of reaching the missing-ID path.
      EditText referenceCheckEditText = ViewBindings.findChildViewById(rootView, id);
      if (referenceCheckEditText == null) {
        break missingId;
      }

      id = R.id.reference_check_holder;
      RelativeLayout referenceCheckHolder = ViewBindings.findChildViewById(rootView, id);
      if (referenceCheckHolder == null) {
        break missingId;
      }

      id = R.id.select_amount_view;
      SelectAmountView selectAmountView = ViewBindings.findChildViewById(rootView, id);
      if (selectAmountView == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a
      // `RelativeLayout` fails here with `ClassCastException`.
      return new ActivitySelectAmountPaymentBinding((RelativeLayout) rootView, focusGrabber,
          makePayment, navigationView, referenceCheckEditText, referenceCheckHolder,
          selectAmountView);
    }
    // Resolves the failing ID to its resource name, for example one ending in `id/make_payment`,
    // and throws. Nothing here catches the exception, so it reaches the caller of `bind` or
    // `inflate`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
