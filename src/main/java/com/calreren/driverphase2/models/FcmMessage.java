/*
 * Turns the string map of a push notification's data into typed fields. The four ids and
 * TimeToRespond are parsed as long, and the other values are copied as strings. Once the fields
 * are filled, the PnType string is matched against the Type enum, ignoring case, to set type, with
 * UNKNOWN when nothing matches. The no-argument constructor leaves every field at its default.
 */
package com.calreren.driverphase2.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

public class FcmMessage implements Serializable {
    public long idDriver;
    public long idTrip;
    public long idMessage;
    public long idThread;
    public String tripCode;
    public String pnType;
    public String tripStatusCode;
    public String bt1Txt;
    public String bt2Txt;
    public long timeToRespond;
    public String message;
    public String payload;
    public String expirationTime;
    public Type type;

    /**
     * These fourteen constants repeat the ids of the matching Type values; UPDATE_NEEDED, the two
     * LOCAL_GEOFENCING values and UNKNOWN have no constant here.
     */
    public static final String MESSAGE = "Message";
    public static final String TRIP_CHANGE = "TripChange";
    public static final String TRIP_CANCEL = "TripCancel";
    public static final String DRIVER_ASSIGN = "DriverAssign";
    public static final String DRIVER_UNASSIGN = "DriverUnassign";
    public static final String WAIT_TIME_START = "StartWaitTime";
    public static final String WAIT_TIME_STOP = "StopWaitTime";
    public static final String ASK_STATUS = "AskStatus";
    public static final String HAS_PICKED_UP = "HasPickedUp";
    public static final String SETTLE_REMIND = "SettleRemind";
    public static final String INQUIRY_NOTIFY = "InquiryNotify";
    public static final String CLOSEOUT_REMIND = "CloseOutRemind";
    public static final String RIDE_NOW = "RideNow";
    public static final String RIDE_NOW_CANCEL = "RideNowCxl";

    public enum Type {
        MESSAGE("Message"),
        TRIP_CHANGE("TripChange"),
        TRIP_CANCEL("TripCancel"),
        DRIVER_ASSIGN("DriverAssign"),
        DRIVER_UNASSIGN("DriverUnassign"),
        WAIT_TIME_START("StartWaitTime"),
        WAIT_TIME_STOP("StopWaitTime"),
        ASK_STATUS("AskStatus"),
        HAS_PICKED_UP("HasPickedUp"),
        SETTLE_REMIND("SettleRemind"),
        UPDATE_NEEDED("UpdateNeeded"),
        LOCAL_GEOFENCING_PICKUP("LocalGeofencingPickup"),
        LOCAL_GEOFENCING_DROPOFF("LocalGeofencingDropoff"),
        INQUIRY_NOTIFY("InquiryNotify"),
        CLOSEOUT_REMIND("CloseOutRemind"),
        RIDE_NOW("RideNow"),
        RIDE_NOW_CANCEL("RideNowCxl"),
        UNKNOWN("Unknown");
        public String id;
        Type(String id){
            this.id = id;
        }

        /**
         * Linear scan over values(). A null id matches nothing because equalsIgnoreCase(null) is
         * false, so it yields UNKNOWN. Example: "ridenowcxl" returns RIDE_NOW_CANCEL.
         */
        public static final Type getByTypeId(String id){
            for (Type pn : Type.values()){
                if (pn.id.equalsIgnoreCase(id)){
                    return pn;
                }
            }
            return UNKNOWN;
        }

        /**
         * Reference equality is enough because each enum constant is a single instance.
         */
        public boolean is(Type type){
            return this == type;
        }
    }

    public FcmMessage(){

    }

    /**
     * Keys are looked up case-sensitively, and bt1Txt, bt2Txt, message and payload start lowercase
     * while the rest start uppercase. A missing or empty key leaves its field at 0 or null. A
     * numeric key whose value is not a valid long makes Long.parseLong throw NumberFormatException
     * out of the constructor.
     */
    public FcmMessage(Map<String, String> json){
        if (!TextUtils.isEmpty(json.get("IdDriver"))) {
            this.idDriver = Long.parseLong(json.get("IdDriver"));
        }
        if (!TextUtils.isEmpty(json.get("IdTrip"))) {
            this.idTrip = Long.parseLong(json.get("IdTrip"));
        }
        if (!TextUtils.isEmpty(json.get("IdMessage"))) {
            this.idMessage = Long.parseLong(json.get("IdMessage"));
        }
        if (!TextUtils.isEmpty(json.get("IdThread"))) {
            this.idThread = Long.parseLong(json.get("IdThread"));
        }
        if (!TextUtils.isEmpty(json.get("TripCode"))) {
            this.tripCode = json.get("TripCode");
        }
        if (!TextUtils.isEmpty(json.get("PnType"))) {
            this.pnType = json.get("PnType");
        }
        if (!TextUtils.isEmpty(json.get("TripStatusCode"))) {
            this.tripStatusCode = json.get("TripStatusCode");
        }
        if (!TextUtils.isEmpty(json.get("bt1Txt"))) {
            this.bt1Txt = json.get("bt1Txt");
        }
        if (!TextUtils.isEmpty(json.get("bt2Txt"))) {
            this.bt2Txt = json.get("bt2Txt");
        }
        if (!TextUtils.isEmpty(json.get("TimeToRespond"))) {
            this.timeToRespond = Long.parseLong(json.get("TimeToRespond"));
        }
        if (!TextUtils.isEmpty(json.get("message"))) {
            this.message = json.get("message");
        }
        if (!TextUtils.isEmpty(json.get("payload"))) {
            this.payload = json.get("payload");
        }
        if (!TextUtils.isEmpty(json.get("ExpirationTime"))) {
            this.expirationTime = json.get("ExpirationTime");
        }

        // Runs last because it reads pnType set above; a missing PnType leaves pnType null, so
        // type becomes UNKNOWN.
        this.type = Type.getByTypeId(pnType);
    }
}
