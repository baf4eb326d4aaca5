/*
 * Serves each dispatch request by matching its method and path and calling a handler that reads
 * and changes the shared State, so later requests see the change. Paths under trips and inbox
 * threads that carry a numeric id are collapsed to {id} first. Every endpoint except login first
 * needs a token found in State.sessions. Trip lookups through trip() only return the calling
 * driver's own trip. Refusals are thrown as Req.Fail, and handle() adds ErrorCode 0 to any answer
 * that carries none.
 */
package dispatchstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static dispatchstub.State.bool;
import static dispatchstub.State.dbl;
import static dispatchstub.State.num;
import static dispatchstub.State.objects;
import static dispatchstub.State.str;

/**
 * The dispatch API under {@code /da}: one method per endpoint, working on {@link State}.
 * App-level errors are HTTP 200 with ErrorCode / ErrorText; a missing or unknown token is HTTP 401.
 */
final class DaApi {
    static final Set<String> PENDING = Set.of("offered", "assigned");
    static final Set<String> UPCOMING = Set.of("accepted");
    static final Set<String> IN_PROGRESS = Set.of("driver_is_on_the_way", "driver_is_at_pickup",
            "driver_is_circling", "driver_is_waiting_at_pickup", "driving_passenger",
            "driver_is_waiting_for_passenger", "driver_is_closing_job");
    static final Set<String> COMPLETED = Set.of("closed_by_driver", "closed", "reopened");
    /** Trip keys of dispatch.json that are the server's own and are not sent with a trip. */
    static final Set<String> HIDDEN = Set.of("IdDriver", "TripCharges", "TripMiscellaneous",
            "TripTimes", "FlightStatuses", "Attachments", "CreditCards", "PaymentRequired", "Awarded");
    private static final Pattern ID_PATH = Pattern.compile("/(trips|inbox/threads)/(\\d+)(/.*)");

    private final State s;

    DaApi(State s) {
        this.s = s;
    }

    JsonObject handle(Req r) {
        JsonObject answer = route(r);
        if (!answer.has("ErrorCode")) answer.addProperty("ErrorCode", 0);
        return answer;
    }

    private JsonObject route(Req r) {
        if (r.is("POST", "/account/authenticate")) return login(r);
        JsonObject d = r.token == null ? null : s.sessions.get(r.token);
        if (d == null) throw new Req.Fail(401, 401, "Authorization has been denied for this request");

        String p = r.path.length() > 1 && r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
        long id = 0;
        Matcher m = ID_PATH.matcher(p);
        if (m.matches()) {
            id = Long.parseLong(m.group(2));
            p = "/" + m.group(1) + "/{id}" + m.group(3);
        }
        switch (r.method + " " + p) {
            case "GET /account/token_check": return s.locationConfig();
            case "GET /account/profile": return profile(d);
            case "POST /account/end_session": return logout(r);
            case "GET /company/information": return companyInfo(d);

            case "GET /trips/pending": return tripList(r, d, PENDING);
            case "GET /trips/upcoming": return tripList(r, d, UPCOMING);
            case "GET /trips/in_progress": return tripList(r, d, IN_PROGRESS);
            case "GET /trips/completed": return tripList(r, d, COMPLETED);
            case "GET /trips/search": return tripList(r, d, null);
            case "GET /trips/details": return with("Trip", out(trip(r, d, 0)));
            case "POST /trips/accept": return accept(r, d);
            case "POST /trips/reject": return reject(r, d);
            case "POST /trips/start": return startTrip(r, d);
            case "GET /trips/terms": return terms(r, d);
            case "GET /trips/flight_status": return with("FlightStatuses", orEmpty(trip(r, d, 0).get("FlightStatuses")));
            case "GET /trips/driver_notes": return driverNotes(r, d);
            case "GET /trips/closeout/details_page": return closeoutDetails(trip(r, d, 0));
            case "POST /trips/closeout/update": return closeoutUpdate(r, d);
            case "GET /trips/{id}/transitions": return transitions(trip(r, d, id));
            case "POST /trips/{id}/transitions/apply": return applyTransition(r, d, id);
            case "GET /trips/{id}/attachments/get": return with("Attachments", attachments(trip(r, d, id)));
            case "POST /trips/{id}/attachments/upload": return upload(r, d, id);
            case "POST /trips/{id}/attachments/remove": return removeAttachment(r, d, id);

            case "POST /ridenow/accept": return answerOffer(r, "accepted");
            case "POST /ridenow/reject": return answerOffer(r, "rejected");
            case "GET /ridenow/tripinfo": return with("TripInfo", strip(offer(r)));
            case "GET /ridenow/award_status": return awardStatus(r, d);
            case "POST /ridenow/signin": return signIn(d);
            case "POST /ridenow/signout": return signOut(d);

            case "GET /cars": return with("Cars", cars(d));
            case "POST /cars/save_selected": return selectCar(r, d);
            case "GET /stops": return with("Stops", stops(trip(r, d, 0)));
            case "POST /stops/add": return addStops(r, d);
            case "POST /stops/remove": return removeStops(r, d);

            case "GET /payments/availability": return paymentAvailability(r, d);
            case "GET /payments/processing_details": return processingDetails(trip(r, d, 0));
            case "POST /payments/submit": return submitPayment(r, d);

            case "GET /wait_time/check": return waitInfo(trip(r, d, 0));
            case "POST /wait_time/start": return startWait(r, d);
            case "POST /wait_time/stop": return stopWait(r, d);

            case "GET /inbox/threads": return threads(r, d);
            case "GET /inbox/threads/{id}/messages": return messages(r, thread(d, id));
            case "POST /inbox/threads/{id}/acknowledge": return acknowledge(d, id);
            case "POST /inbox/threads/{id}/archive": return archive(d, id);
            case "POST /inbox/threads/{id}/messages/send": return send(r, d, id);
            default:
                throw new Req.Fail(404, 404, "No such endpoint: " + r.method + " /da" + r.path);
        }
    }

