/*
 * Builds a street address with coordinates and a location category from one of three sources: an
 * Android geocoder Address, an autocomplete prediction, or a place details result. The prediction
 * path fills id, street, city, state and country from the positional terms and derives
 * locationType from the types list. The details path reads coordinates and named
 * address_components and takes locationType from its caller. Both static paths have overloads that
 * fill an existing instance, so one object can be filled by both.
 */
package com.calreren.driverphase2.models;

import android.location.Address;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calreren.driverphase2.services.JsonService;

import java.io.Serializable;
import java.util.ArrayList;

public class GooglePlacesAddress implements Serializable {
    public String id;
    public String street;
    public String city;
    public String postalCode;
    public String state;
    public String country;
    public double latitude;
    public double longitude;
    /**
     * Stays Unknown for the geocoder constructor; set by determineLocationType in the prediction
     * path or taken from the argument in the details path.
     */
    public LocationType locationType = LocationType.Unknown;
    public ArrayList<String> addressTypes = new ArrayList<>();

    public enum LocationType {
        Address,
        POI,
        Unknown
    }

    public GooglePlacesAddress (){

    }

    /**
     * Prefers the first address line over the thoroughfare and the locality over the sub-locality,
     * then replaces any remaining null text field with "". Afterwards every string field except id
     * is non-null and addressTypes stays empty.
     */
    public GooglePlacesAddress (Address address){
        street = address.getAddressLine(0);
        if (street == null){
            street = address.getThoroughfare();
        }
        city = address.getLocality();
        if (city == null){
            city = address.getSubLocality();
        }
        postalCode = address.getPostalCode();
        state = address.getAdminArea();
        country = address.getCountryCode();
        latitude = address.getLatitude();
        longitude = address.getLongitude();
        if (street == null){
            street = "";
        }
        if (city == null){
            city = "";
        }
        if (postalCode == null){
            postalCode = "";
        }
        if (state == null){
            state = "";
        }
        if (country == null){
            country = "";
        }
    }

    /**
     * A list containing route, postal_code or premise, or both geocode and street_address, counts
     * as an Address; any other non-empty list is a POI. Example: ["geocode"] alone gives POI,
     * while ["geocode", "street_address"] gives Address.
     */
    private void determineLocationType(){
        if (addressTypes.size() > 0) {
            if ((addressTypes.contains("geocode") && addressTypes.contains("street_address")) || addressTypes.contains("route") || addressTypes.contains("postal_code") || addressTypes.contains("premise")) {
                locationType = LocationType.Address;
            }
            else {
                locationType = LocationType.POI;
            }
        } else {
            locationType = LocationType.Unknown;
        }
    }

    private ArrayList<String> extractAddressTypes(JsonObject result){
        ArrayList<String> types = new ArrayList<>();

        JsonArray typesJson = JsonService.asJsonArray(JsonService.getProperty(result, "types"));
        if (typesJson != null) {
            for (JsonElement typeJson : typesJson) {
                types.add(JsonService.asStringValue(typeJson));
            }
        }

        return types;
    }

    private static String findString(JsonArray component, String type){
        return findString(component,type,true);
    }

    public static GooglePlacesAddress initGoogleAddress(JsonObject place) {

        GooglePlacesAddress address = new GooglePlacesAddress();

        initGoogleAddress(address, place);

        return address;
    }

    public static GooglePlacesAddress initGooglePlacesDetail(JsonObject result,  LocationType addressType) {

        GooglePlacesAddress address = new GooglePlacesAddress();

        initGooglePlacesDetail(address, result, addressType);

        return address;
    }

