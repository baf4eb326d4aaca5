package dispatchstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's in-memory state: the objects parsed from dispatch.json (trips, drivers, threads...
 * are changed in place) plus what the app sent that has no place in them. Requests are handled
 * one at a time while holding this object's lock; tests should hold it too when reading.
 */
public final class State {
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    public final Path file;
    /** The parsed dispatch.json; arrays "trips", "drivers", "threads"... are the live objects. */
    public final JsonObject data;
    /** Login token → driver object (from data "drivers"). */
    public final Map<String, JsonObject> sessions = new HashMap<>();
    /** Add-on JWT (JwToken of the login answer) → driver object. */
    public final Map<String, JsonObject> jwts = new HashMap<>();
    /** Attachment id → uploaded bytes, and its content type. */
    public final Map<Long, byte[]> files = new HashMap<>();
    public final Map<Long, String> fileTypes = new HashMap<>();
    /** Trip id → {OpenWaitTime, DateTimeStart, StateBefore, WaitTimes[]}. */
    public final Map<Long, JsonObject> waitTimes = new HashMap<>();
    /** Driver id → on duty (ride-now sign in / sign out). */
    public final Map<Long, Boolean> onDuty = new HashMap<>();
    /** Ride-now offer id → "accepted" or "rejected" (answers of the one driver who saw it). */
    public final Map<Long, String> offerAnswers = new HashMap<>();
    /** Submitted payments (the request parameters plus PaymentId, IdDriver, Approved). */
    public final List<JsonObject> payments = new ArrayList<>();
    /** Positions posted to the location stream, as sent (plus IdDriver when a token came along). */
    public final List<JsonObject> locations = new ArrayList<>();

    private long nextId = 900001;

    State(Path file) throws IOException {
        this.file = file;
        this.data = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        prepare();
    }

    /** dispatch.json from -Ddispatch.data, else ./, ./stubs/server/ or those of any parent directory. */
    static Path findDataFile() {
        String prop = System.getProperty("dispatch.data");
        if (prop != null) return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            for (Path p : new Path[]{dir.resolve("dispatch.json"), dir.resolve("stubs/server/dispatch.json")})
                if (Files.isRegularFile(p)) return p;
        }
        throw new IllegalStateException("dispatch.json not found; run from the project or set -Ddispatch.data=PATH");
    }

    /**
     * Turns the relative dates of the data into real ones: a trip's DayOffset (days from today) or
     * MinutesFromNow gives TripPUDate (and TripPUTime); "PUDATE" in flight status times stands for
     * the trip's pickup date; a message's MinutesAgo gives its CreatedAt.
     */
    private void prepare() {
        LocalDate today = LocalDate.now();
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (String key : new String[]{"trips", "rideNowOffers"}) {
            for (JsonObject t : list(key)) {
                if (t.has("DayOffset")) t.addProperty("TripPUDate", today.plusDays(t.remove("DayOffset").getAsLong()).toString());
                if (t.has("MinutesFromNow")) {
                    LocalDateTime pu = now.plusMinutes(t.remove("MinutesFromNow").getAsLong());
                    t.addProperty("TripPUDate", pu.toLocalDate().toString());
                    t.addProperty("TripPUTime", String.format("%02d:%02d", pu.getHour(), pu.getMinute()));
                }
                for (JsonObject a : objects(t.getAsJsonArray("Attachments")))
                    if (!a.has("CreatedAt")) a.addProperty("CreatedAt", TS.format(pickup(t)));
                for (JsonObject f : objects(t.getAsJsonArray("FlightStatuses")))
                    for (Map.Entry<String, JsonElement> e : f.entrySet())
                        if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().startsWith("PUDATE"))
                            e.setValue(new JsonPrimitive(e.getValue().getAsString().replace("PUDATE", str(t, "TripPUDate"))));
            }
        }
        for (JsonObject th : list("threads"))
            for (JsonObject m : objects(th.getAsJsonArray("Messages")))
                if (m.has("MinutesAgo")) m.addProperty("CreatedAt", TS.format(now.minusMinutes(m.remove("MinutesAgo").getAsLong())));
    }

    /** Location-reporting intervals (data "locationConfig"), sent with token check, sign-in and positions. */
    JsonObject locationConfig() {
        JsonElement c = data.get("locationConfig");
        return c != null && c.isJsonObject() ? c.getAsJsonObject().deepCopy() : new JsonObject();
    }

    synchronized long newId() {
        return nextId++;
    }

    // region lookups

    /** The objects of a top-level array of the data (created empty when missing). */
    public List<JsonObject> list(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return objects(data.getAsJsonArray(key));
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) for (JsonElement e : array) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String listKey, String idKey, long id) {
        for (JsonObject o : list(listKey)) if (num(o, idKey, Long.MIN_VALUE) == id) return o;
        return null;
    }

    public JsonObject trip(long id) {
        return find("trips", "IdTrip", id);
    }

    public JsonObject driver(long id) {
        return find("drivers", "IdDriver", id);
    }

    public JsonObject car(long id) {
        return find("cars", "IdCar", id);
    }

    public JsonObject thread(long id) {
        return find("threads", "Id", id);
    }

    public JsonObject company(String alias) {
        for (JsonObject c : list("companies")) if (str(c, "Alias").equalsIgnoreCase(alias)) return c;
        return null;
    }

    // endregion

    // region JSON helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String key, long fallback) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? fallback : (long) Double.parseDouble(e.getAsString());
        } catch (RuntimeException ex) {
            return fallback;
        }
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : Double.parseDouble(e.getAsString());
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
    }

    /** Pickup time of a trip or offer (TripPUDate + TripPUTime). */
    static LocalDateTime pickup(JsonObject t) {
        return LocalDateTime.parse(str(t, "TripPUDate") + "T" + str(t, "TripPUTime"));
    }

    // endregion
}
