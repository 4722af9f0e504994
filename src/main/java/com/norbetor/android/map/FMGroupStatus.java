package com.norbetor.android.map;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 多楼层显示时单个楼层的位置与透明度
 */
public class FMGroupStatus {
    final FMMapCoord position;
    final float alpha;

    FMGroupStatus(FMMapCoord position, float alpha) {
        this.position = position;
        this.alpha = alpha;
    }
}