    /**
     * Returns the long_name or short_name of the first component whose types array holds exactly
     * the given type. Returns "" when either argument is null or no component matches.
     */
    private static String findString(JsonArray component, String type, boolean longName){
        if (component != null && type != null) {
            for (JsonElement item : component) {
                JsonArray types = JsonService.asJsonArray(JsonService.getProperty(JsonService.asJsonObject(item), "types"));
                JsonObject add_component = JsonService.asJsonObject(item);
                if (types != null) {
                    for (JsonElement typeJson : types) {
                        String sType = JsonService.asString(typeJson, null);
                        if (type.equals(sType)){
                            if (longName){
                                return JsonService.asString(JsonService.getProperty(add_component, "long_name"), "");
                            }
                            else {
                                return JsonService.asString(JsonService.getProperty(add_component, "short_name"), "");
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Terms are read by position: the first four go to street, city, state and country in that
     * order, and fields past the number of terms are left untouched. Example: two terms set street
     * and city, and a new instance keeps state and country null.
     */
    public static void initGoogleAddress(GooglePlacesAddress address, JsonObject place) {
        address.id = JsonService.asString(JsonService.getProperty(place, "place_id"), "");

        JsonArray terms = JsonService.asJsonArray(JsonService.getProperty(place, "terms"));
        if (terms != null) {
            if (terms.size() > 0) {
                address.street = JsonService.asString(JsonService.getProperty(JsonService.asJsonObject(terms.get(0)), "value"), "");
            }
            if (terms.size() > 1) {
                address.city = JsonService.asString(JsonService.getProperty(JsonService.asJsonObject(terms.get(1)), "value"), "");
            }
            if (terms.size() > 2) {
                address.state = JsonService.asString(JsonService.getProperty(JsonService.asJsonObject(terms.get(2)), "value"), "");
            }
            if (terms.size() > 3) {
                address.country = JsonService.asString(JsonService.getProperty(JsonService.asJsonObject(terms.get(3)), "value"), "");
            }
        }

        // addressTypes must be assigned before determineLocationType, which reads it.
        address.addressTypes = address.extractAddressTypes(place);
        address.determineLocationType();
    }

    public static void initGooglePlacesDetail(GooglePlacesAddress address, JsonObject result,  LocationType addressType) {
        // Each coordinate is written only when its key is present, so a missing lat or lng keeps
        // the value the instance already had.
        JsonObject position = JsonService.asJsonObject(JsonService.getProperty(result, "geometry", "location"));
        if (position != null){
            if (position.has("lng")) {
                address.longitude = JsonService.asDouble(JsonService.getProperty(position, "lng"), 0.0);
            }
            if (position.has("lat")){
                address.latitude = JsonService.asDouble(JsonService.getProperty(position, "lat"), 0.0);
            }
        }

        address.addressTypes = address.extractAddressTypes(result);
        // The category comes from the caller; determineLocationType is not run here even though
        // addressTypes was just refreshed.
        address.locationType = addressType;

        JsonArray address_components = JsonService.asJsonArray(JsonService.getProperty(result, "address_components"));
        // street is reset to "" even when address_components is absent, but city, postalCode,
        // state and country are only written inside the block and otherwise keep their earlier
        // values.
        address.street = "";
        if (address_components != null) {
            // Trimming drops the separator when a part is missing: "12" and "Main St" give "12
            // Main St", a route alone gives "Main St", and neither gives "".
            address.street = findString(address_components,"street_number") + " " + findString(address_components, "route");
            address.street = address.street.trim();
            address.city = "";
            // Tries these types in order and stops at the first non-empty match; if all are empty,
            // city ends as "".
            for (String st : new String[] {"locality", "sublocality_level_1", "sublocality", "administrative_area_level_3", "postal_town"}){
                address.city = findString(address_components,st);
                if (address.city.length()>0){
                    break;
                }
            }
            address.postalCode = findString(address_components,"postal_code");
            address.state = findString(address_components,"administrative_area_level_1", false);
            // A state short_name over 5 characters, such as a 10-character name, is replaced by "".
            if (address.state.length() > 5){
                address.state = "";
            }
            // The state and the country use the short_name, unlike the other fields.
            address.country = findString(address_components,"country", false);
        }
    }
}
