package com.gardaza.app.u;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.marker.FMImageMarker;

/**
 * 地图控件的构建辅助。
 */
public class ViewHelper {

    /**
     * 用图片资源在 coord 处建一个图片标注，尺寸等由调用方再设。
     */
    public static FMImageMarker buildImageMarker(Resources res, FMMapCoord coord, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
        return new FMImageMarker(coord, bitmap);
    }
}
