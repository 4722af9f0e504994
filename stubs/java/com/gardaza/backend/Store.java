/*
 * Part of the stand-in for the app's backend server: the in-memory state (seed sites, suppliers,
 * booths, scene images and pushes, plus the users, codes, follows, uploads, reports and feedback
 * made while it runs) and the helpers the API areas share (login check, ids, URLs, JSON views).
 */
package com.gardaza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.gardaza.backend.BackendServer.ApiError;
import com.gardaza.backend.BackendServer.Req;

final class Store {

    final String base;
    final SecureRandom random = new SecureRandom();

    final List<JsonObject> sites = new ArrayList<>();
    /** Live suppliers; each holds "booths" and "scenes" arrays. */
    final List<JsonObject> suppliers = new ArrayList<>();
    /** Newest first. Internal keys: likes (uids), signups (uid -> entry), drawn. */
    final List<JsonObject> pushes = new ArrayList<>();
    final List<JsonObject> users = new ArrayList<>();
    /** Supplier applications by uid. */
    final Map<String, JsonObject> applications = new HashMap<>();
    /** Verification codes by account + "#" + type. */
    final Map<String, String> codes = new HashMap<>();
    /** Followed supplier ids by uid. */
    final Map<String, Set<String>> follows = new HashMap<>();
    /** Search history entries {searchHistoryId, searchContent, uid}, newest first. */
    final List<JsonObject> searches = new ArrayList<>();
    /** Recognition records and failed-recognition reports. */
    final Map<String, JsonObject> recognitions = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    /** Feedback texts by uid, oldest first. */
    final Map<String, List<String>> feedback = new HashMap<>();
    /** Stored uploads by file name. */
    final Map<String, byte[]> files = new HashMap<>();

    private int mSeq = 1000;

