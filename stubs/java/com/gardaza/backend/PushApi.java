/*
 * Part of the stand-in for the app's backend server: the Push module (supplier articles and prize
 * draws, likes) and the Prize module (sign-up, the draw once the end time has passed, and the
 * publishing supplier's redemption of winners' codes).
 */
package com.gardaza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.gardaza.backend.BackendServer.Action;
import com.gardaza.backend.BackendServer.ApiError;
import com.gardaza.backend.BackendServer.Req;

final class PushApi {

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final Store mStore;
    /** Uids that like each push, in the order they liked it. */
    private final Map<String, Set<String>> mLikes = new HashMap<>();
    /** Sign-ups per prize push: uid -> {name, phone, code (winners), exchangeAt (redeemed)}. */
    private final Map<String, Map<String, JsonObject>> mSignups = new HashMap<>();
    private final Set<String> mDrawn = new LinkedHashSet<>();

    PushApi(Store store) {
        mStore = store;
    }

    void register(Map<String, Action> routes) {
        routes.put("Push/supplierPush", this::supplierPush);
        routes.put("Push/getPushInfo", r -> Store.ok(Store.list(view(push(r), mStore.optUser(r)))));
        routes.put("Push/pushZan", this::pushZan);
        routes.put("Push/pushZanUser", this::pushZanUser);
        routes.put("Push/pushArticle", this::pushArticle);
        routes.put("Push/putPushPrize", this::putPushPrize);
        routes.put("Prize/userSignUp", this::userSignUp);
        routes.put("Prize/getPrize", this::getPrize);
        routes.put("Prize/getPrizeUser", r -> Store.ok(Store.list(winner(r, false))));
        routes.put("Prize/prizeExchange", r -> {
            winner(r, true);
            return Store.ok();
        });
    }

    private JsonObject push(Req r) throws ApiError {
        String mid = r.need("mid");
        for (JsonObject p : mStore.pushes) {
            if (Store.str(p, "mid").equals(mid)) {
                drawIfDue(p);
                return p;
            }
        }
        throw new ApiError("推送不存在");
    }

    private Set<String> likes(String mid) {
        Set<String> s = mLikes.get(mid);
        if (s == null) {
            s = new LinkedHashSet<>();
            mLikes.put(mid, s);
        }
        return s;
    }

    private Map<String, JsonObject> signups(String mid) {
        Map<String, JsonObject> m = mSignups.get(mid);
        if (m == null) {
            m = new LinkedHashMap<>();
            mSignups.put(mid, m);
        }
        return m;
    }

    private static JsonArray objects(JsonArray values, String key) {
        JsonArray a = new JsonArray();
        for (JsonElement e : values) {
            JsonObject o = new JsonObject();
            o.addProperty(key, e.getAsString());
            a.add(o);
        }
        return a;
    }

    /** A push as SupplierPushEntity reads it, with the like, join and redeem state for user. */
    private JsonObject view(JsonObject p, JsonObject user) {
        String mid = Store.str(p, "mid");
        String uid = user == null ? "" : Store.str(user, "uid");
        JsonObject su = mStore.supplier(Store.str(p, "suId"));
        JsonObject v = new JsonObject();
        for (String k : new String[]{"mid", "suId", "type", "title", "content", "createTime", "prizeName",
                "prizeImage", "startTime", "endTime"}) {
            v.addProperty(k, Store.str(p, k));
        }
        v.addProperty("prizeNum", Store.str(p, "prizeNumber"));
        v.addProperty("suName", su == null ? "" : Store.str(su, "suName"));
        v.addProperty("headImage", su == null ? "" : Store.str(su, "headImage"));
        JsonArray booths = su == null ? new JsonArray() : su.getAsJsonArray("booths");
        v.addProperty("mapId", booths.size() > 0 ? Store.str(booths.get(0).getAsJsonObject(), "mapId") : "");
        JsonArray images = p.getAsJsonArray("images");
        boolean video = !Store.str(p, "video").isEmpty();
        v.addProperty("mediaType", video ? "3" : images.size() > 0 ? "2" : "1");
        v.add("images", objects(images, "image"));
        JsonArray videos = new JsonArray();
        if (video) {
            JsonObject o = new JsonObject();
            o.addProperty("video", Store.str(p, "video"));
            o.addProperty("coverImage", Store.str(p, "videoImage"));
            videos.add(o);
        }
        v.add("video", videos);
        v.addProperty("coverImage", Store.str(p, "videoImage"));
        Set<String> likes = likes(mid);
        v.addProperty("zan", String.valueOf(likes.size()));
        v.addProperty("isZan", likes.contains(uid) ? "1" : "2");
        JsonObject mine = signups(mid).get(uid);
        v.addProperty("isJoin", mine != null ? "1" : "2");
        v.addProperty("isExchange", mine != null && mine.has("exchangeAt") ? "2" : "1");
        return v;
    }

