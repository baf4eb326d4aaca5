/*
 * Answers HTTP requests on the loopback address by reading the first path segment as the host the
 * app originally called and routing on it, with the logos path answered for any host. Each request
 * is parsed, then routed while holding the state's lock. JSON answers are serialised with
 * static-host image links pointed back at this server. Failures become a JSON body with ErrorCode
 * and ErrorText.
 */
package dispatchstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static dispatchstub.State.str;

/**
 * Stand-in for the dispatch server (not available here): serves the endpoints the app's request
 * classes call, from dispatch.json, with state in memory.
 * <p>
 * The app sends {@code https://HOST/rest} to {@code http://127.0.0.1:PORT/HOST/rest}, so the first
 * path segment names the original host:
 * <ul>
 * <li>{@code webservices.company.example/da/...}: the dispatch API ({@link DaApi});</li>
 * <li>{@code api.partner.example/api-1.03/jobs/{id}/logos}: partner logos (a JSON array; this path
 * is answered on any host);</li>
 * <li>{@code stream.company.example/positions}: location stream (POST, kept in memory);</li>
 * <li>{@code maps.googleapis.com/maps/api/place/autocomplete/json}: address search over "places";</li>
 * <li>{@code directory.example/partner/lookup/}: add-on short name of a company;</li>
 * <li>{@code SHORTNAME.tenant.example/apps/}: add-on list (format=json) or a plain add-on page;</li>
 * <li>{@code static.company.example/...}: images (uploaded attachments, else a 1x1 PNG).</li>
 * </ul>
 * Image links in answers ({@code https://static.company.example/...}) are rewritten to this server,
 * because the app loads images with a client that does not redirect hosts.
 * <p>
 * Run: {@code java -cp CLASSES:gson-2.10.1.jar dispatchstub.DispatchServer [port]} (default 8089,
 * data from -Ddispatch.data=PATH or the nearest stubs/server/dispatch.json).
 */
public final class DispatchServer {
    static final String STATIC_HOST = "static.company.example";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Pattern LOGOS = Pattern.compile("(/[^/]+)?/jobs/([^/]+)/logos/?");
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAAC0lEQVR4nGP4DwQACfsD/fteaysAAAAASUVORK5CYII=");

    private final HttpServer http;
    private final State state;
    private final DaApi api;

    private DispatchServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
        this.api = new DaApi(state);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the data of the nearest dispatch.json. */
    public static DispatchServer start(int port) throws IOException {
        return start(port, State.findDataFile());
    }

