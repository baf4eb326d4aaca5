/*
 * Wraps the view_update_job_collect_payment layout, whose root is a LinearLayout, in an object
 * exposing five children as typed fields. A caller either inflates through one of the inflate
 * overloads, which end in bind, or passes an already inflated root straight to bind. bind resolves
 * the five ids in order and builds the binding only if each one resolves, throwing otherwise with
 * the resource name of the first missing view.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.common.PassiveActionRippleButtonView;

public final class ViewUpdateJobCollectPaymentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout collectButtonHolder;

  /**
   * This uses the project's PassiveActionRippleButtonView type, so bind expects that class under
   * collect_payment_button.
   */
  @NonNull
  public final PassiveActionRippleButtonView collectPaymentButton;

  @NonNull
  public final TextView originalTripPriceText;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView totalAmount;

  /**
   * Fields are final and set once here, so a binding always refers to the views it was built with.
   */
  public ViewUpdateJobCollectPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout collectButtonHolder,
      @NonNull PassiveActionRippleButtonView collectPaymentButton,
      @NonNull TextView originalTripPriceText, @NonNull TextView textHint,
      @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.collectButtonHolder = collectButtonHolder;
    this.collectPaymentButton = collectPaymentButton;
    this.originalTripPriceText = originalTripPriceText;
    this.textHint = textHint;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateJobCollectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to inflating with no parent: the root is left detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateJobCollectPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The real parent is supplied for layout params, but attachment is done separately so the same
    // code path serves both attach choices.
    View root = inflater.inflate(R.layout.view_update_job_collect_payment, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateJobCollectPaymentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // If any lookup in this block returns null, control breaks out to the throw, skipping the
    // constructor call; id keeps the value of the failed lookup.
    missingId: {
      id = R.id.collect_button_holder;
      // A view with this id but of another class causes ClassCastException here, because the
      // generic result is cast to FrameLayout on assignment.
      FrameLayout collectButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (collectButtonHolder == null) {
        break missingId;
      }

      id = R.id.collect_payment_button;
      PassiveActionRippleButtonView collectPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (collectPaymentButton == null) {
        break missingId;
      }

      id = R.id.original_trip_price_text;
      TextView originalTripPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalTripPriceText == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new ViewUpdateJobCollectPaymentBinding((LinearLayout) rootView, collectButtonHolder,
          collectPaymentButton, originalTripPriceText, textHint, totalAmount);
    }
    // The resource name makes the message identify the view, e.g. a missing total_amount is
    // reported by its full resource name, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
