package com.norbetor.android.map.layer;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.marker.FMModel;
import com.norbetor.android.map.marker.JniMarker;

import java.util.ArrayList;

/**
 * 模型图层，持有楼层的模型（来自地图数据）
 */
public class FMModelLayer extends FMLayer {
    private final ArrayList<FMModel> models;

    FMModelLayer(FMMap map, int groupId, long layerHandle) {
        super(map, groupId, layerHandle);
        models = JniMarker.getModels(layerHandle);
    }

    public ArrayList<FMModel> getAll() {
        return new ArrayList<FMModel>(models);
    }
}
