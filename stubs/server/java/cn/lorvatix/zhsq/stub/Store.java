package cn.lorvatix.zhsq.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in server's state (stubs/): named tables of JSON rows, loaded at start from the seed files
 * seed/<area>.json on the class path (stubs/server/resources), plus login tokens and the SMS codes sent.
 */
public final class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** token -> user id */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone -> last SMS code sent */
    public final Map<String, String> smsCodes = new HashMap<>();
    private long nextId = 1000;

    /** The seed files, one per area of the app; each holds tables: {"table": [rows...]}. */
    private static final String[] SEEDS = {"account", "city", "home", "house", "door", "my", "more", "video"};

    Store() {
        for (String seedName : SEEDS) {
            try (InputStream in = Store.class.getResourceAsStream("/seed/" + seedName + ".json")) {
                if (in == null) {
                    continue;
                }
                JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                    List<JsonObject> rows = rows(e.getKey());
                    for (JsonElement row : e.getValue().getAsJsonArray()) {
                        rows.add(row.getAsJsonObject());
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("seed/" + seedName + ".json could not be read", e);
            }
        }
    }

    /** The rows of a table (created empty when missing). */
    public List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public JsonObject first(String table, String field, String value) {
        for (JsonObject row : rows(table)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    public JsonObject byId(String table, String id) {
        return first(table, "id", id);
    }

    /** Adds a row with a new id (kept if the row has one) and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", newId());
        }
        rows(table).add(row);
        return row;
    }

    public String newId() {
        return String.valueOf(++nextId);
    }

    public static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }

    /** {"list":[...]} as ResponseListDataBody expects. */
    public static JsonObject list(List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.add("list", array(rows));
        return o;
    }

    /** One page of rows: page numbers start at 1, as the app's paged lists count them. */
    public static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}
