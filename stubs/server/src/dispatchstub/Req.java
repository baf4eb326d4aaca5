package dispatchstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * One incoming request: the original host (first path segment), the rest of the path, and all
 * parameters (query string, JSON or form body, multipart text fields) merged into one object.
 */
final class Req {
    final String method, host;
    String path;
    final String token;
    final JsonObject params = new JsonObject();
    /** Multipart file parts by field name. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();

    private Req(String method, String host, String path, String token) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.token = token;
    }

    static Req parse(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawPath();
        int slash = raw.indexOf('/', 1);
        String host = decode(slash < 0 ? raw.substring(1) : raw.substring(1, slash));
        String path = slash < 0 ? "/" : decode(raw.substring(slash));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) auth = auth.substring(7);
        Req r = new Req(ex.getRequestMethod().toUpperCase(), host.toLowerCase(), path,
                auth == null ? null : auth.trim());
        r.addForm(ex.getRequestURI().getRawQuery());

        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) {
            r.addMultipart(body, type);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            r.addForm(new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonObject json;
                try {
                    json = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Fail(400, 400, "Body is not a valid JSON object");
                }
                json.entrySet().forEach(e -> r.params.add(e.getKey(), e.getValue()));
            }
        }
        return r;
    }

    boolean is(String method, String path) {
        return this.method.equals(method) && this.path.equals(path);
    }

    // region parameter access

    boolean has(String key) {
        JsonElement e = params.get(key);
        return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
    }

    String str(String key) {
        return has(key) && params.get(key).isJsonPrimitive() ? params.get(key).getAsString() : null;
    }

    long num(String key, long fallback) {
        try {
            return has(key) ? Long.parseLong(str(key).trim()) : fallback;
        } catch (NumberFormatException e) {
            throw new Fail(400, 400, "Parameter " + key + " must be a number");
        }
    }

    double dbl(String key, double fallback) {
        try {
            return has(key) ? Double.parseDouble(str(key).trim()) : fallback;
        } catch (NumberFormatException e) {
            throw new Fail(400, 400, "Parameter " + key + " must be a number");
        }
    }

    JsonObject obj(String key) {
        JsonElement e = params.get(key);
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("{"))
            e = JsonParser.parseString(e.getAsString()); // an object sent as a JSON string
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    // endregion

    private void addForm(String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            params.add(k, new JsonPrimitive(eq < 0 ? "" : decode(pair.substring(eq + 1))));
        }
    }

    private void addMultipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) throw new Fail(400, 400, "Multipart body without boundary");
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = headerParam(head, "name"), fileName = headerParam(head, "filename");
            if (name != null) {
                if (fileName != null || name.equals("file")) {
                    files.put(name, data);
                    String ct = null;
                    for (String line : head.split("\r\n"))
                        if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
                    fileTypes.put(name, ct != null ? ct : "application/octet-stream");
                } else {
                    params.addProperty(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String part : line.split(";")) {
                String p = part.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** An answer other than plain success: HTTP status plus ErrorCode / ErrorText. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status, code;

        Fail(int status, int code, String text) {
            super(text);
            this.status = status;
            this.code = code;
        }

        /** An app-level error: HTTP 200 with a non-zero ErrorCode. */
        static Fail app(int code, String text) {
            return new Fail(200, code, text);
        }
    }
}
