package com.norbetor.android.analysis.navi;

import android.graphics.Color;

import com.norbetor.android.map.marker.FMLineMarker;

/**
 * 实时导航线管理封装类
 */
public class FMLineOption {
	/**
	 * 线样式的宽度
	 */
	private float lineWidth = 2;

	/**
	 * 线样式的填充颜色
	 */
	private int lineFillColor = Color.parseColor("#33cc61");

	/**
	 * 构建线样式为纹理方式
	 */
	private FMLineMarker.FMLineType lineType = FMLineMarker.FMLineType.FMLINE_TEXTURE_DEFAULT;
	/**
	 * 构建线样式模式为平面模式
	 */
	private FMLineMarker.FMLineMode lineMode = FMLineMarker.FMLineMode.FMLINE_PLANE;

	/**
	 * 记录导航线纹理的路径
	 */
	private String textureImagePath = "pic/line_track.png";

	/**
	 * 记录导航线纹理的类型：0-sdcard，1-assets，2-res
	 */
	private byte textureSourceType = 1;
	/**
	 * Defaults to 0; no setter or getter for it appears here.
	 */
	private double offset = 0;

	/**
	 * 设置线宽度
	 * 
	 * @param width
	 *            宽度值
	 */
	public void setLineWidth(float width) {
		this.lineWidth = width;
	}

	/**
	 * 获取线宽度
	 * 
	 * @return 线宽度
	 */
	public float getLineWidth() {
		return lineWidth;
	}

	/**
	 * 设置线样式的填充颜色
	 * 
	 * @param fillColor
	 *            填充颜色
	 */
	public void setLineFillColor(int fillColor) {
		this.lineFillColor = fillColor;
	}

	/**
	 * 获取线样式的填充颜色
	 * 
	 * @return 线样式的填充颜色
	 */
	public int getLineFillColor() {
		return lineFillColor;
	}

	/**
	 * 设置线纹理样式
	 * 
	 * @param type
	 *            线样式
	 */
	public void setLineType(FMLineMarker.FMLineType type) {
		this.lineType = type;
	}

	/**
	 * 获取线样式
	 * 
	 * @return 线样式
	 */
	public FMLineMarker.FMLineType getLineType() {
		return lineType;
	}

	/**
	 * 设置线模式
	 * 
	 * @param mode
	 *            模式，2D/3D
	 */
	public void setLineMode(FMLineMarker.FMLineMode mode) {
		this.lineMode = mode;
	}

	/**
	 * 获取线的模式
	 * 
	 * @return 2D/3D模式
	 */
	public FMLineMarker.FMLineMode getLineMode() {
		return lineMode;
	}

	/**
	 * 设置导航线的纹理从sdcard中获取，默认是从assets中获取
	 * 
	 * @param sdcardPath
	 *            导航线纹理路径
	 */
	public void setTextureImageFromSdcard(String sdcardPath) {
		// The type code must stay in step with the path: 0 means an sdcard path, 1 an assets path,
		// and 2 a resource ID stored as a string.
		textureSourceType = 0;
		textureImagePath = sdcardPath;
	}

	/**
	 * 设置导航线的纹理从assets中获取，默认是从assets中获取
	 * 
	 * @param assetsPath
	 *            导航线纹理路径
	 */
	public void setTextureImageFromAssets(String assetsPath) {
		textureSourceType = 1;
		textureImagePath = assetsPath;
	}

	/**
	 * 设置导航线的纹理从res中获取
	 * @param resId 资源ID
	 */
	public void setTextureImageFromRes(int resId) {
		textureSourceType = 2;
		// The resource ID is kept as decimal text in the path field; readers must parse it back
		// when the type is 2.
		textureImagePath = String.valueOf(resId);
	}

	/**
	 * The value's meaning depends on getTextureSourceType, so it should always be read together
	 * with that method.
	 */
	String getTextureImagePath() {
		return textureImagePath;
	}

	byte getTextureSourceType() {
		return textureSourceType;
	}

}