    // region account and company

    private JsonObject login(Req r) {
        String alias = r.str("CompanyAlias"), user = r.str("UserName"), pass = r.str("Password");
        if (alias == null || user == null || pass == null)
            throw Req.Fail.app(1, "Company, user name and password are required");
        if (older(r.str("AppVersion"), str(s.data, "minAppVersion")))
            throw new Req.Fail(426, 426, "This version of the app is no longer supported; please update it");
        JsonObject d = null;
        for (JsonObject x : s.list("drivers"))
            if (str(x, "Company").equalsIgnoreCase(alias) && str(x, "UserName").equalsIgnoreCase(user)
                    && str(x, "Password").equals(pass)) d = x;
        if (d == null) throw Req.Fail.app(1, "Invalid company, user name or password");
        JsonObject company = s.company(alias);

        String token = UUID.randomUUID().toString().replace("-", ""), jwt = "jwt." + UUID.randomUUID();
        s.sessions.put(token, d);
        s.jwts.put(jwt, d);
        JsonObject o = new JsonObject();
        o.add("IdDriver", d.get("IdDriver"));
        o.addProperty("IdCar", num(d, "IdCar", 0));
        o.addProperty("IsAcceptsRideNow", bool(d, "IsAcceptsRideNow"));
        o.addProperty("RememberPassword", true);
        o.addProperty("DateFormat", str(company, "DateFormat"));
        o.addProperty("TimeFormat", str(company, "TimeFormat"));
        o.addProperty("UnreadMessageCount", unreadThreads(d));
        o.addProperty("Token", token);
        o.addProperty("JwToken", jwt);
        o.addProperty("Username", str(d, "UserName"));
        o.addProperty("Company", str(company, "Alias"));
        o.add("DriverSettings", orObject(d.get("DriverSettings")));
        o.add("GlobalSettings", orObject(company.get("GlobalSettings")));
        o.add("DefaultServiceTypesMapping", orObject(company.get("DefaultServiceTypesMapping")));
        return o;
    }

    /** Whether a dotted version is below the minimum (data "minAppVersion"; none set: never). */
    private static boolean older(String version, String min) {
        String[] v = String.valueOf(version).split("\\."), m = min.split("\\.");
        for (int i = 0; !min.isEmpty() && i < Math.max(v.length, m.length); i++) {
            long a = Long.parseLong("0" + (i < v.length ? v[i] : "").replaceAll("\\D", ""));
            long b = Long.parseLong("0" + (i < m.length ? m[i] : "").replaceAll("\\D", ""));
            if (a != b) return a < b;
        }
        return false;
    }

    private JsonObject logout(Req r) {
        JsonObject d = s.sessions.remove(r.token);
        s.jwts.values().removeIf(x -> x == d);
        s.onDuty.remove(num(d, "IdDriver", 0));
        return new JsonObject();
    }