    /** Type 0: a supplier's; 1: from the user's follows; 2: the user's liked; 3: all. Newest first. */
    private JsonObject supplierPush(Req r) throws ApiError {
        String type = r.get("type", "3");
        JsonObject user = type.equals("1") || type.equals("2") ? mStore.auth(r) : mStore.optUser(r);
        String uid = user == null ? "" : Store.str(user, "uid");
        String suId = type.equals("0") ? r.need("suId") : null;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : mStore.pushes) {
            String owner = Store.str(p, "suId");
            if (type.equals("0") && !owner.equals(suId)
                    || type.equals("1") && !mStore.followsOf(uid).contains(owner)
                    || type.equals("2") && !likes(Store.str(p, "mid")).contains(uid)) {
                continue;
            }
            hits.add(p);
        }
        int count = (int) r.num("count", hits.size());
        int from = (int) Math.max(0, (r.num("page", 1) - 1) * count);
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(hits.size(), from + count); i++) {
            data.add(view(hits.get(i), user));
        }
        return Store.ok(data);
    }

    private JsonObject pushZan(Req r) throws ApiError {
        JsonObject user = mStore.auth(r);
        Set<String> likes = likes(Store.str(push(r), "mid"));
        String uid = Store.str(user, "uid");
        boolean like = !likes.remove(uid);
        if (like) {
            likes.add(uid);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isZan", like ? "1" : "2");
        data.addProperty("zan", String.valueOf(likes.size()));
        return Store.ok(data);
    }

    /** The users who like a push, latest first, paged. */
    private JsonObject pushZanUser(Req r) throws ApiError {
        List<String> uids = new ArrayList<>(likes(Store.str(push(r), "mid")));
        Collections.reverse(uids);
        int count = (int) r.num("count", uids.size());
        int from = (int) Math.max(0, (r.num("page", 1) - 1) * count);
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(uids.size(), from + count); i++) {
            JsonObject u = mStore.userByUid(uids.get(i));
            JsonObject o = new JsonObject();
            o.addProperty("tragetId", uids.get(i));
            o.addProperty("tragetName", u == null ? "" : Store.str(u, "nickname"));
            o.addProperty("headIcon", u == null ? "" : Store.str(u, "headImage"));
            data.add(o);
        }
        return Store.ok(data);
    }

    private JsonObject newPush(JsonObject su, Req r) throws ApiError {
        JsonObject p = new JsonObject();
        p.addProperty("mid", mStore.nextId());
        p.addProperty("suId", Store.str(su, "suId"));
        p.addProperty("title", r.need("title"));
        p.addProperty("content", r.need("content"));
        p.addProperty("createTime", Store.now());
        p.add("images", new JsonArray());
        return p;
    }

    /** An article by the user's supplier; type 1 text, 2 with "images" (comma list), 3 a video. */
    private JsonObject pushArticle(Req r) throws ApiError {
        JsonObject p = newPush(mStore.ownSupplier(mStore.auth(r), null), r);
        p.addProperty("type", "1");
        String media = r.get("type", "1");
        if (media.equals("2")) {
            for (String url : r.need("images").split(",")) {
                if (!url.trim().isEmpty()) {
                    p.getAsJsonArray("images").add(url.trim());
                }
            }
        } else if (media.equals("3")) {
            p.addProperty("video", r.need("video"));
            p.addProperty("videoImage", r.get("videoImage", ""));
        }
        mStore.pushes.add(0, p);
        return Store.ok(Store.list(view(p, null)));
    }

    /** A prize draw by the user's supplier: prizeNumber winners among those signed up in time. */
    private JsonObject putPushPrize(Req r) throws ApiError {
        JsonObject p = newPush(mStore.ownSupplier(mStore.auth(r), null), r);
        long number = r.num("prizeNumber", 0);
        long start = r.num("startTime", 0);
        long end = r.num("endTime", 0);
        if (number <= 0) {
            throw new ApiError("奖品数量必须大于0");
        }
        if (end <= start) {
            throw new ApiError("结束时间必须晚于开始时间");
        }
        p.addProperty("type", "2");
        p.addProperty("prizeName", r.need("prizeName"));
        p.addProperty("prizeImage", r.get("headImage", ""));
        p.addProperty("prizeNumber", number);
        p.addProperty("startTime", start);
        p.addProperty("endTime", end);
        mStore.pushes.add(0, p);
        return Store.ok(Store.list(view(p, null)));
    }

    private static JsonObject prize(JsonObject p) throws ApiError {
        if (!Store.str(p, "type").equals("2")) {
            throw new ApiError("该推送不是抽奖活动");
        }
        return p;
    }

    private JsonObject userSignUp(Req r) throws ApiError {
        JsonObject user = mStore.auth(r);
        JsonObject p = prize(push(r));
        String phone = r.need("phone");
        String name = r.need("name");
        mStore.checkCode(phone, r.get("code"), "5");
        long now = Store.now();
        if (now < p.get("startTime").getAsLong()) {
            throw new ApiError("活动未开始");
        }
        if (now > p.get("endTime").getAsLong()) {
            throw new ApiError("活动已结束");
        }
        Map<String, JsonObject> signups = signups(Store.str(p, "mid"));
        if (signups.containsKey(Store.str(user, "uid"))) {
            throw new ApiError("您已报名");
        }
        JsonObject s = new JsonObject();
        s.addProperty("name", name);
        s.addProperty("phone", phone);
        signups.put(Store.str(user, "uid"), s);
        return Store.ok();
    }

    /** Once the end time has passed, draws the winners once and gives each a redemption code. */
    private void drawIfDue(JsonObject p) {
        String mid = Store.str(p, "mid");
        if (!Store.str(p, "type").equals("2") || mDrawn.contains(mid) || Store.now() <= p.get("endTime").getAsLong()) {
            return;
        }
        mDrawn.add(mid);
        List<JsonObject> entrants = new ArrayList<>(signups(mid).values());
        Collections.shuffle(entrants, mStore.random);
        Set<String> used = new LinkedHashSet<>();
        for (int i = 0; i < Math.min(entrants.size(), p.get("prizeNumber").getAsInt()); i++) {
            String code;
            do {
                StringBuilder sb = new StringBuilder();
                for (int c = 0; c < 8; c++) {
                    sb.append(CODE_CHARS.charAt(mStore.random.nextInt(CODE_CHARS.length())));
                }
                code = sb.toString();
            } while (!used.add(code));
            entrants.get(i).addProperty("code", code);
        }
    }

    /** The user's draw result: isKai 2 once drawn, isWinning 2 for a winner with its code. */
    private JsonObject getPrize(Req r) throws ApiError {
        JsonObject user = mStore.auth(r);
        JsonObject p = prize(push(r));
        String mid = Store.str(p, "mid");
        Map<String, JsonObject> signups = signups(mid);
        JsonObject mine = signups.get(Store.str(user, "uid"));
        int number = p.get("prizeNumber").getAsInt();
        JsonObject v = new JsonObject();
        v.addProperty("mid", mid);
        v.addProperty("prizeName", Store.str(p, "prizeName"));
        v.addProperty("prizeImage", Store.str(p, "prizeImage"));
        v.addProperty("probability", String.valueOf(signups.isEmpty() ? 100 : Math.min(100, number * 100 / signups.size())));
        v.addProperty("isKai", mDrawn.contains(mid) ? "2" : "1");
        boolean won = mine != null && mine.has("code");
        v.addProperty("isWinning", won ? "2" : "1");
        v.addProperty("code", won ? Store.str(mine, "code") : "");
        v.addProperty("isExchange", won && mine.has("exchangeAt") ? "2" : "1");
        v.addProperty("exchangeAt", won ? Store.str(mine, "exchangeAt") : "");
        return Store.ok(Store.list(v));
    }

    /** The winner holding "code" for the publishing supplier; redeem marks it exchanged once. */
    private JsonObject winner(Req r, boolean redeem) throws ApiError {
        JsonObject user = mStore.auth(r);
        JsonObject p = prize(push(r));
        mStore.ownSupplier(user, Store.str(p, "suId"));
        String code = r.need("code").trim();
        for (JsonObject s : signups(Store.str(p, "mid")).values()) {
            if (code.equalsIgnoreCase(Store.str(s, "code"))) {
                if (redeem) {
                    if (s.has("exchangeAt")) {
                        throw new ApiError("该兑换码已兑换");
                    }
                    s.addProperty("exchangeAt", Store.now());
                }
                JsonObject v = s.deepCopy();
                v.addProperty("prizeName", Store.str(p, "prizeName"));
                v.addProperty("prizeImage", Store.str(p, "prizeImage"));
                v.addProperty("isExchange", s.has("exchangeAt") ? "2" : "1");
                v.addProperty("exchangeAt", Store.str(s, "exchangeAt"));
                return v;
            }
        }
        throw new ApiError("兑换码无效");
    }
}
