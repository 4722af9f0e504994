/*
 * Draws a planned route on the map and turns position updates into navigation info. The start and
 * end points are image markers, held in one image layer per floor group; these layers are created
 * when first needed. The route is one line marker, built from the analyser's results for each
 * floor and styled from the stored line option. analyseRoute needs both points to have positions,
 * and it clears the cached description data, which later position lookups reload from the
 * analyser. Camera moves and animations are posted to the main-thread handler, and subclasses use
 * the protected methods for start, route constraint and view control.
 */
package com.norbetor.android.analysis.navi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.OnFMAnimationEvent;
import com.norbetor.android.map.geometry.FMGeoCoord;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.layer.FMImageLayer;
import com.norbetor.android.map.layer.FMLineLayer;
import com.norbetor.android.map.marker.FMImageMarker;
import com.norbetor.android.map.marker.FMLineMarker;
import com.norbetor.android.map.marker.FMSegment;
import com.norbetor.android.utils.FMMath;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * NorbeTor Navigation
 */
public class FMNavigation {
	/**
	 * 主图
	 */
	protected FMMap mMap;
	/**
	 * ImageLayers
	 */
	protected Map<Integer, FMImageLayer> mImageLayers = new LinkedHashMap<>();
	/**
	 * 起点Marker
	 */
	protected FMImageMarker mStartMarker;
	/**
	 * 终点Marker
	 */
	protected FMImageMarker mEndMarker;
	/**
	 * LineLayer
	 */
	protected FMLineLayer mLineLayer;
	/**
	 * Polyline
	 */
	protected FMLineMarker mLineMarker;
	/**
	 * FMLineOption
	 */
	protected FMLineOption mLineOption = new FMLineOption();
	/**
	 * FMNaviAnalyser
	 */
	protected FMNaviAnalyser mNaviAnalyser;
	/**
	 * FMNaviOption
	 */
	protected FMNaviOption mNaviOption = new FMNaviOption();
	/**
	 * 导航数据集合
	 */
	protected ArrayList<FMNaviDescriptionData> mNaviDatas;
	/**
	 * 导航描述集合
	 */
	protected ArrayList<String> mNaviDescs;
	/**
	 * 导航监听回调
	 */

	protected OnFMNavigationListener mOnNavigationListener;
	/**
	 * 避免在map回调线程不能更新的问题，通过此处理器发送给主线程
	 */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * 开始导航时的地图倾斜角度
	 */
	protected float mOriginTiltAngle;
	/**
	 * 开始导航时的地图缩放级别
	 */
	protected float mOriginZoomLevel;

	/**
	 * 构造函数
	 *
	 * @param map 地图主图
	 */
	protected FMNavigation(FMMap map) {
		mMap = map;
		// The analyser is loaded from the map's current map path. Any failure is rethrown as
		// IllegalArgumentException, which tells callers to build this object only after the map
		// has initialised.
		try {
			mNaviAnalyser = FMNaviAnalyser.initByPath(mMap
					.getCurrentMapPath());
		} catch (Exception e) {
			throw new IllegalArgumentException(
					"please invoke FMNavigation construct in OnFMMapInitListener#onMapInitSuccess");
		}
	}

	/**
	 * 设置FMNaviOption
	 *
	 * @param naviOption FMNaviOption
	 */
	public synchronized void setNaviOption(FMNaviOption naviOption) {
		mNaviOption = naviOption;
	}

	/**
	 * 获取FMNaviOption
	 *
	 * @return FMNaviOption
	 */
	public synchronized FMNaviOption getNaviOption() {
		return mNaviOption;
	}

	/**
	 * 设置起点坐标
	 *
	 * @param startPoint FMGeoCoord
	 */
	public void setStartPoint(FMGeoCoord startPoint) {
		// Creates the start marker on the first call, or moves an existing one, possibly onto
		// another floor's layer. The returned marker replaces the field.
		mStartMarker = updateMarkerCoord(mStartMarker, startPoint);
	}

