package com.norbetor.android.map.layer;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.JniScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 图层代理：创建各楼层的图层，维护待渲染图层列表
 */
public class FMLayerProxy {
    private static final int EXTENT = 0, GROUND = 1, MODEL = 2, LABEL = 3, FACILITY = 4;

    private final FMMap map;
    /** 待渲染图层，按加入顺序 */
    private final ArrayList<FMLayer> renderLayers = new ArrayList<FMLayer>();
    /** 各楼层的地图数据图层：范围、地面、模型、标签、设施 */
    private final Map<Integer, FMLayer[]> groupLayers = new HashMap<Integer, FMLayer[]>();
    private FMLineLayer lineLayer;

    FMLayerProxy(FMMap map) {
        this.map = map;
    }

    public synchronized void addLayer(FMLayer layer) {
        if (!renderLayers.contains(layer)) {
            renderLayers.add(layer);
        }
        map.updateMap();
    }

    public synchronized void addLayer(int index, FMLayer layer) {
        renderLayers.remove(layer);
        renderLayers.add(Math.max(0, Math.min(index, renderLayers.size())), layer);
        map.updateMap();
    }

    public synchronized boolean isContainFMLayer(FMLayer layer) {
        return renderLayers.contains(layer);
    }

    /**
     * 指定楼层的待渲染图层
     */
    public synchronized ArrayList<FMLayer> layers(int groupId) {
        ArrayList<FMLayer> list = new ArrayList<FMLayer>();
        for (FMLayer layer : renderLayers) {
            if (layer.getGroupId() == groupId) {
                list.add(layer);
            }
        }
        return list;
    }

    public synchronized boolean removeLayer(FMLayer layer) {
        boolean removed = renderLayers.remove(layer);
        map.updateMap();
        return removed;
    }

    public synchronized void removeAll() {
        renderLayers.clear();
        map.updateMap();
    }

    /**
     * 清除全部图层（打开新地图或重置时）
     */
    public synchronized void clearAll() {
        renderLayers.clear();
        groupLayers.clear();
        lineLayer = null;
    }

    public FMLayer getFMExtentLayer(int groupId) {
        return groupLayer(groupId, EXTENT);
    }

    public FMLayer getFMGroundLayer(int groupId) {
        return groupLayer(groupId, GROUND);
    }

    public FMModelLayer getFMModelLayer(int groupId) {
        return (FMModelLayer) groupLayer(groupId, MODEL);
    }

    public FMLayer getFMLabelLayer(int groupId) {
        return groupLayer(groupId, LABEL);
    }

    public FMLayer getFMFacilityLayer(int groupId) {
        return groupLayer(groupId, FACILITY);
    }

    /**
     * 为指定楼层新建一个图片标注图层
     */
    public FMImageLayer createFMImageLayer(int groupId) {
        return new FMImageLayer(map, groupId, JniScene.createLayer(groupHandle(groupId)));
    }

    /**
     * 全图共用的线标注图层
     */
    public synchronized FMLineLayer getFMLineLayer() {
        if (lineLayer == null) {
            lineLayer = new FMLineLayer(map, JniScene.createLayer(map.getViewHandle()));
        }
        return lineLayer;
    }

    private synchronized FMLayer groupLayer(int groupId, int kind) {
        FMLayer[] layers = groupLayers.get(groupId);
        if (layers == null) {
            layers = new FMLayer[5];
            groupLayers.put(groupId, layers);
        }
        if (layers[kind] == null) {
            long handle = JniScene.createLayer(groupHandle(groupId));
            layers[kind] = kind == MODEL ? new FMModelLayer(map, groupId, handle) : new FMLayer(map, groupId, handle);
        }
        return layers[kind];
    }

    private long groupHandle(int groupId) {
        return map.getFMGroupProxy().getFMGroup(groupId).getHandle();
    }
}
