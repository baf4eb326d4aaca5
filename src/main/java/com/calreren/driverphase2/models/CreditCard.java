/*
 * Holds a payment card parsed from JSON and maps its type code to a display name. The id doubles
 * as a marker: a card whose id equals ADDED_CARD_ID counts as added. init sets only the core card
 * fields; the address and contact fields stay null unless set elsewhere.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonObject;

import java.io.Serializable;

import static com.calreren.driverphase2.services.JsonService.asLong;
import static com.calreren.driverphase2.services.JsonService.asString;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class CreditCard implements Serializable {

    /**
     * Equals both the field default and the init fallback, so a new card or one parsed without an
     * Id counts as added.
     */
    public static final long ADDED_CARD_ID = 0;

    public long id = 0;

    public String cvc;
    public String expDate;
    public String lastFourNumber;
    public String name;
    public String number;
    public String type;
    public String zip;

    /**
     * init does not set the address and contact fields, so they stay null after parsing.
     */
    public String addressLine1;
    public String addressLine2;
    public String city;
    public String stateCode;
    public String emailId;
    public String phoneNumber;
    public String countryCode;

    public static CreditCard init(JsonObject jCreditCard) {
        CreditCard object = new CreditCard();

        // A missing Id gives 0, which makes isAddedCreditCard return true.
        object.id = asLong(getProperty(jCreditCard, "Id"), 0);
        object.cvc = asString(getProperty(jCreditCard, "Cvc"), null);
        object.expDate = asString(getProperty(jCreditCard, "ExpDate"), null);
        object.lastFourNumber = asString(getProperty(jCreditCard, "LastFourNumber"), null);
        object.name = asString(getProperty(jCreditCard, "Name"), null);
        object.number = asString(getProperty(jCreditCard, "Number"), null);
        object.type = asString(getProperty(jCreditCard, "Type"), null);
        object.zip = asString(getProperty(jCreditCard, "Zip"), null);

        return object;
    }

    /**
     * Maps two-letter type codes to names. For example, "VI" gives Visa, while an unknown code or
     * a null type gives the generic "Credit Card".
     */
    public CreditCardInfo cardInfo() {
        // A null type is treated as an unknown code, because a switch on a null String throws
        // NullPointerException.
        switch (type == null ? "" : type) {
            case "MC":
                return new CreditCardInfo("MasterCard");
            case "VI":
                return new CreditCardInfo("Visa");
            case "DS":
                return new CreditCardInfo("Discover");
            case "AX":
                return new CreditCardInfo("American Express");
            case "DC":
                return new CreditCardInfo("Diners Club");
            case "BT":
                return new CreditCardInfo("Procurement card");
            default:
                return new CreditCardInfo("Credit Card");
        }
    }

    public boolean isAddedCreditCard() {
        return id == ADDED_CARD_ID;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing CreditCard instance, and each
     * instance keeps a reference to that card.
     */
    public class CreditCardInfo {
        public String name;

        public CreditCardInfo(String name) {
            super();

            this.name = name;
        }
    }

}
