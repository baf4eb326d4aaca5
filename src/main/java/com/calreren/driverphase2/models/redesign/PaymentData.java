/*
 * Collects the choices made for paying one trip: the amount, a close-out flag, a reference or
 * check number, and one payment method. The two select methods keep at most one of
 * selectedCreditCard and selectedOtherType non-null, since each one clears the other. The index
 * overloads resolve against paymentProcessing, so that field must be set first.
 */
package com.calreren.driverphase2.models.redesign;

import androidx.annotation.Nullable;

import com.calreren.driverphase2.models.CreditCard;
import com.calreren.driverphase2.models.Currency;
import com.calreren.driverphase2.models.PaymentProcessing;
import com.calreren.driverphase2.models.PaymentType;
import com.calreren.driverphase2.models.TripSummary;

public class PaymentData {

    public TripSummary trip;

    private @Nullable CreditCard selectedCreditCard;
    private @Nullable PaymentType selectedOtherType;

    public Currency amount;
    public boolean closeOut;
    public String refCheckNumber;

    public PaymentProcessing paymentProcessing;

    public PaymentData(TripSummary trip) {
        this.trip = trip;
    }

    public @Nullable CreditCard getSelectedCreditCard() {
        return selectedCreditCard;
    }

    public @Nullable PaymentType getSelectedOtherType() {
        return selectedOtherType;
    }

    /**
     * Throws if paymentProcessing or its creditCards list is null, and throws
     * IndexOutOfBoundsException for an index outside the list.
     */
    public void selectCreditCard(int index) {
        selectCreditCard(paymentProcessing.creditCards.get(index));
    }

    public void selectOtherPaymentType(int index) {
        selectOtherPaymentType(paymentProcessing.paymentTypes.get(index));
    }

    public void selectCreditCard(CreditCard cc) {
        selectedCreditCard = cc;

        // Clear out the other types
        selectedOtherType = null;
    }

    public void selectOtherPaymentType(PaymentType type) {
        selectedOtherType = type;

        // Clear out the credit card
        selectedCreditCard = null;
    }
}
