/*
 * Binds the view_credit_card_selector layout to typed references for its RelativeLayout root and
 * five descendant views. The inflate overloads create the layout and pass its root to bind.
 * Callers that already have a root can call bind directly. bind looks up each required id in a
 * fixed order and builds the binding only when all five are found; otherwise it throws with the
 * name of the first missing id. The fields are final, so a binding keeps the views it was built
 * with.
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
import com.calreren.driverphase2.ui.views.common.ActiveActionRippleButtonView;
import com.calreren.driverphase2.ui.views.common.PassiveActionRippleButtonView;

public final class ViewCreditCardSelectorBinding implements ViewBinding {
  /**
   * Holds the root that bind was given, cast to RelativeLayout, so a root of any other type fails
   * in bind with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout creditCardsHolder;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final ActiveActionRippleButtonView newCardButton;

  @NonNull
  public final PassiveActionRippleButtonView toggleCardsButton;

  public ViewCreditCardSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout creditCardsHolder,
      @NonNull RelativeLayout headerView, @NonNull ActiveActionRippleButtonView newCardButton,
      @NonNull PassiveActionRippleButtonView toggleCardsButton) {
    this.rootView = rootView;
    this.container = container;
    this.creditCardsHolder = creditCardsHolder;
    this.headerView = headerView;
    this.newCardButton = newCardButton;
    this.toggleCardsButton = toggleCardsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreditCardSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreditCardSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root here. Passing parent only lets the inflater build layout
    // params for the root, and attaching is done in the next step.
    View root = inflater.inflate(R.layout.view_credit_card_selector, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreditCardSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the view that was not
    // found. If container and header_view are both absent, container is reported because it is
    // checked first.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.credit_cards_holder;
      LinearLayout creditCardsHolder = ViewBindings.findChildViewById(rootView, id);
      if (creditCardsHolder == null) {
        break missingId;
      }

      id = R.id.header_view;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.new_card_button;
      ActiveActionRippleButtonView newCardButton = ViewBindings.findChildViewById(rootView, id);
      if (newCardButton == null) {
        break missingId;
      }

      id = R.id.toggle_cards_button;
      PassiveActionRippleButtonView toggleCardsButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleCardsButton == null) {
        break missingId;
      }

      return new ViewCreditCardSelectorBinding((RelativeLayout) rootView, container,
          creditCardsHolder, headerView, newCardButton, toggleCardsButton);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
