/*
 * Callbacks a payment screen uses to send the user's choices to the coordinator: a card or other
 * payment type, the amount (optionally with a reference check number), and a signature.
 */
package com.calreren.driverphase2.coordinators.payment;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.calreren.driverphase2.models.CreditCard;
import com.calreren.driverphase2.models.Currency;
import com.calreren.driverphase2.models.PaymentType;

public interface PaymentCoordinatorUserIntentListener {

    void selectAmountToCharge(Currency amount);

    void selectAmountToCharge(Currency amount, String refCheckNumber);

    void selectCreditCard(@NonNull CreditCard addedCreditCard);

    void selectPaymentType(@NonNull PaymentType paymentType);

    void selectSignature(@NonNull Bitmap bitmap);

}
