/*
 * A bubble bound to a map node. Before showing, it takes the floor id, map coordinate, z value
 * and, for image markers, a vertical pixel offset from the node's concrete type. open() requires a
 * target and always follows the map. open(boolean) recomputes the position before the base class
 * shows the bubble.
 */
package com.norbetor.android.widget;

import android.view.View;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMMapCoordZType;
import com.norbetor.android.map.FMMapView;
import com.norbetor.android.map.marker.FMFacility;
import com.norbetor.android.map.marker.FMImageMarker;
import com.norbetor.android.map.marker.FMLineMarker;
import com.norbetor.android.map.marker.FMLocationMarker;
import com.norbetor.android.map.marker.FMModel;
import com.norbetor.android.map.marker.FMNode;
import com.norbetor.android.map.marker.FMTextMarker;

/**
 * 节点气泡
 */

public class FMNodeInfoWindow extends FMInfoWindow {
	/**
	 * Line markers are rejected by setTarget, because they have no single point to anchor to.
	 */
	protected FMNode mTarget;

	/**
	 * 构造函数：默认创建地图气泡View,气泡popup的初始位置默认为（0, 0）<br>
	 * 默认气泡View使用pic/bubble.9.png作为背景图
	 * @param pMapView 地图对象
	 */
	public FMNodeInfoWindow(FMMapView pMapView) {
		super(pMapView);
	}

	/**
	 * 使用布局ID构造方法，气泡popup的初始位置默认为（0, 0）
	 * @param pMapView 地图对象
	 * @param pLayoutResID 布局资源ID
	 */
	public FMNodeInfoWindow(FMMapView pMapView, int pLayoutResID) {
		super(pMapView, pLayoutResID);
	}

	/**
	 * 使用视图对象构造函数，气泡popup的初始位置默认为（0, 0）
	 * @param pMapView 地图对象
	 * @param pLayoutRes 视图对象
	 */
	public FMNodeInfoWindow(FMMapView pMapView, View pLayoutRes) {
		super(pMapView, pLayoutRes);
	}
	
	/**
	 * 获取气泡所在节点
	 * @return 目标节点
	 */
	public FMNode getTarget() {
		return this.mTarget;
	}
	
    /**
     * 设置气泡所在节点
     * @param pTarget 目标节点，不能为线标注
     */
	public void setTarget(FMNode pTarget) {
        // Null is accepted here; only the no-argument open() rejects a null target.
        if (pTarget instanceof FMLineMarker) {
            throw new IllegalArgumentException("the target can't be this type");
        }
        mTarget = pTarget;
	}
	
	/**
	 * 关联一个地图元素并开启气泡显示
	 * @param pNode 目标节点
	 */
	public void openOnTarget(FMNode pNode) {
		setTarget(pNode);
		open();
		
	}
	
	@Override
	public void open() {
		// Ignores the stored follow flag and always follows the map.
		if (mTarget == null) {
			throw new RuntimeException("node is null...");
		}
		
		open(true);
	}
	
	@Override
	public void open(boolean pFollow) {
		// The position is set before the bubble becomes visible. A null target, or one of an
		// unlisted type, matches no branch and keeps the previous position fields.
		setPosition();
		super.open(pFollow);
	}
	
	private void setPosition() {
		
		if (this.mTarget instanceof FMImageMarker) {
			FMImageMarker target = (FMImageMarker )this.mTarget;
			mGroupId = target.getGroupId();
			mPosition = target.getPosition();
			// All three image modes shift the bubble up by the marker height so it sits above the
			// image; only the z value differs. The other node types never set an offset, so they
			// keep whatever offset was set last.
			if (target.getFMImageMarkerOffsetMode() == FMImageMarker.FMImageMarkerOffsetMode.FMNODE_MODEL_ABOVE) {
				mZValue = FMMap.getZValueByZType(FMMapCoordZType.MAPCOORDZ_MARKER_MODEL);
				setOffset(0, -target.getMarkerHeight());
			} else if (target.getFMImageMarkerOffsetMode() == FMImageMarker.FMImageMarkerOffsetMode.FMNODE_EXTENT_ABOVE) {
				mZValue = FMMap.getZValueByZType(FMMapCoordZType.MAPCOORDZ_MARKER_EXTENT);
				setOffset(0, -target.getMarkerHeight());
			} else {
				// The default mode uses the coordinate's own z instead of a z type.
				mZValue = target.getPosition().z;
				setOffset(0, -target.getMarkerHeight());
			}
		} else if (this.mTarget instanceof FMLocationMarker) {
			FMLocationMarker target = (FMLocationMarker )this.mTarget;
			mGroupId = target.getGroupId();
			mPosition = target.getPosition();
			mZValue = FMMap.getZValueByZType(FMMapCoordZType.MAPCOORDZ_LOCATION);
		} else if (this.mTarget instanceof FMModel) {
			FMModel target = (FMModel )this.mTarget;
			mGroupId = target.getGroupId();
			// Models anchor at their center coordinate, not at a stored position.
			mPosition = target.getCenterMapCoord();
			mZValue = FMMap.getZValueByZType(FMMapCoordZType.MAPCOORDZ_MODEL);
		} else if (this.mTarget instanceof FMTextMarker) {
			FMTextMarker target = (FMTextMarker )this.mTarget;
			mGroupId = target.getGroupId();
			mPosition = target.getPosition();
			// Text markers choose z by mode in the same way as image markers but get no pixel
			// offset.
			if (target.getFMTextMarkerOffsetMode() == FMTextMarker.FMTextMarkerOffsetMode.FMNODE_MODEL_ABOVE) {
				mZValue = FMMap.getZValueByZType(FMMapCoordZType.MAPCOORDZ_MARKER_MODEL);
			} else if (target.getFMTextMarkerOffsetMode() == FMTextMarker.FMTextMarkerOffsetMode.FMNODE_EXTENT_ABOVE) {
				mZValue = FMMap.getZValueByZType(FMMapCoordZType.MAPCOORDZ_MARKER_EXTENT);
			} else {
				mZValue = target.getPosition().z;
			}
		} else if (this.mTarget instanceof FMFacility) {
			FMFacility target = (FMFacility )this.mTarget;
			mGroupId = target.getGroupId();
			mPosition = target.getPosition();
			mZValue = FMMap.getZValueByZType(FMMapCoordZType.MAPCOORDZ_FACILITY);
		}
		// Applies the new anchor at once, even if following is later turned off.
		update();
	}

	
}