	/**
	 * 设置终点坐标
	 *
	 * @param endpoint FMGeoCoord
	 */
	public void setEndPoint(FMGeoCoord endpoint) {
		mEndMarker = updateMarkerCoord(mEndMarker, endpoint);
	}

	/**
	 * 设置起点Marker样式
	 *
	 * @param startOption FMPointOption
	 */
	public void setStartOption(FMPointOption startOption) {
		// If no point has been set yet, this creates the marker with a style but no position.
		mStartMarker = applyPointOption(mStartMarker, startOption);
	}

	/**
	 * 将FMPointOption应用给FMImageMarker
	 *
	 * @param marker     FMImageMarker
	 * @param option FMPointOption
	 * @return FMImageMarker
	 */
	private FMImageMarker applyPointOption(FMImageMarker marker,
			FMPointOption option) {
		// A new marker gets only its bitmap and size here. It is put on a layer later, by
		// updateMarkerCoord, once it has both a position and a bitmap. So setStartPoint and
		// setStartOption work in either order, and whichever runs second adds the marker to the
		// map.
		if (marker == null) {
			marker = new FMImageMarker(null, option.getBitmap());
			setMarkerBitmap(marker, option);
		} else {
			// Only a marker with a position goes on a layer. If it is already on its floor's
			// layer, its style is updated in place; otherwise it gets its bitmap and is added now.
			if (marker.getPosition() != null) {
				int groupId = marker.getGroupId();
				FMImageLayer imageLayer = getImageLayer(groupId);
				if (imageLayer.contains(marker)) {
					refreshMarkerOption(marker, option);
				} else {
					setMarkerBitmap(marker, option);
					getImageLayer(groupId).addMarker(marker);
				}
			} else {
				// There is no position yet, so only the bitmap is stored; a later point setter
				// will add the marker.
				setMarkerBitmap(marker, option);
			}
		}
		return marker;
	}

	/**
	 * 设置终点Marker样式
	 *
	 * @param option FMPointOption
	 */
	public void setEndOption(FMPointOption option) {
		mEndMarker = applyPointOption(mEndMarker, option);
	}

	/**
	 * 设置路线样式
	 *
	 * @param lineOption FMLineOption
	 */
	public void setLineOption(FMLineOption lineOption) {
		FMLineLayer lineLayer = getLineLayer();
		// Stored first, so a line already drawn is rebuilt in the new style; a null option keeps
		// the line as it is, as before, until drawNaviLine removes it.
		mLineOption = lineOption;
		if (mLineMarker != null && mLineOption != null) {
			lineLayer.removeMarker(mLineMarker);
			// The segments are rebuilt from the analyser's current results, not copied from the
			// old marker.
			mLineMarker = createLineMarker(getNaviSegments());
			getLineLayer().addMarker(mLineMarker);
		}
	}

	/**
	 * 开始分析路径
	 *
	 * @return int 分析结果状态码
	 */
	public int analyseRoute(FMNaviAnalyser.FMNaviModule module) {
		// Both markers need a position, which the point setters give them. Otherwise
		// ROUTE_PARAM_ERROR is returned and the analyser is not called.
		if (mStartMarker == null || mStartMarker.getPosition() == null
				|| mEndMarker == null || mEndMarker.getPosition() == null) {
			return FMNaviAnalyser.FMRouteCalcuResult.ROUTE_PARAM_ERROR;
		}
		// Drops the cached descriptions so that getNaviDescriptionDatas reloads them for the new
		// route.
		mNaviDatas = null;
		mNaviDescs = null;
		return mNaviAnalyser.analyzeNavi(mStartMarker.getGroupId(),
				mStartMarker.getPosition(), mEndMarker.getGroupId(),
				mEndMarker.getPosition(), module);
	}

