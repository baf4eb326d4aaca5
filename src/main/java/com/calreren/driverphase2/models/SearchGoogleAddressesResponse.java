/*
 * Turns a place-search JSON reply into a list of predictions, each holding the ordered term values
 * that make up one suggested address, and can flatten every prediction into one display string.
 * init builds the tree top-down: the reply's "predictions" array yields Prediction objects, and
 * each one's "terms" array yields Term objects. getAsStrings then walks the predictions in order
 * and has each join its own term values. When either array lookup yields no array, the list is
 * left empty rather than null, so the later loops need no null check.
 */
package com.calreren.driverphase2.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import static com.calreren.driverphase2.services.JsonService.asJsonArray;
import static com.calreren.driverphase2.services.JsonService.asJsonObject;
import static com.calreren.driverphase2.services.JsonService.asString;
import static com.calreren.driverphase2.services.JsonService.getProperty;

public class SearchGoogleAddressesResponse {

    public ArrayList<Prediction> predictions;

    public static SearchGoogleAddressesResponse init(JsonObject jsonObject) {
        SearchGoogleAddressesResponse object = new SearchGoogleAddressesResponse();

        object.predictions = new ArrayList<>();
        JsonArray jsonArray = asJsonArray(getProperty(jsonObject, "predictions"));
        if (jsonArray != null) {
            for (JsonElement jsonElement : jsonArray) {
                object.predictions.add(Prediction.init(asJsonObject(jsonElement)));
            }
        }

        return object;
    }

    /**
     * Gives exactly one string per prediction, in the reply's order, so an index into the result
     * matches the same index in predictions.
     */
    public ArrayList<String> getAsStrings(String divider) {
        ArrayList<String> strings = new ArrayList<>();
        for (Prediction prediction : this.predictions) {
            strings.add(prediction.getJoinedTerms(divider));
        }
        return strings;
    }

    public ArrayList<String> getAsStrings() {
        return this.getAsStrings(", ");
    }

    public static class Prediction {

        public ArrayList<Term> terms;

        public static Prediction init(JsonObject jsonObject) {
            Prediction object = new Prediction();

            object.terms = new ArrayList<>();
            JsonArray jsonArray = asJsonArray(getProperty(jsonObject, "terms"));
            if (jsonArray != null) {
                for (JsonElement jsonElement : jsonArray) {
                    object.terms.add(Term.init(asJsonObject(jsonElement)));
                }
            }

            return object;
        }

        public String getJoinedTerms() {
            return getJoinedTerms(", ");
        }
        /**
         * Each value is appended followed by the divider, and then the trailing divider is cut
         * off. For example, terms "Main St" and "Springfield" with ", " first build "Main St,
         * Springfield, ", and the last two characters are then removed.
         */
        public String getJoinedTerms(String divider) {
            StringBuilder builder = new StringBuilder();
            for (Term term : this.terms) {
                builder.append(term.value).append(divider);
            }

            // With no terms the builder is still empty and nothing is deleted, so the result is
            // "". The deletion length comes from the divider itself, so any divider length works.
            if (builder.length() > 0) {
                builder.delete(builder.length() - divider.length(), builder.length());
            }

            return builder.toString();
        }

    }

    public static class Term {

        public String value;

        public static Term init(JsonObject jsonObject) {
            Term object = new Term();

            // Stays null when the term has no "value" property.
            object.value = asString(getProperty(jsonObject, "value"), null);

            return object;
        }

    }

}
