/*
 * Part of the stand-in for the app's backend server: the Service module (sites by distance, site
 * search with its history) and the Supplier module (lists, details, images, follows, booth
 * history, and the supplier application).
 */
package com.gardaza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.gardaza.backend.BackendServer.Action;
import com.gardaza.backend.BackendServer.ApiError;
import com.gardaza.backend.BackendServer.Part;
import com.gardaza.backend.BackendServer.Req;

final class SiteApi {

    /** The application form's fields; each may come as text or as a file part (kept, its URL stored). */
    private static final String[] APPLY_FIELDS = {"suName", "headImage", "address", "province", "city",
            "district", "intro", "industry", "website", "tradingImage", "tragetName", "tragetEmail",
            "tragetPhone", "tragetCode", "tragetFrontCard", "tragetReversetCard", "gender", "targetName",
            "targetIntro", "indexUrl", "note"};

    private final Store mStore;

    SiteApi(Store store) {
        mStore = store;
    }

    void register(Map<String, Action> routes) {
        routes.put("Service/getSiteList", this::siteList);
        routes.put("Service/getSiteInfo", this::siteInfo);
        routes.put("Service/searchSite", this::searchSite);
        routes.put("Service/searchHis", this::searchHis);
        routes.put("Service/delOneHis", this::delOneHis);
        routes.put("Supplier/supplierList", this::supplierList);
        routes.put("Supplier/supplierDetails", this::supplierDetails);
        routes.put("Supplier/supplierImgs", this::supplierImgs);
        routes.put("Supplier/userCollect", this::userCollect);
        routes.put("Supplier/booHis", this::booHis);
        routes.put("Supplier/applySu", this::applySu);
        routes.put("Supplier/mySuInfo", this::mySuInfo);
    }

    private static Double coord(Req r, String key) throws ApiError {
        String v = r.get(key);
        try {
            return v == null ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            throw new ApiError("参数格式错误 " + key);
        }
    }

