/*
 * Keeps the backend's data in memory: `load` reads five seed JSON resources, skips their primitive
 * entries, takes an object entry as `config` (a later one replaces an earlier one), and appends
 * each array's rows to the table of that name. While loading, it rewrites "now±N m/h" strings as
 * timestamps. It then makes a 1024-bit RSA key pair. The handlers share the tables and maps
 * afterwards. Tables are created on first use, and `insert` numbers a row one past the highest id
 * present, so `[3, 7]` gives 8.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The backend stand-in's in-memory data: tables of JSON rows loaded from the seed files, plus the
 * server's RSA key pair, sessions and the verification codes it has sent.
 */
public class Store {
    private static final String[] SEED = {"users", "courses", "exams", "community", "shop"};
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Settings rows of the seed ("config" object): version, protocol texts, switches. */
    public JsonObject config = new JsonObject();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Long> rsaSigns = new HashMap<>();
    KeyPair keyPair;
    String baseUrl = "";

    static Store load() {
        Store s = new Store();
        long start = System.currentTimeMillis();
        for (String name : SEED) {
            try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/seed/" + name + ".json"), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(in).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        continue; // "_about"
                    }
                    if (e.getValue().isJsonObject()) {
                        s.config = e.getValue().getAsJsonObject();
                        continue;
                    }
                    List<JsonObject> rows = s.table(e.getKey());
                    for (JsonElement row : e.getValue().getAsJsonArray()) {
                        rows.add(relative(row, start).getAsJsonObject());
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("seed " + name, e);
            }
        }
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            s.keyPair = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return s;
    }

    /** Seeded times written relative to the start ("now-30m", "now+2h"), also in nested rows, become "yyyy-MM-dd HH:mm:ss". */
    private static JsonElement relative(JsonElement e, long start) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> relative(x, start));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
                if (v.matches("now[+-]\\d+[mh]")) {
                    long at = start + Long.parseLong(v.substring(3, v.length() - 1)) * (v.endsWith("h") ? 3600000 : 60000);
                    f.setValue(new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(at))));
                } else {
                    relative(f.getValue(), start);
                }
            }
        }
        return e;
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JsonObject byId(String table, int id) {
        for (JsonObject o : table(table)) {
            if (o.has("id") && o.get("id").getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    /** Rows whose field holds this number. */
    public List<JsonObject> where(String table, String field, int value) {
        return where(table, o -> o.has(field) && o.get(field).getAsInt() == value);
    }

    /** Adds the row with the next free id and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        int id = 0;
        for (JsonObject o : table(table)) {
            id = Math.max(id, o.get("id").getAsInt());
        }
        row.addProperty("id", id + 1);
        table(table).add(row);
        return row;
    }

    String img(String name) {
        return baseUrl + "img/" + name;
    }

    /** {mobileUrlMap: {small, large}} for a picture of the seed. */
    JsonObject imageMap(String name) {
        JsonObject urls = Req.obj("small", img(name), "large", img(name));
        return Req.obj("mobileUrlMap", urls, "url", img(name));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** How the store keeps passwords: SHA-256, hex. */
    static String hash(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }
}