    public static DispatchServer start(int port, Path dataFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        DispatchServer server = new DispatchServer(http, new State(dataFile));
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The in-memory state; hold its lock while reading it during requests. */
    public State state() {
        return state;
    }

    public static void main(String[] args) throws IOException {
        DispatchServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Dispatch stand-in on http://127.0.0.1:" + s.port() + "/ with " + s.state.file);
    }

    // region HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        int status;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Req r = Req.parse(ex);
            Object answer;
            synchronized (state) {
                answer = route(r);
            }
            status = 200;
            if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                status = raw.status;
                type = raw.type;
                body = raw.body;
            } else {
                body = json((JsonElement) answer);
            }
        } catch (Req.Fail f) {
            status = f.status;
            JsonObject o = new JsonObject();
            o.addProperty("ErrorCode", f.code);
            o.addProperty("ErrorText", f.getMessage());
            body = json(o);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            JsonObject o = new JsonObject();
            o.addProperty("ErrorCode", 500);
            o.addProperty("ErrorText", "Stand-in server error: " + e);
            body = json(o);
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] json(JsonElement e) {
        String text = GSON.toJson(e).replace("https://" + STATIC_HOST + "/", "http://127.0.0.1:" + port() + "/" + STATIC_HOST + "/");
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** A non-JSON answer. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw html(int status, String html) {
            return new Raw(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    // endregion

    // region routing by original host

    private Object route(Req r) {
        Matcher logos = LOGOS.matcher(r.path);
        if (r.method.equals("GET") && logos.matches()) { // the partner API, whichever host the request names
            JsonObject byJob = state.data.getAsJsonObject("partnerLogos");
            JsonElement list = byJob == null ? null : byJob.get(logos.group(2));
            return list != null ? list : new JsonArray();
        }
        switch (r.host) {
            case "webservices.company.example":
                if (!r.path.startsWith("/da/")) break;
                r.path = r.path.substring(3);
                return api.handle(r);
            case "stream.company.example":
                if (!r.is("POST", "/positions")) break;
                return position(r);
            case "maps.googleapis.com":
                if (!r.path.equals("/maps/api/place/autocomplete/json")) break;
                return autocomplete(r.str("input"));
            case "directory.example":
                if (!r.path.startsWith("/partner/lookup")) break;
                return addonShortName(r.str("company_alias"));
            case STATIC_HOST:
                return staticFile(r.path);
            default:
                if (r.host.endsWith(".tenant.example")) return tenant(r);
        }
        throw new Req.Fail(404, 404, "Nothing here: " + r.method + " /" + r.host + r.path);
    }

    private JsonObject position(Req r) {
        JsonObject p = r.params.deepCopy();
        JsonObject driver = r.token == null ? null : state.sessions.get(r.token);
        if (driver != null) p.add("IdDriver", driver.get("IdDriver"));
        p.addProperty("ReceivedAt", State.TS.format(LocalDateTime.now()));
        state.locations.add(p);
        return state.locationConfig();
    }

    /**
     * Google's Place Autocomplete needs an API key and answers REQUEST_DENIED without a valid one,
     * and it answers INVALID_REQUEST when input is missing. This stub reads no key, and a missing
     * or blank input gives ZERO_RESULTS. A place is returned only when every whitespace-separated
     * word of the input occurs in its description, ignoring case.
     */
    private JsonObject autocomplete(String input) {
        JsonArray predictions = new JsonArray();
        String[] words = input == null ? new String[0] : input.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (JsonObject place : state.list("places")) {
            String text = str(place, "description").toLowerCase(Locale.ROOT);
            boolean all = input != null && !input.isBlank();
            for (String w : words) all &= text.contains(w);
            if (all) predictions.add(place);
        }
        JsonObject o = new JsonObject();
        o.add("predictions", predictions);
        o.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        return o;
    }

    private JsonObject addonShortName(String alias) {
        JsonObject company = alias == null ? null : state.company(alias);
        if (company == null || str(company, "AddonShortName").isEmpty()) {
            throw new Req.Fail(404, 404, "No add-ons for company " + alias);
        }
        JsonObject success = new JsonObject();
        success.addProperty("shortname", str(company, "AddonShortName"));
        JsonObject o = new JsonObject();
        o.add("success", success);
        return o;
    }

    private Object tenant(Req r) {
        String shortName = r.host.substring(0, r.host.length() - ".tenant.example".length());
        JsonObject company = null;
        for (JsonObject c : state.list("companies"))
            if (str(c, "AddonShortName").equalsIgnoreCase(shortName)) company = c;
        if (company == null) throw new Req.Fail(404, 404, "Unknown tenant " + shortName);
        JsonArray addons = company.has("Addons") ? company.getAsJsonArray("Addons") : new JsonArray();

        if ("json".equals(r.str("format"))) {
            JsonObject driver = r.token == null ? null : state.jwts.get(r.token);
            if (driver == null || !str(driver, "Company").equalsIgnoreCase(str(company, "Alias"))) {
                throw new Req.Fail(401, 401, "Missing or unknown add-on token");
            }
            JsonObject o = new JsonObject();
            o.add("success", addons);
            return o;
        }
        // What the add-on web view shows: the list for /apps/, else the add-on whose url matches.
        StringBuilder html = new StringBuilder("<html><body><h1>" + esc(str(company, "CompanyName")) + " add-ons</h1>");
        for (JsonObject a : State.objects(addons)) {
            String url = str(a, "url");
            if (r.path.equals("/apps/") || r.path.equals("/apps")) {
                html.append("<p><a href=\"").append(url).append("\">").append(esc(str(a, "label"))).append("</a></p>");
            } else if (!url.isEmpty() && r.path.startsWith(url)) {
                html.append("<h2>").append(esc(str(a, "label"))).append("</h2><p>Add-on page (stand-in).</p>");
            }
        }
        return Raw.html(200, html.append("</body></html>").toString());
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Raw staticFile(String path) {
        Matcher m = Pattern.compile("/attachments/(\\d+)").matcher(path);
        if (m.matches()) {
            long id = Long.parseLong(m.group(1));
            byte[] bytes = state.files.get(id);
            if (bytes == null) throw new Req.Fail(404, 404, "No such attachment " + id);
            return new Raw(200, state.fileTypes.getOrDefault(id, "application/octet-stream"), bytes);
        }
        return new Raw(200, "image/png", PNG);
    }

    // endregion
}
