/*
 * Stand-in for the app's backend server (the PHP service behind Constant.BASE_URL, routed by the
 * "s" query parameter as index.php?s=/Api/Module/action). Worked out from the app's own callers:
 * it answers form, URL-encoded and multipart posts with {"stateCode":0,"errorMsg":"","data":...}
 * (non-zero stateCode with errorMsg on failure), keeps its own state in memory, starts from
 * backend/seed.json on the class path, and serves uploaded files (files/NAME) and the seed's
 * images (res/PATH) back over GET.
 */
package com.gardaza.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** One API action: reads the request, changes the store, returns the whole reply. */
    interface Action {
        JsonObject run(Req r) throws ApiError;
    }

    /** A refused request: becomes a reply with a non-zero stateCode and this message. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        ApiError(String msg) {
            this(1, msg);
        }
    }

    /** An uploaded file part. */
    static class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** The merged query, form and multipart fields of one request. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();

        String get(String key) {
            String v = params.get(key);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        String get(String key, String def) {
            String v = get(key);
            return v == null ? def : v;
        }

        String need(String key) throws ApiError {
            String v = get(key);
            if (v == null) {
                throw new ApiError("缺少参数 " + key);
            }
            return v;
        }

        long num(String key, long def) throws ApiError {
            String v = get(key);
            try {
                return v == null ? def : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError("参数格式错误 " + key);
            }
        }

        /** The "phone" or else "email" field: the account a code or login is about. */
        String account() throws ApiError {
            String a = get("phone", get("email"));
            if (a == null) {
                throw new ApiError("账号不能为空");
            }
            return a;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final Store mStore;
    private final Map<String, Action> mRoutes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mStore = new Store("http://127.0.0.1:" + mServer.getAddress().getPort() + "/");
        new UserApi(mStore).register(mRoutes);
        new SiteApi(mStore).register(mRoutes);
        new PushApi(mStore).register(mRoutes);
        new ImageApi(mStore).register(mRoutes);
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start on port " + port, e);
        }
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public String getBaseUrl() {
        return mStore.base;
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /**
     * The back office's review of a supplier application, which the app has no screen for: pass
     * makes the user's application a live supplier (status 2) and the user a supplier; otherwise
     * the application is refused (status 3) with the reason. Returns the supplier id, or null
     * when the user has no application.
     */
    public String review(String uid, boolean pass, String because) {
        synchronized (mStore) {
            return mStore.review(uid, pass, because);
        }
    }

    /** The feedback the user has sent, oldest first (the back office reads it; the app shows none). */
    public List<String> feedbackOf(String uid) {
        synchronized (mStore) {
            return new ArrayList<>(mStore.feedback.getOrDefault(uid, new ArrayList<>()));
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") || path.startsWith("/res/")) {
                byte[] bytes;
                synchronized (mStore) {
                    bytes = mStore.bytesOf(path);
                }
                send(ex, bytes == null ? 404 : 200, contentType(path), bytes == null ? new byte[0] : bytes);
                return;
            }
            Req r = new Req();
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                Matcher m = BOUNDARY.matcher(type);
                if (m.find()) {
                    parseMultipart(body, m.group(1), r);
                }
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
            String s = r.params.get("s");
            Action action = s == null ? null : mRoutes.get(s.replaceFirst("^/?Api/", ""));
            JsonObject reply;
            if (action == null) {
                reply = Store.fail(404, "接口不存在");
            } else {
                try {
                    synchronized (mStore) {
                        reply = action.run(r);
                    }
                } catch (ApiError e) {
                    reply = Store.fail(e.code, e.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    Store.fail(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String contentType(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "image/jpeg";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body into text fields and file parts. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                return;
            }
            int headEnd = indexOf(body, blank, start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name != null) {
                if (filename != null) {
                    r.files.put(name, new Part(filename, content));
                } else {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