	/**
	 * 重绘导航线
	 */
	public void drawNaviLine() {
		// The previous line is removed first so that redraws do not stack lines. With a null line
		// option no new line is added, and the route stays hidden.
		if (mLineMarker != null) {
			getLineLayer().removeMarker(mLineMarker);
		}

		if (mLineOption != null) {
			mLineMarker = createLineMarker(getNaviSegments());
			getLineLayer().addMarker(mLineMarker);
		}
	}

	/**
	 * 获取导航总长度
	 *
	 * @return double
	 */
	public double getSceneRouteLength() {
		return mNaviAnalyser.getSceneRouteLength();
	}

	/**
	 * 设置导航监听
	 *
	 * @param onNavigationListener OnFMNavigationListener
	 */
	public void setOnNavigationListener(
			OnFMNavigationListener onNavigationListener) {
		mOnNavigationListener = onNavigationListener;
	}

	/**
	 * 释放导航模块资源
	 */
	public void release() {
		// The handler is cleared here, so setMapCenter and the animate methods must not be called
		// after release.
		mNaviAnalyser.release();
		mHandler = null;
	}

	/**
	 * 获取ImageLayer
	 *
	 * @param groupId 楼层组Id
	 * @return FMImageLayer
	 */
	private FMImageLayer getImageLayer(int groupId) {
		// Keeps one image layer per floor group, created and added to the map on first use and
		// kept until clear. LinkedHashMap keeps the layers in creation order for clear's removal
		// loop.
		FMImageLayer imageLayer = mImageLayers.get(groupId);
		if (imageLayer == null) {
			imageLayer = mMap.getFMLayerProxy().createFMImageLayer(groupId);
			mMap.addLayer(imageLayer);
			mImageLayers.put(groupId, imageLayer);
		}
		return imageLayer;
	}

	/**
	 * 获取LineLayer
	 *
	 * @return FMLineLayer
	 */
	private FMLineLayer getLineLayer() {
		// The line layer is fetched from the layer proxy and added to the map once. clear removes
		// only its marker, so the same layer is reused.
		if (mLineLayer == null) {
			mLineLayer = mMap.getFMLayerProxy().getFMLineLayer();
			mMap.addLayer(mLineLayer);
		}
		return mLineLayer;
	}

	/**
	 * 更新Marker坐标
	 *
	 * @param marker      FMImageMarker
	 * @param geoCoord    GeoPoint坐标对
	 * @return FMImageMarker
	 */
	private FMImageMarker updateMarkerCoord(FMImageMarker marker,
			FMGeoCoord geoCoord) {
		// A new marker has no bitmap yet, so it is only given a position, not added to a layer;
		// applyPointOption adds it later.
		if (marker == null) {
			marker = new FMImageMarker(geoCoord.getCoord(), null);
			marker.setGroupId(geoCoord.getGroupId());
		} else {
			// The bitmap is read by reflection. Null means the marker has no style yet, so only
			// its position and floor are set.
			Bitmap bitmap = getMarkerBitmap(marker);
			if (bitmap == null) {
				setMarkerPosition(marker, geoCoord);
			} else {
				FMImageLayer imageLayer = getImageLayer(marker.getGroupId());
				// A marker already shown is moved and may change layers; one not shown yet is
				// positioned and then added to the layer of its new floor.
				if (imageLayer.contains(marker)) {
					moveMarkerToCoord(marker, geoCoord);
				} else {
					setMarkerPosition(marker, geoCoord);
					getImageLayer(geoCoord.getGroupId()).addMarker(marker);
				}
			}
		}
		return marker;
	}

