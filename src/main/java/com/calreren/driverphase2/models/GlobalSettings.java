/*
 * Reads a settings object into payment and signature flags plus a list of status strings taken
 * from the StatusesToRequirePaymentProcessing array. Each boolean is read from its own key with
 * false passed as the fallback.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calreren.driverphase2.services.JsonService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static com.calreren.driverphase2.services.JsonService.asJsonArray;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class GlobalSettings implements Serializable {
    public boolean isPaymentProcessingAllowedForDirectBill;
    public List<String> statusesToRequirePaymentProcessing;
    public boolean isSignatureOnKeyInCCTransactionsRequired;
    public boolean isSignatureOnNonCCTransactionsRequired;
    public boolean isSignatureOnStoredCCTransactionsRequired;
    public boolean isSignatureOnSwipedCCTransactionsRequired;

    /**
     * Builds a new instance on each call; no state is shared between calls.
     */
    public static GlobalSettings init(JsonObject globalSettingsJson){
        GlobalSettings globalSettings = new GlobalSettings();

        globalSettings.isPaymentProcessingAllowedForDirectBill = JsonService.asBoolean(getProperty(globalSettingsJson, "IsPaymentProcessingAllowedForDirectBill"), false);

        // Created before parsing, so init never leaves the list null; it stays empty when
        // asJsonArray returns null or no entry is a string.
        globalSettings.statusesToRequirePaymentProcessing = new ArrayList<>();
        JsonArray statusesJson = asJsonArray(getProperty(globalSettingsJson, "StatusesToRequirePaymentProcessing"));
        if (statusesJson != null) {
            for (JsonElement statusJson : statusesJson) {
                // Entries for which asString yields null are skipped rather than added, so the
                // list holds no null elements.
                String status = JsonService.asString(statusJson, null);
                if (status != null) {
                    globalSettings.statusesToRequirePaymentProcessing.add(status);
                }
            }
        }

        globalSettings.isSignatureOnKeyInCCTransactionsRequired = JsonService.asBoolean(getProperty(globalSettingsJson, "IsSignatureOnKeyInCCTransactionsRequired"), false);
        globalSettings.isSignatureOnNonCCTransactionsRequired = JsonService.asBoolean(getProperty(globalSettingsJson, "IsSignatureOnNonCCTransactionsRequired"), false);
        globalSettings.isSignatureOnStoredCCTransactionsRequired = JsonService.asBoolean(getProperty(globalSettingsJson, "IsSignatureOnStoredCCTransactionsRequired"), false);
        globalSettings.isSignatureOnSwipedCCTransactionsRequired = JsonService.asBoolean(getProperty(globalSettingsJson, "IsSignatureOnSwipedCCTransactionsRequired"), false);

        return globalSettings;
    }
}
