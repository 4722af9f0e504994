package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.OnFMAnimationEvent;
import com.norbetor.android.map.geometry.FMGeoCoord;

/**
 * 实时导航管理类
 */
public class FMActualNavigation extends FMNavigation {
	/**当前正在导航的状态：true-正在导航，false-关闭*/
	private volatile boolean navigating;
	/**
	 * 最近的一次定位位置
	 */
	private FMGeoCoord lastPosition;
	/**
	 * 距离终点小于该值时视为到达目的地
	 */
	private double completeDistance = 3;

	/**
	 * 实时导航管理类
	 * @param mapScene 地图场景对象
	 */
	public FMActualNavigation(FMMap mapScene) {
		super(mapScene);
	}

	/**
	 * 定位位置返回，由上层用户程序定位返回值后，实时返回到SDK内
	 * @param position 定位返回坐标
	 * @param angle 角度值
	 */
	public void locate(FMGeoCoord position, float angle){
		// Positions are ignored until the start transition ends, and while paused or stopped.
		if(!navigating){
			return;
		}
		// The floor-change callback fires only when there is a previous position, so the first fix
		// never triggers it.
		if(lastPosition != null && lastPosition.getGroupId() != position.getGroupId() && null != mOnNavigationListener){
			mOnNavigationListener.onCrossGroupId(lastPosition.getGroupId(), position.getGroupId());
		}
		// On the first fix lastPosition is still null.
		FMNavigationInfo info = createNavigationInfo(lastPosition, position, angle);
		// After arrival onWalking still fires for this same fix; later fixes are dropped because
		// stop clears navigating.
		if(info.getSurplusDistance() < completeDistance){
			stop();
			if(null != mOnNavigationListener){
				mOnNavigationListener.onComplete();
			}
		}
		if(null != mOnNavigationListener){
			mOnNavigationListener.onWalking(info);
		}
		// The map rotation is the negated heading.
		controlMapView(position, -angle);
		lastPosition = position;
	}
	/**
	 * 设置到达距离，默认到达距离为3
	 * @param distance 距离终点的距离
	 */
	public void setCompleteDistanceToEnd(double distance){
		completeDistance = distance;
	}
	
	@Override
	public void start() {
		super.start();
		if(mNaviOption.isDisableGesture()){
			mMap.getFMMapView().getFMMapGestureEnableController().setEnableMapGesture(false);
		}

		// 先过渡到一个导航的场景
		if (mNaviOption.getZoomLevel() > 0) {
			animateZoomAndMove(mNaviOption.getZoomLevel(),
					mStartMarker.getPosition(), mMap.getMapCenter(),new OnFMAnimationEvent() {
						@Override
						public void onAnimationStart() {
						}

						@Override
						public void onAnimationEnd() {
							// 过渡动画结束后开始接收定位
							navigating = true;
						}
					});
		} else {
			navigating = true;
		}
	}

	@Override
	public void pause() {
		navigating = false;
		super.pause();
	}

	@Override
	public void resume() {
		navigating = true;
		super.resume();
	}

	@Override
	public void stop() {
		navigating = false;
		if(mNaviOption.isDisableGesture()){
			mMap.getFMMapView().getFMMapGestureEnableController().setEnableMapGesture(true);
		}
	}

	@Override
	public void clear() {
		mMap.getFMMapView().stopGestureAnimation();
		navigating = false;
		super.clear();
		// Redraws the map so that the cleared route disappears.
		mMap.updateMap();
	}
}
