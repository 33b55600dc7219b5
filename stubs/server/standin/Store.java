package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The stand-in server's state: stubs/server/data.json read once into memory, then changed by what
 * the app sends. Tables are JSON arrays of objects whose fields are the keys the app's beans read.
 */
public class Store {
    /** How the data's times are written. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public final JsonObject db;
    private int lastId = 1000;

    Store() throws IOException {
        db = new JsonObject();
        reload();
    }

    /** Back to the seeded data, as a fresh server would start. */
    void reload() throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/server/data.json"), StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(in).getAsJsonObject();
            for (String key : db.keySet().toArray(new String[0])) {
                db.remove(key);
            }
            for (String key : seed.keySet()) {
                db.add(key, seed.get(key));
            }
        }
    }

    /** The table of this name, made empty when the data file has none. */
    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first row whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && !cell.isJsonNull() && cell.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rows whose field equals value. */
    public JsonArray filter(String table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && !cell.isJsonNull() && cell.getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A new id, unique across tables. */
    public String nextId() {
        return String.valueOf(++lastId);
    }

    /**
     * The logged-in user the request's token (apptoken for the shop API, token for the cashier)
     * names; a missing or unknown token fails as the real server does.
     */
    public JsonObject user(StandInServer.Request request) {
        String token = request.get("apptoken");
        JsonObject user = token.isEmpty() ? null : find("users", "apptoken", token);
        if (user == null) {
            token = request.get("token");
            user = token.isEmpty() ? null : find("users", "token", token);
        }
        if (user == null) {
            throw new StandInServer.Fail("登录已失效，请重新登录");
        }
        return user;
    }

    /** The field as text; "" when the row or the field is missing or null. */
    static String s(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** An amount of money as the app shows it, with two decimals. */
    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The time now, as the data's times are written. */
    static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
