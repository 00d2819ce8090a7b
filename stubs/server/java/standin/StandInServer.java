/*
 * Stand-in for the app's own backend, which can't be had (README, "The stand-in server"). It is
 * not that server: reads answer the JSON files it is given, writes are kept in memory.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An HTTP server on 127.0.0.1 that answers the app's calls in the envelope the app parses:
 * {"Status":1,"Message":"...","Data":...}. Routes are added by {@link Routes}.
 */
public class StandInServer {
    static final Gson GSON = new Gson();
    private static final Pattern YMD = Pattern.compile("(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})");
    private static final Pattern DMY = Pattern.compile("(\\d{1,2})[-/](\\d{1,2})[-/](\\d{4})");

    final Path data;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, JsonArray> stored = new HashMap<>();
    private HttpServer http;

    public StandInServer(Path data) {
        this.data = data;
        Routes.addAll(this);
        Older.addAll(this);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets every write; the next read of a stored collection loads its file again. */
    public synchronized void reset() {
        stored.clear();
        Older.vipPaid = false;
    }

    /**
     * VIP reads of the older services answer their data (true) instead of asking to pay first;
     * for tests only: no route sets it, and reset() clears it.
     */
    public void vipPaid(boolean paid) {
        Older.vipPaid = paid;
    }

    /** java standin.StandInServer [port [data folder]] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        System.out.println("stand-in server on 127.0.0.1:" + new StandInServer(folder).start(port));
    }

    interface Handler {
        JsonElement handle(Request r) throws IOException;
    }

    private static class Route {
        String method;
        String[] segments;
        Handler handler;
    }

    void add(String method, String template, Handler handler) {
        Route route = new Route();
        route.method = method;
        route.segments = template.split("/");
        route.handler = handler;
        routes.add(route);
    }

    /** A call's parameters: path values, query values and the body's own and Data's values. */
    static class Request {
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        JsonObject body = new JsonObject();

        String p(String name) {
            return params.get(name);
        }

        int i(String name) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return 0;
            }
        }

