package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.utils.FMMath;

/**
 * 点到线段最短距离算法
 */
class PointLineDistance {

	/**
	 * 二维坐标点到线段的最短距离
	 * 
	 * @param l1 线段起点
	 * @param l2 线段终点
	 * @param p 二维坐标点
	 * @return 点到线段最短距离
	 */
	public static double distanceToLine(FMMapCoord l1, FMMapCoord l2, FMMapCoord p) {
		double a, bb, l1l2;
		// l1l2 为线段的长度
		l1l2 = FMMath.length(l1, l2);
		// a 为p到l1 的距离
		a = FMMath.length(l1, p);
		// bb 为p到l2 的距离
		bb = FMMath.length(l2, p);
		double dis = -1;
		// a + bb equals the segment length only when p lies on the segment, by the triangle
		// inequality.
		if (bb + a - l1l2 <= 1e-6)   // 加上1e-6这个阈值，容忍浮点误差
		{
			// 点在线段上
			dis = 0;
		} else if (l1l2 <= 1e-6 || bb * bb >= l1l2 * l1l2 + a * a) {
			dis = a;
		} else if (a * a >= l1l2 * l1l2 + bb * bb) {
			dis = bb;
		} else {
			// 应用海伦公式，求三角形面积。设三边长为 a、b、c，半周长为s，则面积为 S=sqrt(s(s-a)(s-b)(s-c))
			double triangleArea, s;
			s = (l1l2 + a + bb) / 2.0;
			// For sides 3, 4 and 5, s is 6 and the area is 6, so the distance to the base of 5 is
			// 12 / 5 = 2.4.
			triangleArea = Math.sqrt((s - a) * ((s - l1l2) * s) * (s - bb));
			// 三角形面积的两倍除以底边长 l1l2的高，
			dis = (triangleArea * 2) / l1l2;
		}
		return dis;
	}
	
}
