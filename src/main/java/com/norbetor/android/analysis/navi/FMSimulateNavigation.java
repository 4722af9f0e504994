package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.OnFMAnimationEvent;
import com.norbetor.android.map.geometry.FMGeoCoord;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.utils.FMLog;
import com.norbetor.android.utils.FMMath;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 模拟路径分析
 * 
 */
public class FMSimulateNavigation extends FMNavigation {
	/**
	 * Timer fires SimulateTask every frameTime ms; pause cancels it and start builds a fresh timer
	 * and task, since a cancelled Timer cannot be rescheduled.
	 */
	private TimerTask task;
	private Timer timer;
	/**
	 * 执行线程sleep时间，单位毫秒
	 */
	private long frameTime = 30;
	
	/**
	 * Index into coords and angles of the next frame; volatile because the timer thread advances
	 * it while UI calls reset it.
	 */
	private volatile int currentIndex;
	private volatile boolean running;
	/**
	 * 定时任务首次执行前的延时，单位毫秒
	 */
	private long startDelay = 50;
	
	/**
	 * coords and angles are filled together from the same interpolated points, so index i in one
	 * lines up with index i in the other.
	 */
	private List<FMGeoCoord> coords = new ArrayList<FMGeoCoord>();
	private List<Double> angles = new ArrayList<Double>();
	
	public FMSimulateNavigation(FMMap mMap) {
		super(mMap);
	}

	/**
	 * 根据速度模拟导航
	 * 
	 * @param speed 速度，map coord/s
	 */
	public void simulate(float speed) {
		//不使用偏移量
		float offset = 0;
		// Uses a 30 ms frame and no offset, so the simulated path stays on the line.
		simulate(30, speed, offset);
	}

	/**
	 * 根据帧间隔和速度模拟导航
	 * 
	 * @param frameTime 执行线程sleep时间
	 * @param speed 速度，map coord/s
	 */
	public void simulate(long frameTime, float speed) {
		//不使用偏移量
		float offset = 0;
		simulate(frameTime, speed, offset);
	}
	
	/**
	 * 根据速度和偏移量模拟导航
	 * 
	 * @param frameTime 执行线程sleep时间
	 * @param speed 速度，map coord/s
	 * @param offset 设置偏移量
	 */
	private void simulate(long frameTime, float speed, float offset) {
		// A second simulate while running is ignored rather than restarting the route.
		if (running) {
			FMLog.lw("FMSimulateNavigation#simulate", "The navigation is running...");
			return;
		}
		// Must be set before prepareRoute, which derives the per-frame step from it.
		this.frameTime = frameTime;
		prepareRoute(speed, offset);
		// An empty route never starts the timer, so no frame is produced and onComplete is never
		// called.
		if (!coords.isEmpty()) {
			currentIndex = 0;
			start();
		}
	}

	
	/**
	 * 准备路径导航数据
	 */
	private void prepareRoute(float speed, float offset) {
		// Rebuilding starts from the first frame; any earlier route data is dropped.
		currentIndex = 0;
		coords.clear();
		angles.clear();
		
		// speed is map units per second, so this is units per ms; at speed 2 and frameTime 30 each
		// frame moves 0.06 units.
		final float speedPerMs = speed / 1000.0F;
		final float distance = frameTime * speedPerMs;
		
		ArrayList<FMMapCoord> lineCoordList = null;
		double[] pathAngles = null;
		int currentGroupId;
		final int[] naviGroupIds = getNaviGroupIds();
		int groupIndex = 0;
		for (ArrayList<FMMapCoord> path : getNaviPoints()) {
			// Assumes one group id per path in getNaviPoints order; fewer ids than paths would
			// overrun naviGroupIds.
			currentGroupId = naviGroupIds[groupIndex];
			// Smooths the path in place before interpolation, so the stored navi points are
			// changed too.
			FMMath.makeBezierSmooth(path, mLineMarker.getLineWidth());
			// One point per frame step along the path, plus the exact end point.
			lineCoordList = NaviPathUtil.interpolatePath(path, distance, offset);
			pathAngles = FMMath.getAnglesBetweenCoords(lineCoordList);
			angles.addAll(toAngleList(pathAngles));
			coords.addAll(toGeoCoords(lineCoordList, currentGroupId));
			groupIndex++;
		}
	}
	
	@Override
	public void resume() {
		// Resumes from currentIndex, which pause leaves untouched, so playback continues where it
		// stopped.
		if (!running) {
			start();
		}
	}

