/*
 * Saves a trip's close-out page with one POST. Id, code, SkipPayment and notes are always put in
 * the body. TripStatus and each of the three detail groups are added only when non-null, and each
 * group goes as its own nested map, so a null group leaves that part of the body out entirely.
 * Success fires updateTripSuccess with no payload; failure fires updateTripFailure with the error
 * text, not apiFailure.
 */
package com.calreren.driverphase2.network;

import com.google.gson.JsonObject;
import com.calreren.driverphase2.events.NetworkEvents;
import com.calreren.driverphase2.models.TripCharges;
import com.calreren.driverphase2.models.TripMiscellaneous;
import com.calreren.driverphase2.models.TripTimes;
import com.calreren.driverphase2.network.base.BasePostRequest;

import java.util.HashMap;

/**
 * Saves the close-out page of a Trip.
 * <p>
 * API path: /trips/closeout/update Method: POST
 * <p>
 * Parameters: IdTrip, TripCode, SkipPayment, TripStatus (only when given), TripDriverNotes and the
 * TripCharges, TripMiscellaneous and TripTimes objects, keyed as the close-out details page
 * returns them.
 */
public class UpdateTrip extends BasePostRequest {

    // Required
    public boolean skipPayment;
    public long tripId;
    public String tripCode;

    // Optional
    public String tripStatus;
    /**
     * Put in the body even when null, unlike tripStatus.
     */
    public String notes;
    /**
     * When non-null, each of its five amount getters is called for getValue, so none of them may
     * return null.
     */
    public TripCharges charges;
    public TripMiscellaneous miscellaneous;
    public TripTimes times;

    /**
     * tripStatus, notes, charges, miscellaneous and times may be null; params() decides for each
     * whether its key is sent.
     */
    public UpdateTrip(boolean skipPayment, long tripId, String tripCode, String tripStatus,
                      String notes, TripCharges charges, TripMiscellaneous miscellaneous,
                      TripTimes times) {
        this.skipPayment = skipPayment;
        this.tripId = tripId;
        this.tripCode = tripCode;
        this.tripStatus = tripStatus;
        this.notes = notes;
        this.charges = charges;
        this.miscellaneous = miscellaneous;
        this.times = times;
    }

    // region Overridden Features
    @Override
    public void failure(int code, int statusCode, String error) {
        NetworkEvents.updateTripFailure.fire(error);
    }

    @Override
    public HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        // IdTrip goes as a number here, whereas StartTrip and RejectTrip send it as text.
        params.put("IdTrip", tripId);
        params.put("TripCode", tripCode);
        params.put("SkipPayment", skipPayment);
        // Left out when null, so the key is absent rather than null.
        if (tripStatus != null) {
            params.put("TripStatus", tripStatus);
        }
        params.put("TripDriverNotes", notes);

        if (charges != null) {
            HashMap<String, Object> chargesParams = new HashMap<>();
            // Each amount is unwrapped with getValue, while the two descriptions go as plain text.
            chargesParams.put("ExtraGr", charges.getExtraGr().getValue());
            chargesParams.put("Misc1", charges.getMisc1().getValue());
            chargesParams.put("Misc1Descr", charges.getMisc1Descr());
            chargesParams.put("Misc2", charges.getMisc2().getValue());
            chargesParams.put("Misc2Descr", charges.getMisc2Descr());
            chargesParams.put("Parking", charges.getParking().getValue());
            chargesParams.put("Tolls", charges.getTolls().getValue());
            params.put("TripCharges", chargesParams);
        }

        if (miscellaneous != null) {
            HashMap<String, Object> miscParams = new HashMap<>();
            miscParams.put("MillesIn", miscellaneous.millesIn);
            miscParams.put("MillesOut", miscellaneous.millesOut);
            miscParams.put("TripVoucherNumber", miscellaneous.tripVoucherNumber);
            params.put("TripMiscellaneous", miscParams);
        }

        if (times != null) {
            HashMap<String, Object> timesParams = new HashMap<>();
            // Times are copied exactly as stored in TripTimes; no formatting happens here.
            timesParams.put("TripDOTime", times.tripDOTime);
            timesParams.put("TripETAToPickup", times.tripETAToPickup);
            timesParams.put("TripGarageTimeIn", times.tripGarageTimeIn);
            timesParams.put("TripGarageTimeOut", times.tripGarageTimeOut);
            timesParams.put("TripInCarTime", times.tripInCarTime);
            timesParams.put("TripSpotTime", times.tripSpotTime);
            params.put("TripTimes", timesParams);
        }
        return params;
    }

    @Override
    public String path() {
        return "/trips/closeout/update";
    }

    @Override
    public void success(int code, JsonObject object) {
        NetworkEvents.updateTripSuccess.fire(null);
    }
    // endregion

}
