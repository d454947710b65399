package cn.lorvatix.zhsq.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST server (stubs/): a small HTTP server on this machine that keeps real state in
 * memory, seeded from seed/<area>.json, and answers the endpoints of RetrofitService as the app expects:
 * {"code":0,"msg":"...","data":...}, success is code 0. The `token` header names the user. It also starts the
 * MQTT broker ({@link Broker}) that door calls go through.
 *
 * Port: system property `stub.port` (default 0: any free port). The app is pointed at {@link #baseUrl()} with
 * the system property `zhsq.api.url` (WeChat's token URL with `zhsq.wx.url`, the update service with
 * `zhsq.update.url`), which {@link #start()} sets.
 */
public final class StubServer {
    /** One endpoint: returns the reply's data, or throws {@link Fail}. */
    public interface Handler {
        Object handle(Call call);
    }

    /** A request as the handlers see it. */
    public static final class Call {
        public final String path;
        public final JsonObject body;
        public final byte[] file;
        public final String token;
        public final Map<String, String> query;
        final StubServer server;

        Call(StubServer server, String path, JsonObject body, byte[] file, String token, Map<String, String> query) {
            this.server = server;
            this.path = path;
            this.body = body;
            this.file = file;
            this.token = token;
            this.query = query;
        }

        /** A body value as a string ("" when missing); the app sends every value as a JSON string. */
        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int num(String key, int fallback) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The logged-in user of the `token` header; a missing or unknown token is answered with code 401. */
        public JsonObject user() {
            String userId = server.store.tokens.get(token == null ? "" : token);
            JsonObject user = userId == null ? null : server.store.byId("users", userId);
            if (user == null) {
                throw new Fail(401, "请重新登录");
            }
            return user;
        }
    }

    /** An error reply: {"code":code,"msg":msg}. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private static StubServer instance;

    public final Store store;
    public final Broker broker;
    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    /** Starts the server and broker once per JVM and points the app at them. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer(Integer.getInteger("stub.port", 0), Integer.getInteger("stub.mqtt.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
            System.setProperty("zhsq.api.url", instance.baseUrl());
            System.setProperty("zhsq.wx.url", instance.baseUrl() + "sns/oauth2/access_token");
            System.setProperty("zhsq.update.url", instance.baseUrl() + "app/latest");
        }
        return instance;
    }

    private StubServer(int port, int mqttPort) throws IOException {
        store = new Store();
        broker = new Broker(store, mqttPort);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        AccountApi.register(this);
        FileApi.register(this);
        CityApi.register(this);
        HomeApi.register(this);
        HouseApi.register(this);
        DoorApi.register(this);
        MyApi.register(this);
        MoreApi.register(this);
        VideoApi.register(this);
        http.start();
        System.out.println("[stub] server at " + baseUrl() + ", MQTT broker at " + broker.uri());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Registers an endpoint by its path as RetrofitService names it, e.g. "user-server/app/oauth/login". */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Keeps an uploaded file and returns the URL it is served back at. */
    public String keepFile(byte[] data, String extension) {
        String name = store.newId() + extension;
        synchronized (files) {
            files.put(name, data);
        }
        return baseUrl() + "files/" + name;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] raw = readAll(ex.getRequestBody());
        if (path.startsWith("files/")) {
            byte[] data;
            synchronized (files) {
                data = files.get(path.substring("files/".length()));
            }
            reply(ex, data == null ? 404 : 200, data == null ? new byte[0] : data, "image/jpeg");
            return;
        }
        Handler handler = routes.get(path);
        if (handler == null) {
            reply(ex, 404, ("{\"code\":404,\"msg\":\"no such endpoint: " + path + "\"}").getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = new JsonObject();
        byte[] file = null;
        if (type != null && type.startsWith("multipart/")) {
            file = Multipart.firstPart(raw, type);
        } else if (raw.length > 0) {
            JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        }
        Call call = new Call(this, path, body, file, ex.getRequestHeaders().getFirst("token"), query(ex.getRequestURI().getRawQuery()));
        JsonObject out = new JsonObject();
        int status = 200;
        synchronized (store) {
            try {
                Object data = handler.handle(call);
                if (data instanceof Bare) {
                    reply(ex, 200, GSON.toJson(((Bare) data).json).getBytes(StandardCharsets.UTF_8), "application/json");
                    return;
                }
                out.addProperty("code", 0);
                out.addProperty("msg", data instanceof Message ? ((Message) data).msg : "成功");
                out.add("data", data instanceof Message ? ((Message) data).data : GSON.toJsonTree(data));
            } catch (Fail f) {
                out.addProperty("code", f.code);
                out.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                out.addProperty("code", 500);
                out.addProperty("msg", "服务器错误: " + e);
            }
        }
        reply(ex, status, GSON.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    /** Data with its own success message. */
    public static final class Message {
        final String msg;
        final JsonElement data;

        public Message(String msg, Object data) {
            this.msg = msg;
            this.data = GSON.toJsonTree(data);
        }
    }

    /** A reply sent as is, without the {"code","msg","data"} envelope (WeChat's token URL). */
    public static final class Bare {
        final JsonElement json;

        public Bare(JsonElement json) {
            this.json = json;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                }
            }
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /** Runs the stand-ins alone: `java ... cn.lorvatix.zhsq.stub.StubServer` (port from -Dstub.port). */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }
}