	@Override
	public void pause() {
		// Only the running state is undone, so repeated pause or stop calls are harmless.
		if (running) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			running = false;
			// Gestures were disabled by start under the same option; re-enable them here.
			if (mNaviOption.isDisableGesture()) {
				mMap.getFMMapView().getFMMapGestureEnableController().setEnableMapGesture(true);
			}
			super.pause();
		}
		
	}

	@Override
	public void stop() {
		// Stop keeps currentIndex and the route; only clear resets them.
		pause();
	}

	@Override
	public synchronized void clear() {
		// Stops any map gesture animation before the route data is cleared.
		mMap.getFMMapView().stopGestureAnimation();
		pause();
		currentIndex = 0;
		coords.clear();
		angles.clear();
		super.clear();
		mMap.updateMap();
	}
	
	@Override
	public void drawNaviLine() {
		super.drawNaviLine();
	}
	
	@Override
	protected void start() {
		// Set before scheduling so the first task run sees running as true.
		running =  true;
		timer = new Timer();
		task = new SimulateTask();
		
		if (mNaviOption.isDisableGesture()) {
			mMap.getFMMapView().getFMMapGestureEnableController().setEnableMapGesture(false);
		}
		
		// With a zoom level set, frames start only after the zoom and move animation ends, so
		// camera moves do not overlap the animation. Past the last frame (resume after the end or
		// after clear) there is nothing to zoom to, and the task starts at once as without zoom.
		if (mNaviOption.getZoomLevel() > 0 && currentIndex < coords.size()) {
			FMGeoCoord start = coords.get(currentIndex);
			final Timer startTimer = timer;
			animateZoomAndMove(mNaviOption.getZoomLevel(), start.getCoord(), mMap.getMapCenter(), new OnFMAnimationEvent() {

				@Override
				public void onAnimationStart() {						
				}

				@Override
				public void onAnimationEnd() {
					// A pause, or a pause and resume, during the animation has replaced this
					// timer; frames are then left to the later start.
					if (timer == startTimer) {
						startTimer.schedule(task, startDelay, frameTime);
					}
				}
			});
		} else {
			timer.schedule(task, startDelay, frameTime);
		}
		
	}

	/**
	 * 根据map coords转换成FMGeoCoord集合
	 * @param lineCoordList 坐标集合
	 * @param groupId 楼层标记号
	 * @return List<FMGeoCoord>
	 */
	private List<FMGeoCoord> toGeoCoords(ArrayList<FMMapCoord> lineCoordList, int groupId) {
		List<FMGeoCoord> geoCoords = new ArrayList<FMGeoCoord>();
		for (FMMapCoord coord : lineCoordList) {
			geoCoords.add(new FMGeoCoord(groupId, coord));
		}
		return geoCoords;
	}
	
	/**
	 * 将角度数组转换成角度集合
	 */
	private List<Double> toAngleList(double[] pathAngles) {
		List<Double> angleList = new ArrayList<Double>();
		for (double angle : pathAngles) {
			angleList.add(angle);
		}
		return angleList;
	}

	private class SimulateTask extends TimerTask {
		@Override
		public void run() {
			// Runs under the lock clear takes, so clear cannot empty the lists in mid-frame.
			synchronized (FMSimulateNavigation.this) {
				frame();
			}
		}

		private void frame() {
			if (running) {
				//total coords size
				final int size = coords.size();
				
				// Past the last frame: stop first so no further ticks run, then report completion.
				if (currentIndex > size - 1) {
					stop();
					if (mOnNavigationListener != null) {
						mOnNavigationListener.onComplete();
						// Zoom and tilt are restored only when a listener is set and both the
						// option and the saved original value are positive.
						if (mNaviOption.zoomRestore && mNaviOption.getZoomLevel() > 0 && mOriginZoomLevel > 0) {
							animateZoomLevel(mOriginZoomLevel, null);
						}
						if (mNaviOption.tiltRestore && mNaviOption.getTiltAngle() > 0 && mOriginTiltAngle > 0) {
							mMap.setTiltAngle(mOriginTiltAngle);
						}
					}
					return;
				}
				
				//origin last coord and group id
				FMGeoCoord origin = null;
				//target current coord group id
				FMGeoCoord target = coords.get(currentIndex);

				// A group change between consecutive frames is reported as a floor crossing.
				if (currentIndex != 0) {
					origin = coords.get(currentIndex - 1);
					final int originGroupId = origin.getGroupId();
					final int targetGroupId = target.getGroupId();
					//跨组
					if (originGroupId != targetGroupId) {
						if (mOnNavigationListener != null) {
							mOnNavigationListener.onCrossGroupId(originGroupId, targetGroupId);
						}
					}
				} else {
					// The first frame compares with the floor in focus, so starting on another
					// floor reports a crossing too.
					int focusGroupId = mMap.getFocusGroupId();
					if (target.getGroupId() != focusGroupId) {
						if (mOnNavigationListener != null) {
							mOnNavigationListener.onCrossGroupId(focusGroupId, target.getGroupId());
						}
					}
				}
				
				// Always true now that clear waits for the frame under the same lock.
				if (!coords.isEmpty() && currentIndex < coords.size()) {
					if (mOnNavigationListener != null) {
						//模拟导航页面发送数据
						final float angle = (float)(double)angles.get(currentIndex);
						FMNavigationInfo navigationInfo = createNavigationInfo(origin, target, angle);
						mOnNavigationListener.onWalking(navigationInfo);
					}
					//控制地图移动，旋转和缩放
					controlMapView(coords.get(currentIndex), -(float) (double)angles.get(currentIndex));
				}
				currentIndex++;
			}
		}
	}

}