    private JsonObject profile(JsonObject d) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"FirstName", "LastName", "CellularPhone", "Portrait", "PortraitFileName",
                "IsGeofencingEnabled", "PickupRadius", "DropoffRadius", "IsDriverChangeLimitation",
                "IsTurnStatusLimitations", "StatusChangeHours"})
            if (d.has(k)) o.add(k, d.get(k));
        return o;
    }

    private JsonObject companyInfo(JsonObject d) {
        JsonObject c = s.company(str(d, "Company")), o = new JsonObject();
        o.addProperty("CompanyName", str(c, "CompanyName"));
        o.addProperty("CompanyLogoUrl", str(c, "CompanyLogoUrl"));
        return o;
    }

    // endregion

    // region trips

    /** Lists the driver's trips in the given states (null = any), filtered, sorted and paged. */
    private JsonObject tripList(Req r, JsonObject d, Set<String> states) {
        LocalDateTime from = date(r, "dateFrom"), to = date(r, "dateTo");
        String search = r.str("searchFor"), in = r.str("searchIn");
        String order = String.valueOf(r.str("sortOrder")).toLowerCase(Locale.ROOT);
        boolean descending = order.startsWith("desc") || order.equals("1") || order.equals("-1");
        long pageIndex = Math.max(1, r.num("pageIndex", 1)), pageSize = Math.max(1, r.num("pageSize", 25));

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : s.list("trips")) {
            if (num(t, "IdDriver", 0) != num(d, "IdDriver", -1)) continue;
            if (states != null && !states.contains(str(t, "ReservationState"))) continue;
            LocalDateTime pu = State.pickup(t);
            if ((from != null && pu.isBefore(from)) || (to != null && pu.isAfter(to))) continue;
            if (search != null && !matches(t, search, in)) continue;
            found.add(t);
        }
        Comparator<JsonObject> byPickup = Comparator.comparing(State::pickup);
        found.sort(descending ? byPickup.reversed() : byPickup);

        JsonArray page = new JsonArray();
        for (long i = (pageIndex - 1) * pageSize; i < found.size() && i < pageIndex * pageSize; i++)
            page.add(out(found.get((int) i)));
        JsonObject o = with("Trips", page);
        o.addProperty("TripsTotalCount", found.size());
        o.addProperty("PageIndex", pageIndex);
        o.addProperty("PageSize", pageSize);
        return o;
    }

    private static boolean matches(JsonObject t, String search, String in) {
        String q = search.toLowerCase(Locale.ROOT).trim();
        boolean conf = str(t, "TripConfNumber").toLowerCase(Locale.ROOT).contains(q);
        boolean name = (str(t, "TripPassFName") + " " + str(t, "TripPassLName")).toLowerCase(Locale.ROOT).contains(q)
                || (str(t, "TripPassLName") + " " + str(t, "TripPassFName")).toLowerCase(Locale.ROOT).contains(q);
        if ("confirmation_number".equals(in)) return conf;
        if ("passenger_name".equals(in)) return name;
        return conf || name;
    }

    private static LocalDateTime date(Req r, String key) {
        if (!r.has(key)) return null;
        try {
            return LocalDateTime.parse(r.str(key), State.TS);
        } catch (DateTimeParseException e) {
            throw new Req.Fail(400, 400, key + " must look like yyyy-MM-dd'T'HH:mm:ss");
        }
    }

    /** The driver's trip named by the path id or IdTrip; TripCode, when sent, must match. */
    private JsonObject trip(Req r, JsonObject d, long pathId) {
        String idText = pathId != 0 ? String.valueOf(pathId) : r.str("IdTrip");
        if (idText == null) throw Req.Fail.app(2, "IdTrip is required");
        JsonObject t;
        try {
            t = s.trip(Long.parseLong(idText.trim()));
        } catch (NumberFormatException e) {
            throw new Req.Fail(400, 400, "IdTrip must be a number");
        }
        if (t == null || num(t, "IdDriver", 0) != num(d, "IdDriver", -1))
            throw Req.Fail.app(2, "Trip " + idText + " not found");
        String code = r.str("TripCode");
        if (code != null && !code.equalsIgnoreCase(str(t, "TripCode")))
            throw Req.Fail.app(2, "Trip code does not match trip " + idText);
        return t;
    }

    /** A trip as the app reads it: without the server's own keys, with car and company filled in. */
    private JsonObject out(JsonObject t) {
        JsonObject o = strip(t);
        JsonObject car = s.car(num(t, "TripCarId", 0));
        if (car != null) {
            o.add("TripCarDetails", car.deepCopy());
            if (!o.has("TripCar")) o.addProperty("TripCar", str(car, "CarCode") + " " + str(car, "CarTitle"));
        }
        if (!o.has("CompanyName")) {
            JsonObject d = s.driver(num(t, "IdDriver", 0));
            if (d != null) o.addProperty("CompanyName", str(s.company(str(d, "Company")), "CompanyName"));
        }
        return o;
    }

    private static JsonObject strip(JsonObject t) {
        JsonObject o = t.deepCopy();
        for (String k : HIDDEN) o.remove(k);
        return o;
    }

    private JsonObject accept(Req r, JsonObject d) {
        JsonObject t = trip(r, d, 0);
        need(t, PENDING, "accepted");
        setState(t, "accepted", "Accepted");
        return tripAnswer(t);
    }

    private JsonObject reject(Req r, JsonObject d) {
        JsonObject t = trip(r, d, 0);
        need(t, Set.of("offered", "assigned", "accepted"), "rejected");
        setState(t, "offered", "Offered");
        t.addProperty("IdDriver", 0); // the trip leaves this driver
        return tripAnswer(t);
    }

    private JsonObject startTrip(Req r, JsonObject d) {
        JsonObject t = trip(r, d, 0);
        need(t, UPCOMING, "started");
        setState(t, "driver_is_on_the_way", "On the way to pickup");
        return tripAnswer(t);
    }

    private JsonObject terms(Req r, JsonObject d) {
        trip(r, d, 0);
        return with("Text", s.company(str(d, "Company")).get("Terms"));
    }

    private JsonObject driverNotes(Req r, JsonObject d) {
        JsonObject t = trip(r, d, 0);
        JsonObject o = new JsonObject();
        o.add("TripDriverNotes", t.get("TripDriverNotes"));
        return o;
    }

    private JsonObject closeoutDetails(JsonObject t) {
        JsonObject o = with("Trip", out(t));
        o.addProperty("RequireCloseOut", str(t, "ReservationState").equals("driver_is_closing_job"));
        o.add("TripCharges", orObject(t.get("TripCharges")).deepCopy());
        o.add("TripMiscellaneous", orObject(t.get("TripMiscellaneous")).deepCopy());
        JsonObject times = orObject(t.get("TripTimes")).deepCopy();
        for (String k : new String[]{"TripDOTime", "TripSpotTime"})
            if (!times.has(k) && t.has(k)) times.add(k, t.get(k));
        o.add("TripTimes", times);
        return o;
    }

    private JsonObject closeoutUpdate(Req r, JsonObject d) {
        JsonObject t = trip(r, d, 0);
        Set<String> open = new HashSet<>(IN_PROGRESS);
        open.addAll(COMPLETED);
        need(t, open, "closed out");
        if (str(t, "ReservationState").equals("closed"))
            throw Req.Fail.app(3, "Trip #" + str(t, "TripConfNumber") + " is already closed by the office");
        for (String k : new String[]{"TripCharges", "TripMiscellaneous", "TripTimes"}) {
            JsonObject given = r.obj(k);
            if (given == null) continue;
            JsonObject kept = orObject(t.get(k));
            given.entrySet().forEach(e -> kept.add(e.getKey(), e.getValue()));
            t.add(k, kept);
        }
        String notes = r.str("TripDriverNotes"), status = r.str("TripStatus");
        if (notes != null) t.addProperty("TripDriverNotes", notes);
        if (status != null) t.addProperty("TripStatus", status);
        // Saving the page of a trip the driver is closing (or one reopened for the driver) closes it out.
        if (Set.of("driver_is_closing_job", "reopened").contains(str(t, "ReservationState"))) {
            closeWait(t);
            setState(t, "closed_by_driver", "Done");
        }
        return tripAnswer(t);
    }

    private JsonObject transitions(JsonObject t) {
        JsonArray list = new JsonArray();
        JsonObject byState = orObject(s.data.get("transitions"));
        for (JsonElement name : orEmpty(byState.get(str(t, "ReservationState")))) {
            JsonObject tr = new JsonObject();
            tr.add("Transition", name);
            tr.add("Statuses", orEmpty(orObject(s.data.get("transitionStatuses")).get(name.getAsString())));
            list.add(tr);
        }
        return with("Transitions", list);
    }

    private JsonObject applyTransition(Req r, JsonObject d, long id) {
        JsonObject t = trip(r, d, id);
        String name = r.str("Transition");
        if (name == null) throw Req.Fail.app(4, "Transition is required");
        boolean allowed = false;
        for (JsonElement e : orEmpty(orObject(s.data.get("transitions")).get(str(t, "ReservationState"))))
            allowed |= e.getAsString().equalsIgnoreCase(name);
        if (!allowed) throw Req.Fail.app(4, "Transition " + name + " is not possible while the trip is "
                + str(t, "ReservationState"));

        String target = str(orObject(s.data.get("transitionTargets")), name);
        long statusId = r.num("StatusId", 0);
        String description = null;
        for (JsonObject st : objects(orEmpty(orObject(s.data.get("transitionStatuses")).get(name))))
            if (num(st, "StatusId", -1) == statusId) description = str(st, "StatusDescription");
        if (statusId != 0 && description == null) throw Req.Fail.app(4, "Unknown status " + statusId + " for " + name);

        closeWait(t);
        if (!target.isEmpty()) setState(t, target, description);
        else if (description != null) t.addProperty("TripStatusDescription", description);
        if (statusId != 0) t.addProperty("TripStatus", String.valueOf(statusId));
        return tripAnswer(t);
    }

    private void need(JsonObject t, Set<String> states, String what) {
        if (!states.contains(str(t, "ReservationState")))
            throw Req.Fail.app(3, "Trip #" + str(t, "TripConfNumber") + " cannot be " + what + " while it is "
                    + str(t, "ReservationState"));
    }

    private static void setState(JsonObject t, String state, String description) {
        t.addProperty("ReservationState", state);
        t.addProperty("TripStatusDescription", description != null ? description : state);
    }

    private JsonObject tripAnswer(JsonObject t) {
        JsonObject o = new JsonObject();
        o.add("IdTrip", t.get("IdTrip"));
        o.add("TripCode", t.get("TripCode"));
        o.add("ReservationState", t.get("ReservationState"));
        o.add("Trip", out(t));
        return o;
    }

    // endregion

    // region attachments

    private static JsonArray attachments(JsonObject t) {
        if (!t.has("Attachments")) t.add("Attachments", new JsonArray());
        return t.getAsJsonArray("Attachments");
    }

    private JsonObject upload(Req r, JsonObject d, long id) {
        JsonObject t = trip(r, d, id != 0 ? id : r.num("TripId", 0));
        byte[] bytes = r.files.get("file");
        if (bytes == null || bytes.length == 0) throw Req.Fail.app(6, "No file was uploaded (part \"file\")");
        String category = String.valueOf(r.str("Category"));
        if (!Set.of("image", "signature_of_terms", "signature_of_payment").contains(category))
            throw Req.Fail.app(6, "Unknown attachment category " + category);
        long attId = s.newId();
        s.files.put(attId, bytes);
        s.fileTypes.put(attId, r.fileTypes.getOrDefault("file", "application/octet-stream"));
        JsonObject a = new JsonObject();
        a.addProperty("Id", attId);
        a.addProperty("Category", category);
        a.addProperty("Url", "https://" + DispatchServer.STATIC_HOST + "/attachments/" + attId);
        a.addProperty("Description", r.str("Description"));
        a.addProperty("ReferenceId", r.num("ReferenceId", 0));
        a.addProperty("CreatedAt", State.TS.format(LocalDateTime.now()));
        attachments(t).add(a);
        return with("Attachment", a.deepCopy());
    }

    private JsonObject removeAttachment(Req r, JsonObject d, long id) {
        JsonArray list = attachments(trip(r, d, id));
        long attId = r.num("IdAttachment", 0);
        for (int i = 0; i < list.size(); i++) {
            if (num(list.get(i).getAsJsonObject(), "Id", -1) == attId) {
                list.remove(i);
                s.files.remove(attId);
                JsonObject o = new JsonObject();
                o.addProperty("Id", attId);
                return o;
            }
        }
        throw Req.Fail.app(6, "Attachment " + attId + " not found");
    }

    // endregion

    // region ride-now

    private JsonObject offer(Req r) {
        long id = r.num("IdTrip", 0);
        JsonObject o = null;
        for (JsonObject x : s.list("rideNowOffers")) if (num(x, "IdTrip", -1) == id) o = x;
        if (o == null || "rejected".equals(s.offerAnswers.get(id)))
            throw Req.Fail.app(1, "This ride-now offer is no longer available");
        return o;
    }

    private JsonObject answerOffer(Req r, String answer) {
        JsonObject o = offer(r);
        s.offerAnswers.put(num(o, "IdTrip", 0), answer);
        return new JsonObject();
    }

    /** Awarded (when the data says so, after the driver accepted): the offer becomes an accepted trip. */
    private JsonObject awardStatus(Req r, JsonObject d) {
        JsonObject offer = offer(r);
        long id = num(offer, "IdTrip", 0);
        String status = !"accepted".equals(s.offerAnswers.get(id)) ? "Pending"
                : bool(offer, "Awarded") ? "Awarded" : "NotAwarded";
        if (status.equals("Awarded") && s.trip(id) == null) {
            JsonObject t = strip(offer);
            for (String k : new String[]{"Lat", "Lng", "PaxRating", "TimeToRespond"}) t.remove(k);
            t.addProperty("IdDriver", num(d, "IdDriver", 0));
            t.addProperty("TotalCharge", dbl(offer, "FareTotal"));
            t.addProperty("TripTotalBalance", dbl(offer, "FareTotal"));
            setState(t, "accepted", "Accepted");
            s.data.getAsJsonArray("trips").add(t);
        }
        JsonObject o = new JsonObject();
        o.addProperty("IdTrip", id);
        o.add("TripCode", offer.get("TripCode"));
        o.addProperty("Status", status);
        return o;
    }

    private JsonObject signIn(JsonObject d) {
        // The app goes on duty through this call, with or without ride-now offers.
        s.onDuty.put(num(d, "IdDriver", 0), true);
        return s.locationConfig();
    }

    private JsonObject signOut(JsonObject d) {
        if (s.onDuty.remove(num(d, "IdDriver", 0)) == null) throw Req.Fail.app(1, "The driver is not on duty");
        return new JsonObject();
    }

    // endregion

    // region cars and stops

    private JsonArray cars(JsonObject d) {
        JsonArray list = new JsonArray();
        for (JsonObject c : s.list("cars")) if (str(c, "Company").equalsIgnoreCase(str(d, "Company"))) list.add(c);
        return list;
    }

    private JsonObject selectCar(Req r, JsonObject d) {
        long id = r.num("IdCar", 0);
        JsonObject car = s.car(id);
        if (id != 0 && (car == null || !str(car, "Company").equalsIgnoreCase(str(d, "Company"))))
            throw Req.Fail.app(7, "Car " + id + " is not one of the company's cars");
        d.addProperty("IdCar", id);
        JsonObject o = new JsonObject();
        o.addProperty("IdCar", id);
        return o;
    }

    private static JsonArray routes(JsonObject t) {
        if (!t.has("TripRoutings")) t.add("TripRoutings", new JsonArray());
        return t.getAsJsonArray("TripRoutings");
    }

    private static JsonArray stops(JsonObject t) {
        JsonArray list = new JsonArray();
        for (JsonObject rt : objects(routes(t))) {
            if (!str(rt, "RouteType").equalsIgnoreCase("ST")) continue;
            JsonObject st = new JsonObject();
            st.add("IdTripRt", rt.get("IdTripRt"));
            st.addProperty("StopDescr", !str(rt, "RouteToDisplay").isEmpty() ? str(rt, "RouteToDisplay") : str(rt, "RouteAddress"));
            st.addProperty("IsAddedByDriver", bool(rt, "IsAddedByDriver"));
            list.add(st);
        }
        return list;
    }

    /** Replaces the driver-added stops with the ones sent (inserted before the drop-off). */
    private JsonObject addStops(Req r, JsonObject d) {
        JsonObject t = trip(r, d, 0);
        JsonElement sent = r.params.get("Stops");
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0)
            throw Req.Fail.app(5, "Stops are required");
        dropDriverStops(t);
        JsonArray routes = routes(t);
        int at = routes.size();
        for (int i = 0; i < routes.size(); i++)
            if (str(routes.get(i).getAsJsonObject(), "RouteType").equalsIgnoreCase("DO")) at = i;
        List<JsonElement> all = new ArrayList<>();
        routes.forEach(all::add);
        for (JsonObject st : objects(sent.getAsJsonArray())) {
            JsonObject rt = new JsonObject();
            rt.addProperty("IdTripRt", s.newId());
            rt.addProperty("RouteType", "ST");
            rt.addProperty("RouteLocation", "ADDR");
            rt.addProperty("RouteToDisplay", str(st, "StopDescr"));
            rt.addProperty("RouteAddress", str(st, "StopDescr"));
            rt.addProperty("IsAddedByDriver", true);
            all.add(at++, rt);
        }
        JsonArray replaced = new JsonArray();
        all.forEach(replaced::add);
        t.add("TripRoutings", replaced);
        return with("Stops", stops(t));
    }

    private JsonObject removeStops(Req r, JsonObject d) {
        JsonObject t = trip(r, d, 0);
        dropDriverStops(t);
        return with("Stops", stops(t));
    }

    private static void dropDriverStops(JsonObject t) {
        JsonArray kept = new JsonArray();
        for (JsonObject rt : objects(routes(t)))
            if (!(str(rt, "RouteType").equalsIgnoreCase("ST") && bool(rt, "IsAddedByDriver"))) kept.add(rt);
        t.add("TripRoutings", kept);
    }

    // endregion

    // region payments

    private JsonObject paymentAvailability(Req r, JsonObject d) {
        JsonObject t = trip(r, d, 0);
        JsonObject company = s.company(str(d, "Company"));
        boolean directBill = str(t, "PaymentMethod").equals("Direct Bill/Invoice");
        boolean available = bool(orObject(d.get("DriverSettings")), "IsPaymentProcessingAllowed")
                && dbl(t, "TripTotalBalance") > 0
                && (!directBill || bool(orObject(company.get("GlobalSettings")), "IsPaymentProcessingAllowedForDirectBill"));
        JsonObject o = new JsonObject();
        o.addProperty("IsAvailable", available);
        o.addProperty("IsRequired", available && bool(t, "PaymentRequired"));
        return o;
    }

    private JsonObject processingDetails(JsonObject t) {
        JsonObject o = orObject(s.data.get("paymentProcessing")).deepCopy();
        if (t.has("CreditCards")) o.add("CreditCards", t.get("CreditCards").deepCopy());
        o.addProperty("AmountToCharge", dbl(t, "TripTotalBalance"));
        o.addProperty("TotalCharge", dbl(t, "TotalCharge"));
        o.remove("DecliningCardNumbers");
        for (JsonObject c : objects(orEmpty(o.get("CreditCards")))) {
            c.remove("Declines");
            c.remove("DeclineText");
        }
        return o;
    }

    private JsonObject submitPayment(Req r, JsonObject d) {
        JsonObject t = trip(r, d, 0);
        double amount = r.dbl("AmountToCharge", 0);
        if (amount <= 0) throw Req.Fail.app(8, "AmountToCharge must be more than 0");
        boolean card = Boolean.parseBoolean(String.valueOf(r.str("IsCcPayment")));
        if (card) {
            JsonObject cc = orObject(r.obj("CreditCard"));
            String declined = decline(t, cc);
            if (declined != null) throw Req.Fail.app(8, declined);
        } else if (r.str("PaymentTypeCode") == null) {
            throw Req.Fail.app(8, "PaymentTypeCode is required for a payment without card");
        }
        long paymentId = s.newId();
        JsonObject p = r.params.deepCopy();
        p.addProperty("IdPayment", paymentId);
        p.addProperty("IdDriver", num(d, "IdDriver", 0));
        s.payments.add(p);
        double balance = Math.max(0, Math.round((dbl(t, "TripTotalBalance") - amount) * 100) / 100.0);
        t.addProperty("TripTotalBalance", balance);
        t.addProperty("PaymentStatus", balance == 0 ? "Paid" : "Partially paid");
        JsonObject o = new JsonObject();
        o.addProperty("IdPayment", paymentId);
        o.addProperty("IdTrip", num(t, "IdTrip", 0));
        o.addProperty("TripTotalBalance", balance);
        return o;
    }

    /** The decline message when the card (a saved one by Id, or a typed one by Number) declines. */
    private String decline(JsonObject t, JsonObject cc) {
        JsonObject pp = orObject(s.data.get("paymentProcessing"));
        long id = num(cc, "Id", 0);
        List<JsonObject> saved = objects(t.has("CreditCards") ? t.getAsJsonArray("CreditCards") : orEmpty(pp.get("CreditCards")));
        for (JsonObject c : saved)
            if (id != 0 && num(c, "Id", -1) == id)
                return bool(c, "Declines") ? or(str(c, "DeclineText"), "The card was declined") : null;
        if (id != 0) return "Unknown saved card " + id;
        String number = str(cc, "Number").replaceAll("\\D", "");
        if (number.isEmpty()) return "Card number is required";
        for (JsonElement n : orEmpty(pp.get("DecliningCardNumbers")))
            if (n.getAsString().equals(number)) return "The card was declined by the issuer";
        return null;
    }

    // endregion

    // region wait time

    private JsonObject wait(JsonObject t) {
        return s.waitTimes.computeIfAbsent(num(t, "IdTrip", 0), k -> {
            JsonObject w = new JsonObject();
            w.addProperty("OpenWaitTime", false);
            w.add("WaitTimes", new JsonArray());
            return w;
        });
    }

    private JsonObject waitInfo(JsonObject t) {
        JsonObject w = wait(t), o = new JsonObject();
        o.addProperty("OpenWaitTime", bool(w, "OpenWaitTime"));
        o.add("ReservationState", t.get("ReservationState"));
        o.add("DateTimeStart", w.has("DateTimeStart") ? w.get("DateTimeStart") : JsonNull.INSTANCE);
        o.add("WaitTimes", w.get("WaitTimes").deepCopy());
        return o;
    }

    private JsonObject startWait(Req r, JsonObject d) {
        JsonObject t = trip(r, d, 0), w = wait(t);
        if (bool(w, "OpenWaitTime")) throw Req.Fail.app(5, "Wait time is already running");
        String state = str(t, "ReservationState");
        String waiting = Set.of("driver_is_at_pickup", "driver_is_circling", "driver_is_waiting_at_pickup").contains(state)
                ? "driver_is_waiting_at_pickup"
                : Set.of("driving_passenger", "driver_is_waiting_for_passenger").contains(state)
                ? "driver_is_waiting_for_passenger" : null;
        if (waiting == null) throw Req.Fail.app(5, "Wait time cannot start while the trip is " + state);
        w.addProperty("OpenWaitTime", true);
        w.addProperty("DateTimeStart", State.TS.format(LocalDateTime.now()));
        w.addProperty("StateBefore", state);
        setState(t, waiting, waiting.endsWith("pickup") ? "Waiting for Passenger at Pickup" : "Waiting for Passenger");
        return waitInfo(t);
    }

    private JsonObject stopWait(Req r, JsonObject d) {
        JsonObject t = trip(r, d, 0);
        if (!bool(wait(t), "OpenWaitTime")) throw Req.Fail.app(5, "No wait time is running");
        closeWait(t);
        return waitInfo(t);
    }

    /** Ends an open wait time (also when the trip moves on), restoring the state from before it. */
    private void closeWait(JsonObject t) {
        JsonObject w = wait(t);
        if (!bool(w, "OpenWaitTime")) return;
        LocalDateTime start = LocalDateTime.parse(str(w, "DateTimeStart"), State.TS), now = LocalDateTime.now();
        JsonObject item = new JsonObject();
        item.addProperty("DateTimeStart", str(w, "DateTimeStart"));
        item.addProperty("DateTimeStop", State.TS.format(now));
        item.addProperty("Duration", Duration.between(start, now).getSeconds());
        w.getAsJsonArray("WaitTimes").add(item);
        w.addProperty("OpenWaitTime", false);
        w.remove("DateTimeStart");
        if (str(t, "ReservationState").startsWith("driver_is_waiting")) setState(t, str(w, "StateBefore"), null);
    }

    // endregion

    // region inbox

    private List<JsonObject> driverThreads(JsonObject d) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject th : s.list("threads"))
            if (num(th, "IdDriver", 0) == num(d, "IdDriver", -1) && !bool(th, "Archived")) list.add(th);
        list.sort(Comparator.comparingLong((JsonObject th) -> num(th, "Id", 0)).reversed());
        return list;
    }

    private int unreadThreads(JsonObject d) {
        int n = 0;
        for (JsonObject th : driverThreads(d)) if (!isRead(th)) n++;
        return n;
    }

    private static boolean isRead(JsonObject th) {
        for (JsonObject m : objects(th.getAsJsonArray("Messages"))) if (!bool(m, "IsRead")) return false;
        return true;
    }

    /** The driver's thread; thread 0 (the conversation with dispatch) is created when first used. */
    private JsonObject thread(JsonObject d, long id) {
        for (JsonObject th : s.list("threads"))
            if (num(th, "Id", -1) == id && num(th, "IdDriver", 0) == num(d, "IdDriver", -1)) return th;
        if (id != 0) throw Req.Fail.app(11, "Message thread " + id + " not found");
        JsonObject th = new JsonObject();
        th.addProperty("Id", 0);
        th.addProperty("IdDriver", num(d, "IdDriver", 0));
        th.addProperty("TripId", 0);
        th.add("Messages", new JsonArray());
        s.data.getAsJsonArray("threads").add(th);
        return th;
    }

    private static List<JsonObject> newestFirst(JsonObject th) {
        List<JsonObject> list = objects(th.getAsJsonArray("Messages"));
        list.sort(Comparator.comparingLong((JsonObject m) -> num(m, "Id", 0)).reversed());
        return list;
    }

    private JsonObject threads(Req r, JsonObject d) {
        long until = r.num("untilId", 0), limit = r.num("limit", 50);
        JsonArray list = new JsonArray();
        for (JsonObject th : driverThreads(d)) {
            if ((until > 0 && num(th, "Id", 0) >= until) || list.size() >= limit) continue;
            JsonObject o = new JsonObject();
            o.add("Id", th.get("Id"));
            o.addProperty("IsRead", isRead(th));
            o.addProperty("MessagesTotalCount", th.getAsJsonArray("Messages").size());
            o.addProperty("TripId", num(th, "TripId", 0));
            JsonObject t = s.trip(num(th, "TripId", 0));
            o.addProperty("TripCode", str(t, "TripCode"));
            o.addProperty("TripConfNumber", str(t, "TripConfNumber"));
            JsonArray last = new JsonArray();
            List<JsonObject> msgs = newestFirst(th);
            if (!msgs.isEmpty()) last.add(msgs.get(0));
            o.add("Messages", last);
            list.add(o);
        }
        return with("Threads", list);
    }

    private JsonObject messages(Req r, JsonObject th) {
        long until = r.num("untilId", 0), limit = r.num("limit", 50);
        JsonArray list = new JsonArray();
        for (JsonObject m : newestFirst(th))
            if ((until <= 0 || num(m, "Id", 0) < until) && list.size() < limit) list.add(m);
        return with("Messages", list);
    }

    private JsonObject acknowledge(JsonObject d, long id) {
        JsonObject th = thread(d, id);
        for (JsonObject m : objects(th.getAsJsonArray("Messages"))) m.addProperty("IsRead", true);
        return threadAnswer(th);
    }

    private JsonObject archive(JsonObject d, long id) {
        JsonObject th = thread(d, id);
        th.addProperty("Archived", true);
        return threadAnswer(th);
    }

    private JsonObject send(Req r, JsonObject d, long id) {
        JsonObject th = thread(d, id);
        String text = r.str("Text");
        if (text == null || text.isBlank()) throw Req.Fail.app(11, "Text is required");
        JsonObject m = new JsonObject();
        m.addProperty("Id", s.newId());
        m.addProperty("ThreadId", num(th, "Id", 0));
        m.addProperty("SenderType", "driver");
        m.addProperty("SenderName", (str(d, "FirstName") + " " + str(d, "LastName")).trim());
        m.addProperty("Text", text);
        m.addProperty("IsRead", true);
        m.addProperty("CreatedAt", State.TS.format(LocalDateTime.now()));
        if (r.num("ReplyToId", 0) > 0) m.addProperty("ReplyToId", r.num("ReplyToId", 0));
        th.getAsJsonArray("Messages").add(m);
        th.addProperty("Archived", false);
        JsonObject o = threadAnswer(th);
        o.add("MessageId", m.get("Id"));
        o.add("Message", m.deepCopy());
        return o;
    }

    private static JsonObject threadAnswer(JsonObject th) {
        JsonObject o = new JsonObject();
        o.add("ThreadId", th.get("Id"));
        return o;
    }

    // endregion

    // region small helpers

    private static JsonObject with(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonArray orEmpty(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject orObject(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String or(String a, String b) {
        return a == null || a.isEmpty() ? b : a;
    }

    // endregion
}
