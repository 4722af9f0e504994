package com.norbetor.android.analysis.navi;

import android.graphics.Bitmap;

import com.norbetor.android.map.marker.FMImageMarker.FMImageMarkerAnchorMode;
import com.norbetor.android.map.marker.FMImageMarker.FMImageMarkerOffsetMode;
import com.norbetor.android.map.marker.FMImageMarker.FMImageMarkerRenderMode;

/**
 * @Class: FMPointOption
 * @Description: 设置标记点的样式
 */
public class FMPointOption {
	/**
	 * Marker位图信息
	 */
	private Bitmap bitmap;
	/**
	 * 定义图片偏移量，默认贴模形上表面
	 */
	private FMImageMarkerOffsetMode offsetMode = FMImageMarkerOffsetMode.FMNODE_MODEL_ABOVE;
	/**
	 * 渲染模式 <br>
	 * (默认为BILLBOARD,面向屏幕)
	 */
	private FMImageMarkerRenderMode renderMode = FMImageMarkerRenderMode.BILLBOARD;
	/**
	 * 锚点，影响marker在地图中的显示位置<br>
	 * 默认底部对齐。
	 */
	private FMImageMarkerAnchorMode anchorMode = FMImageMarkerAnchorMode.BOTTTOM_CENTER;
	/**
	 * 用户自定义点标记高度
	 */
	private float customHeightOffset = -1f;
	/**
	 * 点标记宽度
	 */
	private int width = 64;
	/**
	 * 点标记高度
	 */
	private int height = 64;

	/**
	 * 获取FMImageMarker渲染类型
	 * @return FMImageMarkerRenderMode
	 */
	public FMImageMarkerRenderMode getRenderMode() {
		return renderMode;
	}

	/**
	 * 设置FMImageMarker渲染类型
	 * @param renderMode FMImageMarkerRenderMode
	 */
	public void setRenderMode(FMImageMarkerRenderMode renderMode) {
		this.renderMode = renderMode;
	}

	/**  获取image marker锚点类型
	 * @return FMImageMarkerAnchorMode
	 */
	public FMImageMarkerAnchorMode getAnchorMode() {
		return anchorMode;
	}

	/**
	 * 设置image marker锚点类型
	 * @param anchorMode 锚点类型
	 */
	public void setAnchorMode(FMImageMarkerAnchorMode anchorMode) {
		this.anchorMode = anchorMode;
	}

	/**
	 * 获取Marker宽度
	 * @return Marker宽度
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * 设置Marker宽度
	 * @param width Marker的ICON的宽度
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * 获取Marker高度
	 * @return Marker高度
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * 设置Marker高度
	 * @param height Marker的ICON的高度
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * 获取Marker的位图
	 * @return Bitmap
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * 设置Marker位图
	 * @param bitmap Marker位图
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * 设置定位点垂直偏移模式为自定义<br>
	 *
	 * @param height Marker自定义高度
	 */
	public void setCustomOffsetHeight(float height) {
		// Setting a height also changes the offset mode to custom; a later
		// setFMImageMarkerOffsetMode can change the mode again and leave the height stored.
		offsetMode = FMImageMarkerOffsetMode.FMNODE_CUSTOM_HEIGHT;
		customHeightOffset = height;
	}
	
	/**
	 * 设置定位点垂直偏移模式<br>
	 *
	 * @param offsetMode 定位点图片偏移模式
	 */
	public void setFMImageMarkerOffsetMode(FMImageMarkerOffsetMode offsetMode) {
		this.offsetMode = offsetMode;
	}

	/**
	 * 获取自定义偏移高度 
	 * @return float
	 */
	public float getCustomHeightOffset() {
		return customHeightOffset;
	}
	
	/**
	 * 获取偏移模式
	 * @return FMImageMarkerOffsetMode
	 */
	public FMImageMarkerOffsetMode getFMImageMarkerOffsetMode() {
		return offsetMode;
	}
}