	/**
	 * 将点标记移动到制定点
	 *
	 * @param marker FMImageMarker
	 * @param geoCoord GeoPoint
	 */
	private void moveMarkerToCoord(FMImageMarker marker, FMGeoCoord geoCoord) {
		// 如果目标点所在楼层与当前楼层不同，移除当前点。
		int markerGroupId = marker.getGroupId();
		if (markerGroupId != geoCoord.getGroupId()) {
			// When the floor changes, the marker is removed from the old floor's layer and the map
			// is refreshed. Then the new position and group are set, and the marker is added to
			// the new floor's layer.
			FMImageLayer oldImageLayer = getImageLayer(markerGroupId);
			oldImageLayer.removeMarker(marker);
			mMap.updateMap();
			FMImageLayer newImageLayer = getImageLayer(geoCoord.getGroupId());
			setMarkerPosition(marker, geoCoord);
			newImageLayer.addMarker(marker);
		} else {
			// On the same floor the marker is moved in place.
			marker.updatePosition(geoCoord.getCoord());
		}
	}

	/**
	 * 更新Marker属性
	 *
	 * @param marker      FMImageMarker
	 * @param pointOption 用于设置点状标记样式的类
	 */
	private void refreshMarkerOption(FMImageMarker marker, FMPointOption pointOption) {
		// Size, image, anchor and render mode are reapplied on every call. The custom height
		// offset is written only when it differs from the marker's current value.
		marker.updateSize(pointOption.getWidth(), pointOption.getHeight());
		float height = pointOption.getCustomHeightOffset();
		if (height != marker.getCustomHeightOffset()) {
			marker.setCustomOffsetHeight(height);
		}
		marker.updateImage(pointOption.getBitmap());
		marker.setAnchorMode(pointOption.getAnchorMode());
		marker.setRenderMode(pointOption.getRenderMode());
	}

	/**
	 * 设置FMImageMarker位置，通过反射调用
	 *
	 * @param marker FMImageMarker
	 * @param geoCoord 地图坐标点
	 */
	private void setMarkerPosition(FMImageMarker marker, FMGeoCoord geoCoord) {
		// The group id is set directly. The position goes through the non-public setPosition,
		// found by reflection, and exceptions from that call are caught and ignored.
		marker.setGroupId(geoCoord.getGroupId());
		try {
			Method method = FMImageMarker.class.getDeclaredMethod(
					"setPosition", FMMapCoord.class);
			method.setAccessible(true);
			method.invoke(marker, geoCoord.getCoord());
		} catch (Exception e) {
		}
	}

