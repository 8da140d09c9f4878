/*
 * Turns one HttpExchange into a request: query-string pairs and a form-urlencoded body go into
 * params, and a multipart body adds its text fields to params and records only the byte length of
 * each file part. Readers then take fields as text, as ints with a fallback, or as a page number
 * of at least one. Static helpers build the JSON replies: success or failure envelopes with a
 * message, and ten-item pages of a list.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the backend stand-in: its fields (query string, form-urlencoded or multipart
 * text parts), the files of a multipart body, and helpers for the replies.
 */
public class Req {
    static final int PAGE_SIZE = 10;
    final Map<String, String> params = new HashMap<>();
    /** Sizes of the uploaded files, in order. */
    final List<Integer> files = new ArrayList<>();
    final Store store;

    private Req(Store store) {
        this.store = store;
    }

    static Req parse(HttpExchange ex, Store store) throws Exception {
        Req r = new Req(store);
        r.form(ex.getRequestURI().getRawQuery());
        byte[] body = BackendServer.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            r.multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            r.form(new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                params.put(BackendServer.decode(kv.substring(0, i)), BackendServer.decode(kv.substring(i + 1)));
            }
        }
    }

    /** Splits the body at the boundary; parts with a file name are files, the rest are fields. */
    private void multipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attr(headers, "name");
            if (name == null) {
                continue;
            }
            if (attr(headers, "filename") != null) {
                files.add(value.length());
            } else {
                params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    /** A JSON object from key, value pairs (values: JsonElement, String, Number, Boolean or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    String get(String name) {
        return params.get(name);
    }

    /** The field, or "" when it is missing. */
    String s(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    int i(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    int page() {
        return Math.max(1, i("currentPage", 1));
    }

    /** The user named by the userId field, or null. */
    JsonObject user() {
        return store.byId("users", i("userId", -1));
    }

    static JsonObject ok(Object entity) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "操作成功");
        if (entity != null) {
            o.add("entity", entity instanceof JsonElement ? (JsonElement) entity : BackendServer.GSON.toJsonTree(entity));
        }
        return o;
    }

    static JsonObject ok() {
        return ok(null);
    }

    static JsonObject okMessage(String message) {
        JsonObject o = ok();
        o.addProperty("message", message);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject notLoggedIn() {
        return fail("请先登录");
    }

    /** One page of the list: {list, pages, pageNum, totalCount, size}. */
    static JsonObject page(List<JsonObject> items, int page) {
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * PAGE_SIZE; k < Math.min(items.size(), page * PAGE_SIZE); k++) {
            list.add(items.get(k));
        }
        int pages = (items.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("pages", pages);
        o.addProperty("pageNum", pages);
        o.addProperty("totalCount", items.size());
        o.addProperty("size", items.size());
        return o;
    }
}
