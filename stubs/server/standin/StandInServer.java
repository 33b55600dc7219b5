package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the three servers the app talks to and that can't be had here: the shop API
 * (http.HttpUtils), the cashier / user centre (http.HttpPayUtils) and the update server
 * (load.netutil.HttpUtils). Plain Java on the JDK's com.sun.net.httpserver, one port on this
 * machine. It takes the form-encoded requests ApiService and LoadService send and answers in the
 * Result / HttpResult envelope ({"status":0,"msg":..,"data":..}, any other status failing with
 * msg), from the seeded data in stubs/server/data.json held in memory, so what the app sends
 * changes what it reads later. It also serves plain placeholder images under img/, the update
 * package under apk/ and the plain web pages some paths answer with (Page). Each area's paths
 * are in the class of its name (AccountApi, ...).
 * Cashier payments answer unpaid: only a test's own call to markPaid pays a trade. Cash on
 * delivery, which moves no money, is accepted for an order's trade.
 */
public class StandInServer {

    /** One path's answer: the data for a success, or a Fail with the message. */
    public interface Route {
        Object handle(Request request) throws IOException;
    }

    /** A refused request: status 1 with this message. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    /** An HTML page a route answers with in place of the envelope ({base} as in data). */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    /** The request's form fields (body and query string together) and its raw body. */
    public static class Request {
        public final String path;
        public final Map<String, String> form = new HashMap<>();
        public final byte[] body;
        public final String contentType;

        Request(String path, String query, byte[] body, String contentType) {
            this.path = path;
            this.body = body;
            this.contentType = contentType == null ? "" : contentType;
            parse(query);
            if (this.contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (IOException e) {
                    throw new Fail(e.getMessage());
                }
            }
        }

        /** The field, or "" when the app sent none. */
        public String get(String key) {
            String value = form.get(key);
            return value == null ? "" : value;
        }

        /** The field as a number; a missing or empty one is the given default. */
        public int getInt(String key, int defaultValue) {
            String value = get(key);
            return value.isEmpty() ? defaultValue : Integer.parseInt(value);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final AtomicInteger open = new AtomicInteger();
    private volatile long lastAnswer;
    private final HttpServer server;

    private StandInServer(int port) throws IOException {
        store = new Store();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        AccountApi.register(this);
        HomeApi.register(this);
        CatalogueApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        MineApi.register(this);
        PromotionApi.register(this);
        StockApi.register(this);
        UpdateApi.register(this);
        server.start();
    }

    /** Starts on the given port of 127.0.0.1; 0 takes a free one. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app's three clients are pointed at, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Registers the answer for one path (as ApiService / LoadService name it, no leading "/"). */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A test's own call: back to the seeded data. */
    public void reset() throws IOException {
        synchronized (store) {
            store.reload();
        }
    }

    /**
     * A test's own call: the cashier marks this trade paid (a balance trade is debited). Nothing
     * the app sends does this but cash on delivery.
     */
    public void markPaid(String tradeId) {
        CartApi.markPaid(this, tradeId);
    }

    /**
     * Whether no request has been open for the last 200 ms: the app has heard every answer. Images
     * are left out: the app's image loader may fetch them again each time a list lays out.
     */
    public boolean quiet() {
        return open.get() == 0 && System.currentTimeMillis() - lastAnswer > 200;
    }

    private void handle(HttpExchange exchange) throws IOException {
        boolean image = exchange.getRequestURI().getPath().startsWith("/img/");
        if (!image) {
            open.incrementAndGet();
        }
        try {
            answer(exchange);
        } finally {
            if (!image) {
                lastAnswer = System.currentTimeMillis();
                open.decrementAndGet();
            }
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("img/")) {
                // An uploaded image (img/upload-<id>.png) comes back as it was sent.
                JsonObject upload = path.startsWith("img/upload-")
                        ? store.find("uploads", "id", path.substring("img/upload-".length()).replace(".png", "")) : null;
                reply(exchange, 200, "image/png",
                        upload != null ? Base64.getDecoder().decode(upload.get("data").getAsString()) : placeholderPng(path));
                return;
            }
            if (path.startsWith("apk/")) {
                reply(exchange, 200, "application/vnd.android.package-archive", UpdateApi.apk());
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                reply(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request(path, exchange.getRequestURI().getRawQuery(),
                    readAll(exchange.getRequestBody()), exchange.getRequestHeaders().getFirst("Content-Type"));
            JsonObject envelope = new JsonObject();
            try {
                Object data;
                synchronized (store) {
                    data = route.handle(request);
                }
                if (data instanceof Page) {
                    reply(exchange, 200, "text/html; charset=utf-8",
                            ((Page) data).html.replace("{base}", url()).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                envelope.addProperty("status", 0);
                envelope.addProperty("msg", "ok");
                envelope.add("data", GSON.toJsonTree(data));
            } catch (Fail fail) {
                envelope.addProperty("status", 1);
                envelope.addProperty("msg", fail.getMessage());
            }
            String json = GSON.toJson(envelope).replace("{base}", url());
            reply(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A 32x32 PNG of one colour, picked from the file name so that images tell apart. */
    static byte[] placeholderPng(String name) throws IOException {
        int rgb = name.hashCode();
        int size = 32;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16 | 0x40);
                raw[i++] = (byte) (rgb >> 8 | 0x40);
                raw[i++] = (byte) (rgb | 0x40);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length + 64];
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        byte[] idat = new byte[length];
        System.arraycopy(buffer, 0, idat, 0, length);
        chunk(png, "IDAT", idat);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
