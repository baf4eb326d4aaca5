/*
 * Maps place type strings to drawable icons. IconMapBuilder collects type-to-icon pairs into one
 * HashMap, and createIconMap fills it when the class loads. The resolveIconFrom overloads look a
 * type up in iconsByType and fall back to places_global_poi.
 */
package com.calreren.driverphase2.utils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.calreren.driverphase2.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceIconResolver {

    private static class IconMapBuilder {

        private Map<String, Integer> iconsMap;

        public IconMapBuilder() {
            iconsMap = new HashMap<>();
        }

        public Map<String, Integer> build() {
            return iconsMap;
        }

        /**
         * Each listed type is put separately, so a type added again in a later call takes the
         * later icon.
         */
        public IconMapBuilder add(@DrawableRes int iconRes, String... types) {
            for(String type : types) {
                iconsMap.put(type, iconRes);
            }
            return this;
        }

    }

    public static Map<String, Integer> createIconMap() {
        return new IconMapBuilder()
                .add(R.drawable.places_business, "accounting", "beauty_salon", "establishment", "funeral_home", "finance", "lawyer")
                .add(R.drawable.places_car, "car_dealer", "car_repair", "parking")
                .add(R.drawable.places_building, "city_hall", "courthouse", "embassy", "library", "local_government_office", "post_office")
                .add(R.drawable.places_food, "bar", "cafe", "food", "restaurant")
                .add(R.drawable.places_leisure, "amusement_park", "aquarium", "art_gallery", "bowling_alley", "casino", "movie_theater", "museum", "night_club", "spa", "zoo")
                .add(R.drawable.places_lodging, "lodging")
                .add(R.drawable.places_medical, "hospital", "health")
                .add(R.drawable.places_airport, "airport")
                .add(R.drawable.places_school, "school", "university")
                .add(R.drawable.places_shopping, "book_store", "clothing_store", "department_store", "electronics_store", "florist", "furniture_store", "jewelry_store", "liquor_store", "pet_store", "shoe_store", "shopping_mall", "store")
                .add(R.drawable.places_sport, "stadium")
                .add(R.drawable.places_transport, "bus_station", "car_rental", "subway_station", "travel_agency", "train_station")
                .build();
    }

    /**
     * Public and mutable, so entries changed here affect every later resolveIconFrom call.
     */
    public static Map<String, Integer> iconsByType = createIconMap();

    /*
    Resolves icon for first type in provided list
    */
    @DrawableRes
    public static int resolveIconFrom(@Nullable List<String> types) {
        // Only the first type counts, so a list of restaurant then lodging resolves to the food
        // icon; a null or empty list falls through to the default icon.
        return resolveIconFrom(types != null && types.size() > 0 ? types.get(0) : null);
    }

    @DrawableRes
    public static int resolveIconFrom(@Nullable String type) {
        if(type != null) {
            Integer iconRes = iconsByType.get(type);
            if(iconRes != null) {
                return iconRes;
            }
        }

        // Reached for a null type or for any type absent from the map, such as gym.
        return R.drawable.places_global_poi;
    }

}
