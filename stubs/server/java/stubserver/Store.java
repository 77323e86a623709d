// Stand-in for the vendor's database: named tables of JSON rows, seeded from seed.json, held in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    /** The day the seed's dates were written for: they move with the calendar, so each run finds the same recent data. */
    private static final LocalDate SEED_DAY = LocalDate.of(2026, 12, 11);
    private static final Pattern DAY = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private long nextId = 100000;

    static Store load() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get("stubs/server/data/seed.json"));
        }
        Store store = new Store();
        try (Scanner text = new Scanner(in, "UTF-8")) {
            Matcher m = DAY.matcher(text.useDelimiter("\\A").next());
            StringBuffer moved = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(moved, moved(m.group()));
            }
            JsonObject seed = new JsonParser().parse(m.appendTail(moved).toString()).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    store.insert(table.getKey(), row.getAsJsonObject());
                }
            }
        }
        return store;
    }

    /** Where a day of the seed stands today. */
    static String moved(String day) {
        return LocalDate.parse(day).plusDays(ChronoUnit.DAYS.between(SEED_DAY, LocalDate.now())).toString();
    }

    List<JsonObject> all(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    List<JsonObject> findAll(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : all(table)) {
            JsonElement v = row.get(field);
            if (v != null && v.isJsonPrimitive() && v.getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = findAll(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Rows whose fields equal the given values, as (field, value) pairs; a pair with an empty value does not filter. */
    List<JsonObject> where(String table, String... pairs) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : all(table)) {
            boolean match = true;
            for (int i = 0; i < pairs.length && match; i += 2) {
                JsonElement v = row.get(pairs[i]);
                match = pairs[i + 1].isEmpty() || v != null && v.isJsonPrimitive() && v.getAsString().equals(pairs[i + 1]);
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Sorts rows by a text field, newest (largest) first. */
    static List<JsonObject> newestFirst(List<JsonObject> rows, String field) {
        rows.sort((a, b) -> text(b, field).compareTo(text(a, field)));
        return rows;
    }

    static String text(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || !v.isJsonPrimitive() ? "" : v.getAsString();
    }

    /** Adds a row; keeps numeric ids of seeded rows in mind so new ids don't clash. */
    JsonObject insert(String table, JsonObject row) {
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (e.getKey().endsWith("id") && e.getValue().isJsonPrimitive()) {
                try {
                    nextId = Math.max(nextId, Long.parseLong(e.getValue().getAsString()) + 1);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        all(table).add(row);
        return row;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    int delete(String table, String field, String value) {
        List<JsonObject> rows = findAll(table, field, value);
        all(table).removeAll(rows);
        return rows.size();
    }

    /** One page of rows as {"list":[...],"total":n,"page":p,"page_size":s}; page and page_size from the params. */
    static JsonObject page(List<JsonObject> rows, Map<String, String> params) {
        int page = Math.max(1, parseInt(params.get("page"), 1));
        int size = Math.max(1, parseInt(params.get("page_size"), 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", rows.size());
        data.addProperty("page", page);
        data.addProperty("page_size", size);
        return data;
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
