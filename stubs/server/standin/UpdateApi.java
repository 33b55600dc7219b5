package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The stand-in update server's paths (LoadService) and the package it serves; see StandInServer.
 * app_tasks holds the update tasks: one version of one package each, open until the device
 * reports it done (app_dl_ok); a failed download (app_dl_reset) leaves it open.
 */
class UpdateApi {
    static void register(StandInServer server) {
        Store store = server.store;
        server.route("app/getTasks", request -> {
            Set<String> packages = new HashSet<>();
            for (JsonElement app : JsonParser.parseString(request.get("apps")).getAsJsonArray()) {
                packages.add(app.getAsJsonObject().get("package_name").getAsString());
            }
            JsonArray open = new JsonArray();
            for (JsonElement task : store.table("app_tasks")) {
                JsonObject row = task.getAsJsonObject();
                if (packages.contains(row.get("package_name").getAsString()) && !row.get("done").getAsBoolean()) {
                    open.add(row);
                }
            }
            return open;
        });
        server.route("app/app_dl_ok", request -> {
            task(store, request).addProperty("done", true);
            return null;
        });
        server.route("app/app_dl_reset", request -> {
            JsonObject task = task(store, request);
            task.addProperty("failures", task.has("failures") ? task.get("failures").getAsInt() + 1 : 1);
            return null;
        });
    }

    private static JsonObject task(Store store, StandInServer.Request request) {
        JsonObject task = store.find("app_tasks", "id", request.get("id"));
        if (task == null) {
            throw new StandInServer.Fail("任务不存在");
        }
        return task;
    }

    /** The update package: a zip holding one stored entry, 64 KB, so a download takes several steps. */
    static byte[] apk() throws IOException {
        byte[] content = new byte[64 * 1024];
        CRC32 crc = new CRC32();
        crc.update(content);
        ZipEntry entry = new ZipEntry("classes.dex");
        entry.setMethod(ZipEntry.STORED);
        entry.setSize(content.length);
        entry.setCrc(crc.getValue());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(entry);
            zip.write(content);
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
