// Stand-in for Baidu's map SDK navigation hand-off (com.baidu.mapapi.navi.BaiduMapNavigation). It knows no private protocol of
// the Baidu Maps app: it offers the end point to that package as a standard geo: URI and returns false when no activity of
// the app takes it (i.e. Baidu Maps is not installed), so the caller's flow simply goes on.
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapNavigation {
    static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    public static boolean openBaiduMapNavi(NaviParaOption option, Context context) {
        if (option == null || option.mEndPoint == null || context == null) {
            return false;
        }
        LatLng end = option.mEndPoint;
        String point = end.latitude + "," + end.longitude;
        String label = option.mEndName == null ? "" : "(" + Uri.encode(option.mEndName) + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + label))
                .setPackage(BAIDU_MAP_PACKAGE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
