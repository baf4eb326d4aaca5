package com.calreren.driverphase2.services;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads JSON into plain Java values for {@link JsonService#toMap}: objects become
 * LinkedHashMap&lt;String, Object&gt; (a HashMap), arrays ArrayList, whole numbers Long (Double when
 * they do not fit a long), other numbers Double, plus String, Boolean and null. Gson's own
 * reader would give Double for every number, so an id of 12 would come back as 12.0.
 */
public class CustomizedObjectTypeAdapter extends TypeAdapter<Object> {
    private static final Gson plainGson = new Gson();

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        plainGson.toJson(value, value.getClass(), out);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;

            case BEGIN_OBJECT:
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;

            case STRING:
                return in.nextString();

            case NUMBER:
                String number = in.nextString();
                if (number.indexOf('.') < 0 && number.indexOf('e') < 0 && number.indexOf('E') < 0) {
                    try {
                        return Long.parseLong(number);
                    } catch (NumberFormatException e) {
                        // Too large for a long: fall through to Double.
                    }
                }
                return Double.parseDouble(number);

            case BOOLEAN:
                return in.nextBoolean();

            case NULL:
                in.nextNull();
                return null;

            default:
                throw new IllegalStateException("Unexpected JSON token: " + token);
        }
    }
}