        JsonObject data() {
            return body.has("Data") && body.get("Data").isJsonObject() ? body.getAsJsonObject("Data") : new JsonObject();
        }
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        // A page (the terms' live.htm) is a data file served as it is.
        Path page = data.resolve(exchange.getRequestURI().getPath().replaceFirst("^/+", "")).normalize();
        if (page.startsWith(data) && page.toString().endsWith(".htm") && Files.isRegularFile(page)) {
            send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(page));
            return;
        }
        int code = 200;
        JsonElement answer;
        try {
            String[] parts = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "").split("/", -1);
            for (int i = 0; i < parts.length; i++)
                parts[i] = URLDecoder.decode(parts[i].replace("+", "%2B"), StandardCharsets.UTF_8);
            Request request = new Request();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null)
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    request.params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!text.isBlank() && JsonParser.parseString(text).isJsonObject()) {
                request.body = JsonParser.parseString(text).getAsJsonObject();
                putValues(request, request.body);
                putValues(request, request.data());
            }
            Route route = match(exchange.getRequestMethod(), parts, request);
            if (route == null) {
                code = 404;
                answer = fail("Không tìm thấy " + String.join("/", parts));
            } else {
                answer = route.handler.handle(request);
            }
        } catch (RuntimeException e) {
            code = 500;
            answer = fail(String.valueOf(e));
        }
        send(exchange, code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void putValues(Request request, JsonObject object) {
        for (Map.Entry<String, JsonElement> e : object.entrySet())
            if (e.getValue().isJsonPrimitive())
                request.params.put(e.getKey(), e.getValue().getAsString());
    }

    private Route match(String method, String[] parts, Request request) {
        for (Route route : routes) {
            if (!route.method.equals(method) || route.segments.length != parts.length) continue;
            Map<String, String> values = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                String s = route.segments[i];
                if (s.startsWith("{") && s.contains(",")) same = commas(s, parts[i], values);
                else if (s.startsWith("{")) values.put(s.substring(1, s.length() - 1), parts[i]);
                else same = s.equalsIgnoreCase(parts[i]);
            }
            if (same) {
                request.params.putAll(values);
                return route;
            }
        }
        return null;
    }

    /** A segment of the older services' form "{a},{b},{c}": as many values, split at the commas. */
    private static boolean commas(String template, String part, Map<String, String> values) {
        String[] names = template.split(","), given = part.split(",", -1);
        if (names.length != given.length) return false;
        for (int i = 0; i < names.length; i++)
            values.put(names[i].replaceAll("[{}]", ""), given[i]);
        return true;
    }

    // ---- the envelope

    static JsonObject ok(JsonElement data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", 1);
        o.addProperty("Message", message);
        o.add("Data", data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        boolean empty = data.isJsonArray() && data.getAsJsonArray().isEmpty();
        return ok(data, empty ? "Không có dữ liệu" : "Thành công");
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", 0);
        o.addProperty("Message", message);
        return o;
    }

    // ---- data files and stored collections

    /**
     * The JSON of base/v1/.../vn.json; when absent, the last value is dropped, then the next,
     * down to base.json. A "/", "\" or ":" in a value becomes "-". Null when none is there.
     */
    JsonElement file(String base, List<String> values) throws IOException {
        for (int n = values.size(); n >= 0; n--) {
            StringBuilder name = new StringBuilder(base);
            for (String v : values.subList(0, n))
                name.append('/').append(v.replaceAll("[/\\\\:]", "-").replace("..", "-"));
            Path path = data.resolve(name + ".json");
            if (Files.isRegularFile(path))
                return JsonParser.parseString(Files.readString(path, StandardCharsets.UTF_8));
        }
        return null;
    }

    /** A collection that writes go into: its file's list at first use, then kept in memory. */
    synchronized JsonArray stored(String name) throws IOException {
        JsonArray items = stored.get(name);
        if (items == null) {
            JsonElement file = file(name, List.of());
            items = file != null && file.isJsonArray() ? file.getAsJsonArray() : new JsonArray();
            stored.put(name, items);
        }
        return items;
    }

    /** The first date in text, written yyyy-MM-dd, dd-MM-yyyy, dd/MM/yyyy or yyyy/MM/dd. */
    static LocalDate date(String text) {
        if (text == null) return null;
        try {
            Matcher m = YMD.matcher(text);
            if (m.find()) return LocalDate.of(num(m, 1), num(m, 2), num(m, 3));
            m = DMY.matcher(text);
            if (m.find()) return LocalDate.of(num(m, 3), num(m, 2), num(m, 1));
        } catch (DateTimeException e) {
            return null;
        }
        return null;
    }

    private static int num(Matcher m, int group) {
        return Integer.parseInt(m.group(group));
    }

    static String text(JsonObject item, String field) {
        JsonElement e = item.get(field);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** A page of items: page index counts from base; size 20 unless the call gives one. */
    static JsonArray page(JsonArray items, int index, int size, int base) {
        JsonArray page = new JsonArray();
        if (size <= 0) size = 20;
        for (int i = (index - base) * size; i >= 0 && i < items.size() && page.size() < size; i++)
            page.add(items.get(i));
        return page;
    }

    Read read(String base, String... keys) {
        return new Read(base, keys);
    }

    /**
     * A read route: the data file named by base and the values of keys up to the first one the
     * call leaves out (see {@link #file}), or a stored collection; then the filters the call asks for, then one page or the first item.
     */
    class Read implements Handler {
        private final String base;
        private final String[] keys;
        private boolean list, first, kept, some;
        private int pageBase = -1;
        private String indexParam = "PageIndex", sizeParam = "PageSize", inner;
        private final List<String[]> matches = new ArrayList<>();
        private final List<String[]> dates = new ArrayList<>();

        Read(String base, String[] keys) {
            this.base = base;
            this.keys = keys;
        }

        /** Data is a list ([] when there is no file). */
        Read list() {
            list = true;
            return this;
        }

        /** Data is the first item left of the file's list. */
        Read first() {
            first = true;
            return this;
        }

        /** Answers "not found", as first() does, when no item is left (a list otherwise answers []). */
        Read some() {
            some = true;
            return this;
        }

        /** Reads the stored collection named base. */
        Read stored() {
            kept = true;
            return this;
        }

        /** Pages by PageIndex (counting from pageBase) and PageSize, when the call gives them. */
        Read page(int pageBase) {
            this.pageBase = pageBase;
            return this;
        }

        Read page(int pageBase, String indexParam, String sizeParam) {
            this.indexParam = indexParam;
            this.sizeParam = sizeParam;
            return page(pageBase);
        }

        /** Pages the list in the object's field instead of a list at the top. */
        Read pageInside(String field) {
            inner = field;
            return this;
        }

        /** Keeps items whose field equals the param; a missing, empty or 0 param keeps all. */
        Read match(String param, String field) {
            matches.add(new String[]{param, field});
            return this;
        }

        /** Keeps items whose field holds the param's date (when the call gives one). */
        Read date(String param, String field) {
            return range(param, param, field);
        }

        /** Keeps items whose field's date lies from the from param to the to param (either may be left out). */
        Read range(String fromParam, String toParam, String field) {
            dates.add(new String[]{fromParam, toParam, field});
            return this;
        }

        @Override
        public JsonElement handle(Request r) throws IOException {
            List<String> values = new ArrayList<>();
            for (String k : keys) {
                if (r.p(k) == null || r.p(k).isEmpty()) break;
                values.add(r.p(k));
            }
            JsonElement found = kept ? StandInServer.this.stored(base) : file(base, values);
            if (found == null) return list && !some ? ok(new JsonArray()) : fail("Không có dữ liệu");
            if (found.isJsonObject() && found.getAsJsonObject().has("Status")) return found;
            if (!list && !first && inner == null) return ok(found);
            JsonArray items = inner == null ? found.getAsJsonArray() : found.getAsJsonObject().getAsJsonArray(inner);
            JsonArray left = new JsonArray();
            for (JsonElement e : items)
                if (wanted(e.getAsJsonObject(), r)) left.add(e);
            if ((first || some) && left.isEmpty()) return fail("Không có dữ liệu");
            if (first) return ok(left.get(0));
            if (pageBase >= 0 && r.p(indexParam) != null)
                left = StandInServer.page(left, r.i(indexParam), r.i(sizeParam), pageBase);
            if (inner == null) return ok(left);
            JsonObject copy = found.getAsJsonObject().deepCopy();
            copy.add(inner, left);
            return ok(copy);
        }

        private boolean wanted(JsonObject item, Request r) {
            for (String[] m : matches) {
                String v = r.p(m[0]);
                if (v != null && !v.isEmpty() && !v.equals("0") && !v.equals(text(item, m[1]))) return false;
            }
            for (String[] d : dates) {
                LocalDate from = StandInServer.date(r.p(d[0])), to = StandInServer.date(r.p(d[1])), at = StandInServer.date(text(item, d[2]));
                Predicate<LocalDate> in = x -> (from == null || !x.isBefore(from)) && (to == null || !x.isAfter(to));
                if ((from != null || to != null) && (at == null || !in.test(at))) return false;
            }
            return true;
        }
    }
}