	/**
	 * 获取FMImageMarker Bitmap，通过反射调用
	 *
	 * @param marker FMImageMarker
	 */
	private Bitmap getMarkerBitmap(FMImageMarker marker) {
		// Returns null both when the marker has no bitmap and when the reflective call fails;
		// updateMarkerCoord treats either case as an unstyled marker.
		Bitmap bitmap = null;
		try {
			Method method = FMImageMarker.class.getDeclaredMethod("getBitmap");
			method.setAccessible(true);
			bitmap = (Bitmap) method.invoke(marker);
		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * 设置FMImageMarker Bitmap并更新marker宽高信息，通过反射调用
	 *
	 * @param marker FMImageMarker
	 */
	private void setMarkerBitmap(FMImageMarker marker, FMPointOption pointOption) {
		// Width and height come from the option (64 by 64 unless changed). They are set only if
		// the reflective setBitmap call succeeds, because they follow it inside the same try
		// block.
		try {
			Method method = FMImageMarker.class.getDeclaredMethod("setBitmap",
					Bitmap.class);
			method.setAccessible(true);
			method.invoke(marker, pointOption.getBitmap());
			marker.setMarkerWidth(pointOption.getWidth());
			marker.setMarkerHeight(pointOption.getHeight());
		} catch (Exception e) {
		}
	}

	/**
	 * 创建线Marker
	 *
	 * @param segments 线段
	 * @return FMLineMarker
	 */
	private FMLineMarker createLineMarker(ArrayList<FMSegment> segments) {
		// Copies the current line option's fill colour, mode, type and width onto a new marker
		// over the given segments.
		FMLineMarker lineMarker = new FMLineMarker(segments);
		lineMarker.setLineFillColor(mLineOption.getLineFillColor());
		lineMarker.setLineMode(mLineOption.getLineMode());
		lineMarker.setLineType(mLineOption.getLineType());
		lineMarker.setLineWidth(mLineOption.getLineWidth());
		// Texture source type 0 loads the path from the SD card and 1 from assets. Type 2 parses
		// the path as a resource id, so it must be an integer string or parseInt throws. Any other
		// value sets no texture.
		switch (mLineOption.getTextureSourceType()) {
			case 0:
				lineMarker.setTextureImageFromSdcard(mLineOption
						.getTextureImagePath());
				break;
			case 1:
				lineMarker.setTextureImageFromAssets(mLineOption
						.getTextureImagePath());
				break;
			case 2:
				lineMarker.setTextureImageFromRes(Integer.parseInt(mLineOption
						.getTextureImagePath()));
				break;
		}
		return lineMarker;
	}

	/**
	 * 根据给定的楼层Id获取对应的导航路线点集合。
	 *
	 * @param groupId 楼层组id
	 * @return 导航路线集合
	 */
	protected ArrayList<ArrayList<FMMapCoord>> getNaviPointsByGroupId(
			int groupId) {
		// Keeps the lists exactly as getPointList returns them, unlike getNaviPoints, which clones
		// them, and only those with more than two points. For example, results on floors 1, 2, 1
		// give two lists for floor 1.
		ArrayList<FMNaviResult> results = mNaviAnalyser.getNaviResults();
		ArrayList<ArrayList<FMMapCoord>> naviPointsList = new ArrayList<>();
		for (int j = 0; j < results.size(); j++) {
			FMNaviResult result = results.get(j);
			if (groupId != result.getGroupId()) {
				continue;
			}
			ArrayList<FMMapCoord> list = result.getPointList();
			// 只保留点数大于2的路线
			if (list.size() > 2) {
				naviPointsList.add(list);
			}
		}
		return naviPointsList;
	}

	/**
	 * 在当前楼层的导航路线中找出距离当前点最近的点集合，用于约束分析。
	 *
	 * @param geoCoord 地图坐标对
	 * @return arraylist
	 */
	private ArrayList<FMMapCoord> findRoutePointsNear(FMGeoCoord geoCoord) {
		// Picks the route polyline on the point's floor that has the smallest distance from any of
		// its segments to the point.
		int groupId = geoCoord.getGroupId();
		ArrayList<ArrayList<FMMapCoord>> naviPointsList = getNaviPointsByGroupId(groupId);
		int size = naviPointsList.size();
		// No candidate on this floor gives null; with a single one the distance search is skipped.
		if (size == 0) {
			return null;
		}
		if(size == 1) {
			return naviPointsList.get(0);
		}
		int resultIndex = 0;
		double minDistance = Double.MAX_VALUE;
		for (int j = 0; j < size; j++) {
			ArrayList<FMMapCoord> polyLine = naviPointsList.get(j);
			// Each pair of neighbouring points forms one segment, so a polyline of n points gives
			// n-1 distances.
			for (int i = 0; i < polyLine.size() - 1; i++) {
				FMMapCoord startCoord = polyLine.get(i);
				FMMapCoord endCoord = polyLine.get(i + 1);
				double distance = PointLineDistance.distanceToLine(startCoord, endCoord, geoCoord.getCoord());
				// A zero distance stops the check of this polyline's remaining segments.
				if (distance == 0) {
					resultIndex = j;
					break;
				} else if (distance < minDistance) {
					minDistance = distance;
					resultIndex = j;
				}
			}
		}
		return naviPointsList.get(resultIndex);
	}

	/**
	 * 获取规划过的集合id
	 *
	 * @return int集合
	 */
	protected int[] getNaviGroupIds() {
		// Merges runs of the same id that sit next to each other. For example, 1,1,2,2,1 becomes
		// 1,2,1, and a floor visited again later stays as its own entry. At least one id is
		// expected, since groupIds[0] is read without a check.
		int[] groupIds = mNaviAnalyser.getNaviGroupIds();

		// 去除相邻重复的楼层id
		List<Integer> groupIdsList = new ArrayList<Integer>();
		groupIdsList.add(groupIds[0]);
		for (int i = 1; i < groupIds.length; i++) {
			if (groupIds[i] != groupIds[i - 1]) {
				groupIdsList.add(groupIds[i]);
			}
		}

		int[] mergedGroupIds = new int[groupIdsList.size()];
		for (int i = 0; i < mergedGroupIds.length; i++) {
			mergedGroupIds[i] = groupIdsList.get(i);
		}
		return mergedGroupIds;
	}

	/**
	 * 获取导航路线点集合
	 *
	 * @return 路线导航点
	 */
	protected ArrayList<ArrayList<FMMapCoord>> getNaviPoints() {
		// Works like getNaviPointsByGroupId but for all floors, and returns shallow clones, so
		// callers can change the lists without touching the analyser's results.
		ArrayList<ArrayList<FMMapCoord>> naviPointsList = new ArrayList<>();
		ArrayList<FMNaviResult> naviResults = mNaviAnalyser.getNaviResults();
		for (int i = 0; i < naviResults.size(); i++) {
			ArrayList<FMMapCoord> list = naviResults.get(i)
					.getPointList();
			// 只保留点数大于2的路线
			if (list.size() > 2) {
				naviPointsList.add((ArrayList<FMMapCoord>) list
						.clone());
			}
		}
		return naviPointsList;
	}

	/**
	 * 创建FMNavigationInfo
	 *
	 * @param lastPoint 上一个位置
	 * @param geoCoord FMGeoCoord
	 * @param angle    mapRotateAngle
	 * @return FMNavigationInfo
	 */
	protected FMNavigationInfo createNavigationInfo(FMGeoCoord lastPoint,
			FMGeoCoord geoCoord, float angle) {

		// The reported current coordinate is a clone of the raw input, taken before any constraint
		// is applied.
		FMGeoCoord currentCoord = geoCoord.clone();
		float constraint = 0;
		// 导航约束
		if (lastPoint != null && this instanceof FMActualNavigation) {
			// This runs only for FMActualNavigation with a previous point; in other cases the
			// constraint stays 0. The nearest route polyline on the point's floor goes to the
			// analyser, together with the previous and current coordinates.
			ArrayList<FMMapCoord> segment = findRoutePointsNear(geoCoord);
			// Without a route line on this floor there is nothing to constrain to.
			if (segment != null) {
				float[] location = mNaviAnalyser.naviConstraint(
						geoCoord.getGroupId(),
						segment, lastPoint.getCoord(), geoCoord.getCoord());
				// Only the first value returned is kept, as the constraint.
				constraint = location[0];
			}
		}
		return buildNavigationInfo(currentCoord, geoCoord,
				constraint, angle);
	}

	/**
	 * 生成导航信息封装对象
	 *
	 * @param currentCoord 当前地图坐标
	 * @param geoCoord     当前FMGeoCoord
	 * @param constraint   location
	 * @param angle        mapRotateAngle
	 * @return FMNavigationInfo
	 */
	private FMNavigationInfo buildNavigationInfo(FMGeoCoord currentCoord,
			FMGeoCoord geoCoord, float constraint, float angle) {
		FMNavigationInfo info = new FMNavigationInfo();
		info.setCurrentCoord(currentCoord);
		info.setGeoCoord(geoCoord);
		info.setAngle(angle);
		info.setConstraint(constraint);
		// The nearest description step chooses both the description data and its text, and it is
		// where the remaining distance is counted from. The same index is used in the analyser's
		// description strings, so the two lists must line up.
		int index = findNearestDescriptionIndex(geoCoord);
		// 设置导航描述
		ArrayList<FMNaviDescriptionData> dataList = getNaviDescriptionDatas();
		info.setDescriptionData(dataList.get(index));
		info.setDescription(mNaviAnalyser.getNaviDescription().get(index));
		// 设置剩余距离
		double distanceRemaining = getRemainingDistance(index, geoCoord,
				dataList);
		info.setRemainingDistance(distanceRemaining);
		return info;
	}

	/**
	 * 获取和当前坐标最接近的导航线段索引值
	 *
	 * @return 最近线段的索引
	 */
	private int findNearestDescriptionIndex(FMGeoCoord geoCoord) {
		// Only steps that start on the point's floor are compared. If none match, index 0 is
		// returned, and a zero distance ends the search early.
		int index = 0;
		double minDistance = Double.MAX_VALUE;
		ArrayList<FMNaviDescriptionData> dataList = getNaviDescriptionDatas();
		int groupId = geoCoord.getGroupId();
		for (int i = 0, size = dataList.size(); i < size; i++) {
			FMNaviDescriptionData data = dataList.get(i);
			if (groupId != data.getStartGroupId()) {
				continue;
			}
			double distance = PointLineDistance.distanceToLine(data.getStartCoord(), data.getEndCoord(),
					geoCoord.getCoord());
			if (distance == 0) {
				index = i;
				break;
			}
			if (distance < minDistance) {
				minDistance = distance;
				index = i;
			}
		}
		return index;
	}

	/**
	 * 获取描述数据
	 *
	 * @return ArrayList<FMNaviDescriptionData>
	 */
	private ArrayList<FMNaviDescriptionData> getNaviDescriptionDatas() {
		// Loaded on first use and cached until analyseRoute clears it.
		if (mNaviDatas == null) {
			mNaviDatas = mNaviAnalyser.getNaviDescriptionData();
		}
		return mNaviDatas;
	}
	
	/**
	 * 计算剩余距离
	 * 
	 * @param index 导航描述的index
	 * @param myPoint 导航点信息
	 * @param datas 导航描述集合
	 * @return double
	 */
	private double getRemainingDistance(int index, FMGeoCoord myPoint, ArrayList<FMNaviDescriptionData> datas) {
		// The remaining distance is the straight line from the point to the end of its current
		// step, plus the full distance of every later step. For example, with step distances 10,
		// 20 and 30, index 0, and 4 to the end of step 0, the result is 4 + 20 + 30 = 54.
		FMNaviDescriptionData naviDescriptionData = datas.get(index);
		double distance = 0;
		for (int j = index + 1, size = datas.size(); j < size; j++) {
			FMNaviDescriptionData data = datas.get(j);
			distance += data.distance;
		}
		double distanceLength = FMMath.length(myPoint.getCoord(), naviDescriptionData.getEndCoord());
		return distance + distanceLength;
	}

	/**
	 * 获取线段集合
	 *
	 * @return ArrayList<FMSegment>
	 */
	private ArrayList<FMSegment> getNaviSegments() {
		// Makes one segment per analyser result, in result order, keeping each result's floor and
		// full point list. This includes the short lists that getNaviPoints filters out.
		ArrayList<FMNaviResult> naviResults = mNaviAnalyser.getNaviResults();
		ArrayList<FMSegment> segments = new ArrayList<>();
		for (FMNaviResult result : naviResults) {
			int groupId = result.getGroupId();
			FMSegment segment = new FMSegment(groupId,
					result.getPointList());
			segments.add(segment);
		}
		return segments;
	}

	/**
	 * 设置地图按照导航角度旋转
	 *
	 * @param angle 角度
	 */
	protected void setRotateAngle(float angle) {
		// Changes of 2 or less are ignored. For example, with the map at 90 and angle 91.5 the
		// change is 1.5, so the map does not rotate.
		final float minChange = 2;
		float change = Math.abs(mMap.getRotateAngle() - angle);
		if (change > minChange) {
			mMap.setRotateAngle(angle);
		}
	}

	/**
	 * 水平滚动地图至中心点
	 *
	 * @param mapCoord 定位点
	 */
	protected void setMapCenter(final FMMapCoord mapCoord) {
		// The map is recentred only when the point is farther than the option's threshold from the
		// current centre. The animated move is posted to run on the main thread.
		double distance = FMMath.length(mMap.getMapCenter(), mapCoord);
		if (distance > mNaviOption.getNeedMoveToCenterMaxDistance()) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mMap.moveToCenter(mapCoord, true);
				}
			});
		}
	}

	/**
	 * 指定级别中心可视化地图
	 *
	 * @param level    缩放级别
	 * @param listener OnFMAnimationEvent
	 */
	protected void animateZoomLevel(final float level,
									final OnFMAnimationEvent listener) {
		// The animation starts on the main thread after this method has returned.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mMap.animateZoomLevel(level, listener);
			}
		});
	}

	/**
	 * 指定级别和中心可视化地图
	 *
	 * @param level          缩放级别
	 * @param mapCoord       起始点
	 * @param mapTargetCoord 目标点
	 * @param listener       OnFMAnimationEvent
	 */
	protected void animateZoomAndMove(final float level,
									  final FMMapCoord mapCoord, final FMMapCoord mapTargetCoord,
									  final OnFMAnimationEvent listener) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mMap.animateZoomAndMove(level, mapCoord, mapTargetCoord, listener);
			}
		});
	}

	/**
	 * 控制地图视图
	 *
	 * @param geoCoord 当前点
	 * @param angle    旋转角度
	 */
	protected void controlMapView(FMGeoCoord geoCoord, float angle) {
		// The option is read on every update: follow position and follow angle are applied only
		// when enabled, and tilt only when the tilt angle is positive.
		if (mNaviOption.isFollowPosition()) {
			setMapCenter(geoCoord.getCoord());
		}

		// 是否跟随角度
		if (mNaviOption.isFollowAngle()) {
			setRotateAngle(angle);
		}

		// 设置3D地图倾斜角度
		if (mNaviOption.getTiltAngle() > 0) {
			mMap.setTiltAngle((float) mNaviOption.getTiltAngle());
		}

		// With multi-floor on, if only one floor is shown, all map floors are shown and the
		// point's floor is focused. With it off, if more than one floor is shown, only the point's
		// floor is shown. These checks stop the display from being reset on every update.
		if (mNaviOption.isMultiGroups()) {
			// 跨楼层开启
			if (mMap.getDisplayGroupIds().length == 1) {
				mMap.setMultiDisplay(mMap.getMapGroupIds(),0,null);
				mMap.setFocusByGroupId(geoCoord.getGroupId(), null);
			}
		} else {
			// 跨楼层关闭
			if (mMap.getDisplayGroupIds().length > 1) {
				mMap.setMultiDisplay(new int[] { geoCoord.getGroupId() }, 0,
						null);
			}
		}
	}

	/**
	 * 清除导航结果
	 */
	public synchronized void clear() {
		// Removes every image layer from the map and forgets both markers, so the next point
		// setter creates new ones. The line layer stays on the map and only its marker is removed.
		// The options, the analyser and the cached descriptions are kept.
		Collection<FMImageLayer> imageLayers = mImageLayers.values();
		for (FMImageLayer imageLayer : imageLayers) {
			mMap.removeLayer(imageLayer);
		}
		mMap.updateMap();
		mStartMarker = null;
		mEndMarker = null;
		mImageLayers.clear();
		if (mLineLayer != null && mLineMarker != null) {
			mLineLayer.removeMarker(mLineMarker);
		}
		mLineMarker = null;
		mMap.updateMap();
	}

	/**
	 * 开启导航模式。
	 */
	protected void start() {
		// init state
		mOriginZoomLevel = mMap.getZoomLevel();
		// Zoom and tilt are snapshots taken when start is called; this class does not update them
		// later.
		mOriginTiltAngle = mMap.getTiltAngle();
	}

	/**
	 * 暂停导航
	 */
	public void pause() {

	}

	/**
	 * 恢复导航
	 */
	public void resume() {

	}

	/**
	 * 停止导航模式。
	 */
	public void stop() {

	}
}