    /** All sites, nearest first, each with its distance in metres from latitude/longitude. */
    private JsonObject siteList(Req r) throws ApiError {
        Double lat = coord(r, "latitude");
        Double lng = coord(r, "longitude");
        if (lat == null || lng == null) {
            throw new ApiError("定位信息缺失");
        }
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject s : mStore.sites) {
            views.add(mStore.siteView(s, lat, lng));
        }
        views.sort((a, b) -> Integer.parseInt(Store.str(a, "distance")) - Integer.parseInt(Store.str(b, "distance")));
        JsonArray data = new JsonArray();
        views.forEach(data::add);
        return Store.ok(data);
    }

    private JsonObject siteInfo(Req r) throws ApiError {
        JsonObject s = mStore.site(r.need("sid"));
        if (s == null) {
            throw new ApiError("场馆不存在");
        }
        return Store.ok(Store.list(mStore.siteView(s, coord(r, "latitude"), coord(r, "longitude"))));
    }

    /** Sites whose name or address holds the keyword; the keyword joins the user's history. */
    private JsonObject searchSite(Req r) throws ApiError {
        String keyword = r.need("keyword").trim();
        String uid = r.get("uid");
        if (uid != null && mStore.userByUid(uid) != null) {
            for (Iterator<JsonObject> it = mStore.searches.iterator(); it.hasNext(); ) {
                JsonObject h = it.next();
                if (Store.str(h, "uid").equals(uid) && Store.str(h, "searchContent").equals(keyword)) {
                    it.remove();
                }
            }
            JsonObject h = new JsonObject();
            h.addProperty("searchHistoryId", mStore.nextId());
            h.addProperty("searchContent", keyword);
            h.addProperty("uid", uid);
            mStore.searches.add(0, h);
        }
        JsonArray data = new JsonArray();
        for (JsonObject s : mStore.sites) {
            if (Store.contains(Store.str(s, "siteName"), keyword) || Store.contains(Store.str(s, "address"), keyword)) {
                data.add(mStore.siteView(s, coord(r, "latitude"), coord(r, "longitude")));
            }
        }
        return Store.ok(data);
    }

    private JsonObject searchHis(Req r) throws ApiError {
        String uid = Store.str(mStore.auth(r), "uid");
        JsonArray data = new JsonArray();
        for (JsonObject h : mStore.searches) {
            if (Store.str(h, "uid").equals(uid)) {
                JsonObject v = h.deepCopy();
                v.remove("uid");
                data.add(v);
            }
        }
        return Store.ok(data);
    }

    private JsonObject delOneHis(Req r) throws ApiError {
        String uid = Store.str(mStore.auth(r), "uid");
        String id = r.need("searchHistoryId");
        for (Iterator<JsonObject> it = mStore.searches.iterator(); it.hasNext(); ) {
            JsonObject h = it.next();
            if (Store.str(h, "uid").equals(uid) && Store.str(h, "searchHistoryId").equals(id)) {
                it.remove();
                return Store.ok();
            }
        }
        throw new ApiError("记录不存在");
    }

    private static boolean inSite(JsonObject su, String sid) {
        for (JsonElement b : su.getAsJsonArray("booths")) {
            if (Store.str(b.getAsJsonObject(), "sid").equals(sid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type 1: a site's (or, without sid, all) suppliers, serviceType 1 the recommended ones, 2 all;
     * type 2: the user's follows; type 3: the same as type 1's all, narrowed to "search".
     */
    private JsonObject supplierList(Req r) throws ApiError {
        String type = r.need("type");
        String sid = r.get("sid");
        JsonObject user = mStore.optUser(r);
        JsonArray data = new JsonArray();
        if (type.equals("2")) {
            user = mStore.auth(r);
            for (String suId : mStore.followsOf(Store.str(user, "uid"))) {
                JsonObject su = mStore.supplier(suId);
                if (su != null) {
                    data.add(mStore.supplierView(su, user, null, null));
                }
            }
            return Store.ok(data);
        }
        String search = type.equals("3") ? r.need("search").trim() : null;
        boolean recommended = type.equals("1") && "1".equals(r.get("serviceType", "2"));
        for (JsonObject su : mStore.suppliers) {
            if (sid != null && !inSite(su, sid)) {
                continue;
            }
            if (recommended && !(su.has("recommend") && su.get("recommend").getAsBoolean())) {
                continue;
            }
            JsonObject v = mStore.supplierView(su, user, sid, null);
            if (search != null && !Store.contains(Store.str(v, "suName"), search)
                    && !Store.contains(Store.str(v, "industry"), search) && !Store.contains(Store.str(v, "boothName"), search)) {
                continue;
            }
            data.add(v);
        }
        return Store.ok(data);
    }

    /** One supplier, by suId or by the booth (boothId within map mapId) it stands at. */
    private JsonObject supplierDetails(Req r) throws ApiError {
        String suId = r.get("suId");
        String boothId = r.get("boothId");
        String mapId = r.get("mapId");
        JsonObject found = suId == null ? null : mStore.supplier(suId);
        if (found == null && boothId != null) {
            for (JsonObject su : mStore.suppliers) {
                for (JsonElement b : su.getAsJsonArray("booths")) {
                    JsonObject booth = b.getAsJsonObject();
                    if (Store.str(booth, "boothId").equals(boothId)
                            && (mapId == null || Store.str(booth, "mapId").equals(mapId))) {
                        found = su;
                    }
                }
            }
        }
        if (found == null) {
            throw new ApiError("供应商不存在");
        }
        return Store.ok(Store.list(mStore.supplierView(found, mStore.optUser(r), null, boothId)));
    }

    private JsonObject supplierImgs(Req r) throws ApiError {
        JsonObject su = mStore.supplier(r.need("suId"));
        if (su == null) {
            throw new ApiError("供应商不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : su.getAsJsonArray("scenes")) {
            JsonObject sc = e.getAsJsonObject();
            if (Store.isLive(sc)) {
                JsonObject v = new JsonObject();
                v.addProperty("imageId", Store.str(sc, "imageId"));
                v.addProperty("image", Store.str(sc, "image"));
                v.addProperty("headImage", Store.str(sc, "image"));
                v.addProperty("name", Store.str(sc, "name"));
                v.addProperty("content", Store.str(sc, "content"));
                v.addProperty("suId", Store.str(su, "suId"));
                data.add(v);
            }
        }
        return Store.ok(data);
    }

    /** Follows or unfollows the supplier and moves its fans count with it. */
    private JsonObject userCollect(Req r) throws ApiError {
        JsonObject user = mStore.auth(r);
        JsonObject su = mStore.supplier(r.need("suId"));
        if (su == null) {
            throw new ApiError("供应商不存在");
        }
        Set<String> mine = mStore.followsOf(Store.str(user, "uid"));
        String suId = Store.str(su, "suId");
        boolean follow = !mine.remove(suId);
        if (follow) {
            mine.add(suId);
        }
        su.addProperty("fans", Math.max(0, su.get("fans").getAsInt() + (follow ? 1 : -1)));
        JsonObject data = new JsonObject();
        data.addProperty("isAttention", follow ? 1 : 2);
        data.addProperty("fans", Store.str(su, "fans"));
        return Store.ok(data);
    }

    /** The supplier's booths, each with its time span and state (1 on, 2 past, 3 not started). */
    private JsonObject booHis(Req r) throws ApiError {
        mStore.auth(r);
        JsonObject su = mStore.supplier(r.need("suId"));
        JsonArray data = new JsonArray();
        if (su != null) {
            for (JsonElement b : su.getAsJsonArray("booths")) {
                data.add(mStore.boothView(su, b.getAsJsonObject()));
            }
        }
        return Store.ok(data);
    }

    /** Stores (or replaces) the user's application, under review (status 1). */
    private JsonObject applySu(Req r) throws ApiError {
        JsonObject user = mStore.auth(r);
        String uid = Store.str(user, "uid");
        JsonObject old = mStore.applications.get(uid);
        JsonObject app = new JsonObject();
        for (String k : APPLY_FIELDS) {
            Part file = r.files.get(k);
            app.addProperty(k, file != null ? mStore.saveFile(file) : r.get(k, ""));
        }
        if (Store.str(app, "suName").isEmpty()) {
            throw new ApiError("公司名称不能为空");
        }
        app.addProperty("suId", old != null ? Store.str(old, "suId")
                : !Store.str(user, "suId").isEmpty() ? Store.str(user, "suId") : mStore.nextId());
        app.addProperty("uid", uid);
        app.addProperty("status", "1");
        app.addProperty("because", "");
        mStore.applications.put(uid, app);
        return Store.ok();
    }

    private JsonObject mySuInfo(Req r) throws ApiError {
        JsonObject app = mStore.applications.get(Store.str(mStore.auth(r), "uid"));
        return Store.ok(app == null ? new JsonArray() : Store.list(app.deepCopy()));
    }
}
