/*
 * Part of the stand-in for the app's backend server: the Image module (uploads, recognition of a
 * photo against the suppliers' scene images, failed-recognition reports) and the Scene module (a
 * supplier's scene images). Recognition compares 8x8 average-luminance hashes by Hamming distance
 * and boxes the part of the photo that stands out from its border.
 */
package com.gardaza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.gardaza.backend.BackendServer.Action;
import com.gardaza.backend.BackendServer.ApiError;
import com.gardaza.backend.BackendServer.Part;
import com.gardaza.backend.BackendServer.Req;

final class ImageApi {

    /** Most differing hash bits (of 64) for a photo to match a scene image. */
    private static final int MAX_DISTANCE = 10;

    private final Store mStore;

    ImageApi(Store store) {
        mStore = store;
    }

    void register(Map<String, Action> routes) {
        routes.put("Image/uploadImages", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("image", mStore.saveFile(image(r)));
            return Store.ok(Store.list(o));
        });
        routes.put("Image/imageRecognition", this::recognize);
        routes.put("Image/spotFail", this::spotFail);
        routes.put("Scene/getScenario", this::getScenario);
        routes.put("Scene/postTargetScenario", this::postScenes);
        routes.put("Scene/delScenes", this::delScenes);
    }

    private static Part image(Req r) throws ApiError {
        Part p = r.files.get("image");
        if (p == null || p.bytes.length == 0) {
            throw new ApiError("请选择图片");
        }
        return p;
    }

    private static BufferedImage decode(byte[] bytes) {
        try {
            return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    private static int luma(BufferedImage img, int x, int y) {
        int rgb = img.getRGB(x, y);
        return (299 * (rgb >> 16 & 0xff) + 587 * (rgb >> 8 & 0xff) + 114 * (rgb & 0xff)) / 1000;
    }

    /** Average hash: bit i is set when cell i of an 8x8 grid is brighter than the mean; null when flat. */
    static Long hash(BufferedImage img) {
        int w = img.getWidth();
        int h = img.getHeight();
        if (w < 8 || h < 8) {
            return null;
        }
        double[] cells = new double[64];
        double mean = 0;
        double min = 255;
        double max = 0;
        for (int i = 0; i < 64; i++) {
            int x0 = (i % 8) * w / 8;
            int x1 = (i % 8 + 1) * w / 8;
            int y0 = (i / 8) * h / 8;
            int y1 = (i / 8 + 1) * h / 8;
            long sum = 0;
            for (int y = y0; y < y1; y++) {
                for (int x = x0; x < x1; x++) {
                    sum += luma(img, x, y);
                }
            }
            cells[i] = (double) sum / ((x1 - x0) * (y1 - y0));
            mean += cells[i] / 64;
            min = Math.min(min, cells[i]);
            max = Math.max(max, cells[i]);
        }
        if (max - min < 16) {
            return null;
        }
        long bits = 0;
        for (int i = 0; i < 64; i++) {
            if (cells[i] > mean) {
                bits |= 1L << i;
            }
        }
        return bits;
    }

    /** The bounds {x, y, w, h} of the pixels that differ from the border's mean, else the whole image. */
    private static int[] box(BufferedImage img) {
        int w = img.getWidth();
        int h = img.getHeight();
        long sum = 0;
        for (int x = 0; x < w; x++) {
            sum += luma(img, x, 0) + luma(img, x, h - 1);
        }
        for (int y = 0; y < h; y++) {
            sum += luma(img, 0, y) + luma(img, w - 1, y);
        }
        int border = (int) (sum / (2L * (w + h)));
        int x0 = w;
        int y0 = h;
        int x1 = -1;
        int y1 = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Math.abs(luma(img, x, y) - border) > 40) {
                    x0 = Math.min(x0, x);
                    y0 = Math.min(y0, y);
                    x1 = Math.max(x1, x);
                    y1 = Math.max(y1, y);
                }
            }
        }
        return x1 < 0 ? new int[]{0, 0, w, h} : new int[]{x0, y0, x1 - x0 + 1, y1 - y0 + 1};
    }

    /** The scene's hash, worked out once from its image and kept on it. */
    private Long sceneHash(JsonObject scene) {
        if (!scene.has("hash")) {
            BufferedImage img = decode(mStore.bytesOf(Store.str(scene, "image")));
            Long h = img == null ? null : hash(img);
            if (h == null) {
                return null;
            }
            scene.addProperty("hash", h);
        }
        return scene.get("hash").getAsLong();
    }

    /**
     * Matches the photo against every live scene image. Each matching supplier comes back with
     * isRes 1, the box (x, y, w, h) in photo pixels, and the record id as susccessId and
     * recognitionResult, nearest match first; no match gives one entry with isRes 0. The booth
     * shown is the one in the site nearest the photo's latitude/longitude.
     */
    private JsonObject recognize(Req r) throws ApiError {
        Part part = image(r);
        BufferedImage img = decode(part.bytes);
        if (img == null) {
            throw new ApiError("图片格式无法识别");
        }
        Long photo = hash(img);
        int[] box = box(img);
        JsonObject user = mStore.optUser(r);
        String sid = nearestSite(r);
        String id = mStore.nextId();
        List<JsonObject> hits = new ArrayList<>();
        List<Integer> dists = new ArrayList<>();
        for (JsonObject su : mStore.suppliers) {
            int best = Integer.MAX_VALUE;
            String imageId = null;
            for (JsonElement e : su.getAsJsonArray("scenes")) {
                JsonObject scene = e.getAsJsonObject();
                Long h = Store.isLive(scene) && photo != null ? sceneHash(scene) : null;
                int d = h == null ? Integer.MAX_VALUE : Long.bitCount(h ^ photo);
                if (d <= MAX_DISTANCE && d < best) {
                    best = d;
                    imageId = Store.str(scene, "imageId");
                }
            }
            if (imageId != null) {
                JsonObject v = mStore.supplierView(su, user, sid, null);
                v.addProperty("imageId", imageId);
                int at = 0;
                while (at < dists.size() && dists.get(at) <= best) {
                    at++;
                }
                hits.add(at, v);
                dists.add(at, best);
            }
        }
        JsonArray data = new JsonArray();
        if (hits.isEmpty()) {
            JsonObject none = new JsonObject();
            none.addProperty("isRes", 0);
            hits.add(none);
        }
        for (JsonObject v : hits) {
            if (v.has("suId")) {
                v.addProperty("isRes", 1);
                v.addProperty("x", box[0]);
                v.addProperty("y", box[1]);
                v.addProperty("w", box[2]);
                v.addProperty("h", box[3]);
                v.addProperty("susccessId", id);
            }
            v.addProperty("recognitionResult", id);
            data.add(v);
        }
        JsonObject record = new JsonObject();
        record.addProperty("image", mStore.saveFile(part));
        record.addProperty("uid", user == null ? "" : Store.str(user, "uid"));
        record.add("data", data.deepCopy());
        mStore.recognitions.put(id, record);
        JsonObject reply = Store.ok(data);
        reply.addProperty("recognitionResult", id);
        return reply;
    }

    private String nearestSite(Req r) {
        String sid = null;
        try {
            double lat = Double.parseDouble(r.get("latitude", ""));
            double lng = Double.parseDouble(r.get("longitude", ""));
            int best = Integer.MAX_VALUE;
            for (JsonObject s : mStore.sites) {
                int d = Store.distance(lat, lng, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
                if (d < best) {
                    best = d;
                    sid = Store.str(s, "sid");
                }
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return sid;
    }

    private JsonObject spotFail(Req r) throws ApiError {
        JsonObject report = new JsonObject();
        report.addProperty("content", r.need("content"));
        JsonObject user = mStore.optUser(r);
        report.addProperty("uid", user == null ? "" : Store.str(user, "uid"));
        for (String k : new String[]{"images", "recognitionResult", "sid", "suId"}) {
            report.addProperty(k, r.get(k, ""));
        }
        report.addProperty("createTime", Store.now());
        mStore.reports.add(report);
        return Store.ok();
    }

    private static JsonObject sceneView(JsonObject scene, String suId) {
        JsonObject v = new JsonObject();
        v.addProperty("imageId", Store.str(scene, "imageId"));
        v.addProperty("headImage", Store.str(scene, "image"));
        v.addProperty("status", Store.str(scene, "status"));
        v.addProperty("createAt", Store.str(scene, "createAt"));
        v.addProperty("suId", suId);
        return v;
    }

    /** A supplier's scene images: type 0 all, otherwise those with that status. */
    private JsonObject getScenario(Req r) throws ApiError {
        JsonObject su = mStore.supplier(r.need("suId"));
        String type = r.get("type", "0");
        JsonArray data = new JsonArray();
        if (su != null) {
            for (JsonElement e : su.getAsJsonArray("scenes")) {
                JsonObject scene = e.getAsJsonObject();
                if (type.equals("0") || type.equals(Store.str(scene, "status"))) {
                    data.add(sceneView(scene, Store.str(su, "suId")));
                }
            }
        }
        return Store.ok(data);
    }

    /** New scene images (uploaded URLs, comma separated) for the user's supplier, under review. */
    private JsonObject postScenes(Req r) throws ApiError {
        JsonObject su = mStore.ownSupplier(mStore.auth(r), r.need("suId"));
        List<JsonObject> added = new ArrayList<>();
        for (String url : r.need("images").split(",")) {
            if (url.trim().isEmpty()) {
                continue;
            }
            JsonObject scene = new JsonObject();
            scene.addProperty("imageId", mStore.nextId());
            scene.addProperty("image", url.trim());
            scene.addProperty("status", "1");
            scene.addProperty("createAt", Store.now());
            scene.addProperty("name", Store.str(su, "suName"));
            scene.addProperty("content", "");
            if (sceneHash(scene) == null) {
                throw new ApiError("图片无法识别: " + url.trim());
            }
            added.add(scene);
        }
        JsonArray data = new JsonArray();
        for (JsonObject scene : added) {
            su.getAsJsonArray("scenes").add(scene);
            data.add(sceneView(scene, Store.str(su, "suId")));
        }
        return Store.ok(data);
    }

    /** Asks to remove a scene image: status 4 (deletion under review), no longer matched. */
    private JsonObject delScenes(Req r) throws ApiError {
        JsonObject su = mStore.ownSupplier(mStore.auth(r), null);
        String imageId = r.need("imageId");
        for (JsonElement e : su.getAsJsonArray("scenes")) {
            JsonObject scene = e.getAsJsonObject();
            if (Store.str(scene, "imageId").equals(imageId) && Store.isLive(scene)) {
                scene.addProperty("status", "4");
                return Store.ok();
            }
        }
        throw new ApiError("图片不存在");
    }
}