    Store(String base) {
        this.base = base;
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("backend/seed.json is not on the class path");
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("sites")) {
            JsonObject s = e.getAsJsonObject();
            s.addProperty("headImage", url(s.get("headImage").getAsString()));
            sites.add(s);
        }
        for (JsonElement e : seed.getAsJsonArray("suppliers")) {
            JsonObject su = e.getAsJsonObject();
            su.addProperty("headImage", base + "res/logos/supplier.png");
            for (JsonElement sc : su.getAsJsonArray("scenes")) {
                JsonObject scene = sc.getAsJsonObject();
                scene.addProperty("image", url(scene.remove("file").getAsString()));
                scene.addProperty("status", "3");
                scene.addProperty("createAt", "1700000000");
            }
            suppliers.add(su);
        }
        for (JsonElement e : seed.getAsJsonArray("pushes")) {
            JsonObject p = e.getAsJsonObject();
            JsonArray images = new JsonArray();
            for (JsonElement i : p.getAsJsonArray("images")) {
                images.add(url(i.getAsString()));
            }
            p.add("images", images);
            if (p.has("prizeImage")) {
                p.addProperty("prizeImage", url(p.get("prizeImage").getAsString()));
            }
            pushes.add(0, p);
        }
    }

    // ---- ids, time, replies ----

    String nextId() {
        return String.valueOf(++mSeq);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("stateCode", 0);
        o.addProperty("errorMsg", "");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject ok() {
        return ok(null);
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("stateCode", code);
        o.addProperty("errorMsg", msg);
        return o;
    }

    static JsonArray list(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement i : items) {
            a.add(i);
        }
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    // ---- files ----

    /** A seed path ("scenes/x.png") as a URL this server serves. */
    String url(String path) {
        return path.startsWith("http") ? path : base + "res/" + path;
    }

    /** The bytes behind a served path or URL (".../files/NAME" or ".../res/PATH"), or null. */
    byte[] bytesOf(String pathOrUrl) {
        if (pathOrUrl == null) {
            return null;
        }
        int f = pathOrUrl.indexOf("/files/");
        if (f >= 0) {
            return files.get(pathOrUrl.substring(f + 7));
        }
        int r = pathOrUrl.indexOf("/res/");
        if (r < 0 || pathOrUrl.contains("..")) {
            return null;
        }
        try (InputStream in = Store.class.getResourceAsStream("/backend/" + pathOrUrl.substring(r + 5))) {
            return in == null ? null : BackendServer.readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Keeps an upload and returns the URL it is served at. */
    String saveFile(BackendServer.Part part) {
        String name = part.filename == null ? "" : part.filename;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 && name.length() - dot <= 5 ? name.substring(dot).toLowerCase() : ".jpg";
        String stored = nextId() + ext;
        files.put(stored, part.bytes);
        return base + "files/" + stored;
    }

    // ---- users ----

    JsonObject userByUid(String uid) {
        for (JsonObject u : users) {
            if (str(u, "uid").equals(uid)) {
                return u;
            }
        }
        return null;
    }

    /** The user whose login account, phone, e-mail or given third-party field equals value. */
    JsonObject userBy(String field, String value) {
        for (JsonObject u : users) {
            if (!value.isEmpty() && str(u, field).equals(value)) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByAccount(String account) {
        JsonObject u = userBy("username", account);
        if (u == null) {
            u = userBy("mobile", account);
        }
        return u != null ? u : userBy("email", account);
    }

    /** The logged-in user of the request (uid and token must match), or null. */
    JsonObject optUser(Req r) {
        String uid = r.get("uid");
        String token = r.get("token");
        JsonObject u = uid == null ? null : userByUid(uid);
        return u != null && token != null && token.equals(str(u, "token")) ? u : null;
    }

    JsonObject auth(Req r) throws ApiError {
        JsonObject u = optUser(r);
        if (u == null) {
            throw new ApiError(2, "登录已失效，请重新登录");
        }
        return u;
    }

    /** The supplier the logged-in user runs; it must be the one named by suId when given. */
    JsonObject ownSupplier(JsonObject user, String suId) throws ApiError {
        JsonObject su = supplier(str(user, "suId"));
        if (su == null || !"1".equals(str(user, "isService")) || (suId != null && !suId.equals(str(su, "suId")))) {
            throw new ApiError("您不是该供应商");
        }
        return su;
    }

    JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        try {
            v.addProperty("nickname", URLEncoder.encode(str(u, "nickname"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return v;
    }

    /** Issues a code for the account and type once; a resend repeats the kept one. */
    String issueCode(String account, String type) {
        String key = account + "#" + type;
        if (!codes.containsKey(key)) {
            codes.put(key, randomDigits(6));
        }
        return codes.get(key);
    }

    void checkCode(String account, String code, String... types) throws ApiError {
        for (String t : types) {
            if (code != null && code.equals(codes.get(account + "#" + t))) {
                return;
            }
        }
        throw new ApiError("验证码错误");
    }

    // ---- sites, suppliers, booths ----

    JsonObject site(String sid) {
        for (JsonObject s : sites) {
            if (str(s, "sid").equals(sid)) {
                return s;
            }
        }
        return null;
    }

    JsonObject supplier(String suId) {
        for (JsonObject s : suppliers) {
            if (str(s, "suId").equals(suId)) {
                return s;
            }
        }
        return null;
    }

    /** Great-circle distance in metres. */
    static int distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** A site as FieldEntity reads it; distance only when a position is known. */
    JsonObject siteView(JsonObject s, Double lat, Double lng) {
        JsonObject v = s.deepCopy();
        v.addProperty("lat", str(s, "latitude"));
        v.addProperty("lng", str(s, "longitude"));
        if (lat != null && lng != null) {
            v.addProperty("distance", String.valueOf(distance(lat, lng,
                    s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble())));
        }
        return v;
    }

    /** A booth with its site and supplier names (SupplierBoothEntity / BooHisEntity). */
    JsonObject boothView(JsonObject su, JsonObject b) {
        JsonObject v = b.deepCopy();
        JsonObject s = site(str(b, "sid"));
        v.addProperty("suId", str(su, "suId"));
        v.addProperty("suName", str(su, "suName"));
        v.addProperty("siteName", s == null ? "" : str(s, "siteName"));
        v.addProperty("address", s == null ? "" : str(s, "address"));
        v.addProperty("latitude", s == null ? "" : str(s, "latitude"));
        v.addProperty("longitude", s == null ? "" : str(s, "longitude"));
        v.addProperty("startTime", str(b, "startTime"));
        v.addProperty("endTime", str(b, "endTime"));
        long now = now();
        v.addProperty("type", now < b.get("startTime").getAsLong() ? 3 : now > b.get("endTime").getAsLong() ? 2 : 1);
        return v;
    }

    /**
     * A supplier as SupplierEntity reads it: its own fields, the follow state for the user, all
     * booths under "booth", and the chosen booth's fields (the one with boothId, else the first
     * in site sid, else the first) at the top level.
     */
    JsonObject supplierView(JsonObject su, JsonObject user, String sid, String boothId) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"suId", "suName", "headImage", "industry", "intro", "address", "tragetName"}) {
            v.addProperty(k, str(su, k));
        }
        v.addProperty("fans", str(su, "fans"));
        Set<String> mine = user == null ? null : follows.get(str(user, "uid"));
        v.addProperty("isAttention", mine != null && mine.contains(str(su, "suId")) ? 1 : 2);
        JsonArray booths = new JsonArray();
        JsonObject chosen = null;
        for (JsonElement e : su.getAsJsonArray("booths")) {
            JsonObject b = boothView(su, e.getAsJsonObject());
            booths.add(b);
            boolean hit = boothId != null ? boothId.equals(str(b, "boothId")) : sid != null && sid.equals(str(b, "sid"));
            if (chosen == null && hit) {
                chosen = b;
            }
        }
        if (chosen == null && booths.size() > 0 && boothId == null) {
            chosen = booths.get(0).getAsJsonObject();
        }
        if (chosen != null) {
            for (String k : new String[]{"boothId", "boothName", "sid", "mapId", "floorId", "xAxis", "yAxis",
                    "siteName", "latitude", "longitude"}) {
                v.addProperty(k, str(chosen, k));
            }
        }
        v.add("booth", booths);
        return v;
    }

    /** Scene images that recognition matches and the supplier page shows. */
    static boolean isLive(JsonObject scene) {
        String st = str(scene, "status");
        return !st.equals("2") && !st.equals("4") && !st.equals("5");
    }

    Set<String> followsOf(String uid) {
        Set<String> s = follows.get(uid);
        if (s == null) {
            s = new LinkedHashSet<>();
            follows.put(uid, s);
        }
        return s;
    }

    // ---- supplier applications ----

    String review(String uid, boolean pass, String because) {
        JsonObject app = applications.get(uid);
        JsonObject user = userByUid(uid);
        if (app == null || user == null) {
            return null;
        }
        String suId = str(app, "suId");
        app.addProperty("status", pass ? "2" : "3");
        app.addProperty("because", pass ? "" : because == null ? "" : because);
        if (pass) {
            JsonObject su = supplier(suId);
            if (su == null) {
                su = new JsonObject();
                su.addProperty("suId", suId);
                su.addProperty("fans", 0);
                su.add("booths", new JsonArray());
                su.add("scenes", new JsonArray());
                suppliers.add(su);
            }
            for (String k : new String[]{"suName", "headImage", "industry", "intro", "address", "tragetName"}) {
                su.addProperty(k, str(app, k));
            }
            user.addProperty("identity", 2);
            user.addProperty("isService", "1");
            user.addProperty("suId", suId);
        }
        return suId;
    }
}
