/*
 * Stand-in for the app's REST backend (BaseConstants.BASE_URL_OPEN), which cannot be reached here:
 * a small HTTP server on the JDK's com.sun.net.httpserver and Gson that does the work of every
 * endpoint the app calls, with its state in memory, seeded from stubs/backend/seed.json.
 * This file: start-up (in-process for tests, or alone through main), request parsing (query,
 * form, JSON and multipart bodies), the envelope {status, msg, data}, and the files it serves
 * (drawn placeholder images under img/, agreement pages under doc/, uploads under uploads/), and
 * bank/card-detail and WeChat's sign-in API (Wechat.java), answered as plain JSON outside the envelope.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class Backend {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static String baseUrl;
    /** The running backend's data, for tests that stand in for what no screen of the app does (e.g. a paid order). */
    static Store store;

    private Backend() {
    }

    /**
     * Starts the server once per JVM on a free loopback port and returns its base URL, with no
     * trailing "/", in the form of BaseConstants.BASE_URL_OPEN. Later calls return the same URL.
     * The seed file is read from the system property backend.seed, else from stubs/backend/seed.json below the working directory.
     */
    public static synchronized String start() {
        if (baseUrl == null) baseUrl = start(0);
        return baseUrl;
    }

    private static String start(int port) {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        store = new Store(Store.loadSeed(seedFile()));
        Api api = new Api(store);
        Wechat wechat = new Wechat(store);
        String[] url = new String[1];
        RuntimeException[] failure = new RuntimeException[1];
        CountDownLatch ready = new CountDownLatch(1);
        // Created from a daemon thread, so the server's own threads are daemons too and never keep
        // a test JVM alive.
        Thread starter = new Thread(() -> {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                server.createContext("/", exchange -> serve(exchange, api, wechat));
                server.setExecutor(Executors.newCachedThreadPool(task -> {
                    Thread t = new Thread(task, "backend-worker");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                url[0] = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (IOException e) {
                failure[0] = new IllegalStateException("backend could not start", e);
            }
            ready.countDown();
        }, "backend-start");
        starter.setDaemon(true);
        starter.start();
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        if (failure[0] != null) throw failure[0];
        return url[0];
    }

    static File seedFile() {
        String path = System.getProperty("backend.seed");
        if (path != null && !path.isEmpty()) return new File(path);
        return new File("stubs/backend/seed.json");
    }

    /** Runs the backend alone: optional first argument is the port (default: a free one). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        synchronized (Backend.class) {
            baseUrl = start(port);
        }
        System.out.println("backend stand-in listening at " + baseUrl);
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ requests

    /** One parsed request: its parameters from query, form or JSON body, and uploaded files. */
    static final class Req {
        String method;
        String path;
        String base;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, List<String>> multi = new HashMap<>();
        JsonObject json;
        final List<Upload> files = new ArrayList<>();

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key, String message) {
            String v = s(key);
            if (v.isEmpty()) throw new Fail(message);
            return v;
        }

        int i(String key, int def) {
            String v = s(key);
            if (v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail("参数" + key + "格式错误");
            }
        }

        List<String> all(String key) {
            List<String> v = multi.get(key);
            return v == null ? new ArrayList<>() : v;
        }

        void put(String key, String value) {
            p.put(key, value);
            multi.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    static final class Upload {
        String name;
        String filename;
        String type;
        byte[] bytes;
    }

    /** A refusal: answered as status (1 unless given) and message. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(String message) {
            this(1, message);
        }

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A success with its own message. */
    static final class Ok {
        final Object data;
        final String msg;

        Ok(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    private static void serve(HttpExchange ex, Api api, Wechat wechat) throws IOException {
        try {
            // The path is taken from the raw request target, with repeated slashes collapsed.
            String path = ex.getRequestURI().toString();
            if (path.indexOf('?') >= 0) path = path.substring(0, path.indexOf('?'));
            path = path.replaceAll("/{2,}", "/");
            while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", image(path.substring(5)));
                return;
            }
            if (path.startsWith("/doc/") || path.startsWith("/uploads/")) {
                Object[] file = api.file(path);
                if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, (String) file[0], (byte[]) file[1]);
                return;
            }
            if (path.equals("/bank/card-detail")) {
                Req q = new Req();
                parseForm(q, ex.getRequestURI().getRawQuery());
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(Api.cardDetail(q.s("card_no"))).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path;
            r.base = base;
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, Object> env = new LinkedHashMap<>();
            try {
                parseForm(r, ex.getRequestURI().getRawQuery());
                if (body.length > 0) parseBody(r, type == null ? "" : type, body);
                if (path.startsWith("/sns/")) {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(wechat.handle(r)).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Object out = api.handle(r);
                env.put("status", 0);
                env.put("msg", out instanceof Ok ? ((Ok) out).msg : "success");
                env.put("data", out instanceof Ok ? ((Ok) out).data : out);
            } catch (Fail f) {
                env.put("status", f.status);
                env.put("msg", f.getMessage());
                env.put("data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                env.put("status", 500);
                env.put("msg", "服务器错误：" + e);
                env.put("data", null);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(Req r, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            r.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseBody(Req r, String type, byte[] body) {
        String lower = type.toLowerCase();
        if (lower.startsWith("multipart/")) {
            int b = lower.indexOf("boundary=");
            if (b < 0) throw new Fail("缺少multipart边界");
            parseMultipart(r, body, type.substring(b + 9).replace("\"", ""));
        } else if (lower.contains("json")) {
            JsonElement e;
            try {
                e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (JsonParseException bad) {
                throw new Fail("请求体须为JSON对象");
            }
            if (!e.isJsonObject()) throw new Fail("请求体须为JSON对象");
            r.json = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> en : r.json.entrySet()) {
                if (en.getValue().isJsonPrimitive()) r.put(en.getKey(), en.getValue().getAsString());
            }
        } else {
            parseForm(r, new String(body, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(Req r, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            if (filename != null) {
                Upload u = new Upload();
                u.name = name;
                u.filename = filename;
                u.type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) u.type = line.substring(13).trim();
                }
                u.bytes = content;
                r.files.add(u);
            } else if (name != null) {
                r.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 4;
        int to = head.indexOf('"', from);
        return to < 0 ? null : head.substring(from, to);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ drawn images

    private static final Map<String, byte[]> IMAGES = new HashMap<>();

    /** A plain picture for a seed image path: a 240x240 square in a colour taken from the name. */
    static synchronized byte[] image(String name) throws IOException {
        byte[] cached = IMAGES.get(name);
        if (cached != null) return cached;
        int h = name.hashCode();
        Color fill = Color.getHSBColor((h & 0xff) / 255f, 0.45f, 0.9f);
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(fill);
        g.fillRect(0, 0, 240, 240);
        g.setColor(fill.darker());
        g.fillOval(60, 60, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        IMAGES.put(name, out.toByteArray());
        return out.toByteArray();
    }

    /** Segments a to g (bits 0 to 6) lit for the digits 0 to 9. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** A PNG of a pick-up code: its digits and '=' in black seven-segment figures on white (no fonts needed). */
    static byte[] codeImage(String code) {
        int w = 32, h = 60, t = 6, step = 44, margin = 20;
        BufferedImage img = new BufferedImage(2 * margin + Math.max(1, code.length()) * step - (step - w), h + 2 * margin, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.BLACK);
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            if ((c < '0' || c > '9') && c != '=') continue;
            int s = c == '=' ? 0x48 : SEGMENTS[c - '0'];
            int x = margin + i * step;
            int y = margin;
            if ((s & 1) != 0) g.fillRect(x, y, w, t);
            if ((s & 2) != 0) g.fillRect(x + w - t, y, t, h / 2);
            if ((s & 4) != 0) g.fillRect(x + w - t, y + h / 2, t, h / 2);
            if ((s & 8) != 0) g.fillRect(x, y + h - t, w, t);
            if ((s & 16) != 0) g.fillRect(x, y + h / 2, t, h / 2);
            if ((s & 32) != 0) g.fillRect(x, y, t, h / 2);
            if ((s & 64) != 0) g.fillRect(x, y + (h - t) / 2, w, t);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
