/*
 * Binds the add-credit-card layout's views into final fields: the header, the card inputs, the
 * billing address inputs and their holder layouts, the navigation view, and the scan and use
 * buttons. inflate builds the tree without attaching it and hands the root to bind, which looks up
 * all twenty-two ids in a fixed order. The first missing id ends the lookup and throws a
 * NullPointerException naming that id, so a returned binding always holds every view.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.NavigationView;
import com.calreren.driverphase2.ui.views.common.LoginTextInputView;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;
import com.calreren.driverphase2.ui.views.common.SectionHeaderView;
import com.calreren.driverphase2.ui.views.payment.PaymentTextInputView;

public final class ActivityAddCreditCardBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot; bind casts the view passed to it to this type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SectionHeaderView addCardHeader;

  @NonNull
  public final PaymentTextInputView addressLine1;

  @NonNull
  public final PaymentTextInputView addressLine2;

  @NonNull
  public final TextView billingInfoText;

  @NonNull
  public final RelativeLayout cardInfoHolder;

  /**
   * The card number, name, postal code, security code and valid-through inputs use
   * LoginTextInputView, while the billing fields use PaymentTextInputView.
   */
  @NonNull
  public final LoginTextInputView cardNumberInputView;

  /**
   * Cardholder email and phone are PaymentTextInputView, like the address fields.
   */
  @NonNull
  public final PaymentTextInputView cardholderEmail;

  @NonNull
  public final PaymentTextInputView cardholderPhone;

  @NonNull
  public final PaymentTextInputView cityPaymentView;

  /**
   * The holder LinearLayouts are bound as well and, like every field, must exist for bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout cityPostalCodeHolder;

  @NonNull
  public final PaymentTextInputView countryPaymentView;

  @NonNull
  public final LinearLayout countryStateHolder;

  @NonNull
  public final LoginTextInputView nameOnCardInputView;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final LinearLayout postalCodeHolder;

  @NonNull
  public final LoginTextInputView postalCodeInputView;

  /**
   * There are two postal code views: postalCodeInputView is a LoginTextInputView and
   * postalCodePaymentView is a PaymentTextInputView, and both are required.
   */
  @NonNull
  public final PaymentTextInputView postalCodePaymentView;

  @NonNull
  public final RippleButtonView scanCardButtonView;

  @NonNull
  public final LoginTextInputView securityCodeInputView;

  @NonNull
  public final PaymentTextInputView statePaymentView;

  @NonNull
  public final RippleButtonView useCardButtonView;

  @NonNull
  public final LoginTextInputView validThroughInputView;

  /**
   * The argument order matches the field order and the order of ids in bind. Swapping two
   * arguments of the same type would still compile but bind the wrong view to a field.
   */
  public ActivityAddCreditCardBinding(@NonNull LinearLayout rootView,
      @NonNull SectionHeaderView addCardHeader, @NonNull PaymentTextInputView addressLine1,
      @NonNull PaymentTextInputView addressLine2, @NonNull TextView billingInfoText,
      @NonNull RelativeLayout cardInfoHolder, @NonNull LoginTextInputView cardNumberInputView,
      @NonNull PaymentTextInputView cardholderEmail, @NonNull PaymentTextInputView cardholderPhone,
      @NonNull PaymentTextInputView cityPaymentView,
      @NonNull LinearLayout cityPostalCodeHolder,
      @NonNull PaymentTextInputView countryPaymentView,
      @NonNull LinearLayout countryStateHolder, @NonNull LoginTextInputView nameOnCardInputView,
      @NonNull NavigationView navigationView, @NonNull LinearLayout postalCodeHolder,
      @NonNull LoginTextInputView postalCodeInputView,
      @NonNull PaymentTextInputView postalCodePaymentView,
      @NonNull RippleButtonView scanCardButtonView,
      @NonNull LoginTextInputView securityCodeInputView,
      @NonNull PaymentTextInputView statePaymentView, @NonNull RippleButtonView useCardButtonView,
      @NonNull LoginTextInputView validThroughInputView) {
    this.rootView = rootView;
    this.addCardHeader = addCardHeader;
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.billingInfoText = billingInfoText;
    this.cardInfoHolder = cardInfoHolder;
    this.cardNumberInputView = cardNumberInputView;
    this.cardholderEmail = cardholderEmail;
    this.cardholderPhone = cardholderPhone;
    this.cityPaymentView = cityPaymentView;
    this.cityPostalCodeHolder = cityPostalCodeHolder;
    this.countryPaymentView = countryPaymentView;
    this.countryStateHolder = countryStateHolder;
    this.nameOnCardInputView = nameOnCardInputView;
    this.navigationView = navigationView;
    this.postalCodeHolder = postalCodeHolder;
    this.postalCodeInputView = postalCodeInputView;
    this.postalCodePaymentView = postalCodePaymentView;
    this.scanCardButtonView = scanCardButtonView;
    this.securityCodeInputView = securityCodeInputView;
    this.statePaymentView = statePaymentView;
    this.useCardButtonView = useCardButtonView;
    this.validThroughInputView = validThroughInputView;
  }

  /**
   * getRoot meets the ViewBinding contract and returns the root typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and attachToParent false, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityAddCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses parent only for layout params and leaves attaching to the next
    // step. A null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same on a root from any source, so a caller that already holds an inflated
    // view can skip inflate.
    return bind(root);
  }

  @NonNull
  public static ActivityAddCreditCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so when a lookup fails and the break leaves this block, id
    // names exactly that view. For example, if state_payment_view is absent, the nineteen earlier
    // lookups succeed, id holds R.id.state_payment_view, and the error message names it.
    missingId: {
      id = R.id.add_card_header;
      // A null result means the id is absent. The result is typed by the variable, so a view with
      // this id but of another class fails at this assignment with ClassCastException.
      SectionHeaderView addCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (addCardHeader == null) {
        break missingId;
      }

      id = R.id.address_line1;
      PaymentTextInputView addressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1 == null) {
        break missingId;
      }

      id = R.id.address_line2;
      PaymentTextInputView addressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2 == null) {
        break missingId;
      }

      id = R.id.billing_info_text;
      TextView billingInfoText = ViewBindings.findChildViewById(rootView, id);
      if (billingInfoText == null) {
        break missingId;
      }

      id = R.id.card_info_holder;
      RelativeLayout cardInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoHolder == null) {
        break missingId;
      }

      id = R.id.card_number_input_view;
      LoginTextInputView cardNumberInputView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInputView == null) {
        break missingId;
      }

      id = R.id.cardholder_email;
      PaymentTextInputView cardholderEmail = ViewBindings.findChildViewById(rootView, id);
      if (cardholderEmail == null) {
        break missingId;
      }

      id = R.id.cardholder_phone;
      PaymentTextInputView cardholderPhone = ViewBindings.findChildViewById(rootView, id);
      if (cardholderPhone == null) {
        break missingId;
      }

      id = R.id.city_payment_view;
      PaymentTextInputView cityPaymentView = ViewBindings.findChildViewById(rootView, id);
      if (cityPaymentView == null) {
        break missingId;
      }

      // Holder layouts are checked like inputs; removing one from the layout makes bind throw even
      // if the inputs it held are still found.
      id = R.id.city_postal_code_holder;
      LinearLayout cityPostalCodeHolder = ViewBindings.findChildViewById(rootView, id);
      if (cityPostalCodeHolder == null) {
        break missingId;
      }

      id = R.id.country_payment_view;
      PaymentTextInputView countryPaymentView = ViewBindings.findChildViewById(rootView, id);
      if (countryPaymentView == null) {
        break missingId;
      }

      id = R.id.country_state_holder;
      LinearLayout countryStateHolder = ViewBindings.findChildViewById(rootView, id);
      if (countryStateHolder == null) {
        break missingId;
      }

      id = R.id.name_on_card_input_view;
      LoginTextInputView nameOnCardInputView = ViewBindings.findChildViewById(rootView, id);
      if (nameOnCardInputView == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.postal_code_holder;
      LinearLayout postalCodeHolder = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeHolder == null) {
        break missingId;
      }

      id = R.id.postal_code_input_view;
      LoginTextInputView postalCodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInputView == null) {
        break missingId;
      }

      id = R.id.postal_code_payment_view;
      PaymentTextInputView postalCodePaymentView = ViewBindings.findChildViewById(rootView, id);
      if (postalCodePaymentView == null) {
        break missingId;
      }

      id = R.id.scan_card_button_view;
      RippleButtonView scanCardButtonView = ViewBindings.findChildViewById(rootView, id);
      if (scanCardButtonView == null) {
        break missingId;
      }

      id = R.id.security_code_input_view;
      LoginTextInputView securityCodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeInputView == null) {
        break missingId;
      }

      id = R.id.state_payment_view;
      PaymentTextInputView statePaymentView = ViewBindings.findChildViewById(rootView, id);
      if (statePaymentView == null) {
        break missingId;
      }

      id = R.id.use_card_button_view;
      RippleButtonView useCardButtonView = ViewBindings.findChildViewById(rootView, id);
      if (useCardButtonView == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all twenty-two views were found.
      id = R.id.valid_through_input_view;
      LoginTextInputView validThroughInputView = ViewBindings.findChildViewById(rootView, id);
      if (validThroughInputView == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. The root is cast to LinearLayout, so a root
      // of any other type throws ClassCastException here, after every lookup has succeeded.
      return new ActivityAddCreditCardBinding((LinearLayout) rootView, addCardHeader, addressLine1,
          addressLine2, billingInfoText, cardInfoHolder, cardNumberInputView, cardholderEmail,
          cardholderPhone, cityPaymentView, cityPostalCodeHolder, countryPaymentView,
          countryStateHolder, nameOnCardInputView, navigationView, postalCodeHolder,
          postalCodeInputView, postalCodePaymentView, scanCardButtonView, securityCodeInputView,
          statePaymentView, useCardButtonView, validThroughInputView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers of bind and inflate never get a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
