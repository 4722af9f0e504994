/*
 * Declares the native routing interface: every method is a static native call, and graph, route
 * and result state sit behind long handles that the Java side only passes back in, such as the
 * array from initDIJ and the result-handle-plus-index pairs the getters take.
 */
package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

/**
 * JniNavi 导航JNI接口类。
 */
class JniNavi {
	public native static long[] initDIJ(String baseDirPath);

	public native static int calcuMixRouteEx(long handle, long graphHandle,
			int startFloorId, FMMapCoord srcPoint, int endFloorId,
			FMMapCoord destPoint, int dwMode, int dwOption);

	public native static void closeRC(long handle1, long handle2, long handle3);

	public native static int[] getNaviGroups(long naviResultHandler, long index);

	public native static ArrayList<FMNaviResult> getNaviResults(
			long naviResultHandler, long index);

	public native static float[] naviConstraint(long naviResultHandler,
			ArrayList<FMMapCoord> points, int id, FMMapCoord coord1, FMMapCoord coord2);

	public native static FMMapCoord pathConstraint(long handle, int ID,
			FMMapCoord loc, FMMapCoord right);

	public native static double getRouteLengthEx(long naviResultHandler,
			long index);
}
