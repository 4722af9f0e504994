/*
 * Holds the camera behaviour the map applies during navigation: zoom level, tilt angle, following
 * position and heading, gesture locking, multi-group mode and the distance threshold for
 * re-centring. Each value is stored by a plain setter and read back by a getter; the zoom and tilt
 * setters also record whether to restore the value.
 */
package com.norbetor.android.analysis.navi;

/**
 * 导航时地图自动行为
 * <p>
 * 该行为包括自动缩放、跟随车头方向、自动倾斜角度
 */
public class FMNaviOption {

    /**
     * 缩放层级, 相机层级
     */
    private float zoomLevel = -1;
    /**
     * 是否跟随当前位置
     */
    private boolean followPosition = true;

    /**
     * 是否跟随车头方向
     */
    private boolean followAngle = true;

    /**
     * 倾斜角度
     */
    private double tiltAngle = -1;

    /**
     * Set together with zoomLevel and tiltAngle. They have no getters, so only code in this
     * package can read them.
     */
    boolean zoomRestore;

    boolean tiltRestore;

    /**
     * 导航模式下是否禁用手势操作，默认不禁用
     */
    private boolean disableGesture;

    public void setDisableGesture(boolean disableGesture) {
        this.disableGesture = disableGesture;
    }

    public boolean isDisableGesture() {
        return disableGesture;
    }

    /**
     * 跨分组导航
     */
    private boolean multiGroups;

    public FMNaviOption() {

    }

    /**
     * 缩放层级，默认-1
     */
    public float getZoomLevel() {
        return zoomLevel;
    }

    /**
     * @param zoomLevel
     * @param restore   是否还原
     */
    public void setZoomLevel(float zoomLevel, boolean restore) {
        // The restore flag is overwritten on every call, so a later call with restore false clears
        // an earlier true.
        this.zoomLevel = zoomLevel;
        this.zoomRestore = restore;
    }

    /**
     * 是否跟随当前位置，默认true
     *
     * @return
     */
    public boolean isFollowPosition() {
        return this.followPosition;
    }

    /**
     * 设置是否跟随当前位置
     */
    public void setFollowPosition(boolean follow) {
        this.followPosition = follow;
    }

    /**
     * 是否跟随车头方向，默认true
     */
    public boolean isFollowAngle() {
        return followAngle;
    }

    /**
     * 设置是否跟随车头方向
     */
    public void setFollowAngle(boolean followAngle) {
        this.followAngle = followAngle;
    }

    /**
     * 倾斜角度，默认-1
     */
    public double getTiltAngle() {
        return tiltAngle;
    }

    /**
     * 设置倾斜角度
     *
     * @param tiltAngle
     * @param restore   是否还原
     */
    public void setTiltAngle(double tiltAngle, boolean restore) {
        this.tiltAngle = tiltAngle;
        // The restore flag is replaced on every call, the same way as in setZoomLevel.
        this.tiltRestore = restore;
    }


    /**
     * 是否开启多分组
     *
     * @return
     */
    public boolean isMultiGroups() {
        return multiGroups;
    }

    /**
     * 设置是否开启多分组
     *
     * @param isMultiGroups
     */
    public void setMultiGroups(boolean isMultiGroups) {
        this.multiGroups = isMultiGroups;
    }

    /**
     * Defaults to 10. The setter stores any value without a range check.
     */
    private double needMoveToCenterMaxDistance = 10;

    /**
     * 当当前位置与屏幕离开的距离在甚于该设置值时，
     * 如果设置了自动跟随，则地图会自动跟随到屏幕中心
     * 默认 10
     *
     * @param distance
     */
    public void setNeedMoveToCenterMaxDistance(double distance) {
        this.needMoveToCenterMaxDistance = distance;
    }

    /**
     * 获取当当前位置与屏幕离开的距离在甚于该设置值时，
     */
    public double getNeedMoveToCenterMaxDistance() {
        return this.needMoveToCenterMaxDistance;
    }

}
