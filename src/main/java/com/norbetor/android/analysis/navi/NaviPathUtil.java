package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;
import java.util.Random;

/**
 * 提供计算坐标，坐标插值等路径计算功能
 */
class NaviPathUtil {
	private static Random random;

	/**
	 * 根据线，弧线，曲线等路径节点计算随机偏移量之后的每个帧坐标集合
	 * 
	 * 2D path of Interpolate of straight line, curve, circle etc.
	 * @param pts 原始路径点集合（直线，曲线，圆弧等）
	 * @param step 步长（每一帧的间隔，用来控制移动速度）
	 * @param offset 偏移量（控制路径的抖动幅度）
	 * @return 返回每一帧的坐标集合
	 */
	public static ArrayList<FMMapCoord> interpolatePath(
			ArrayList<FMMapCoord> pts, float step, float offset) {

		ArrayList<FMMapCoord> pathPoints = null;
		if (pts.size() < 2) {
			// Fewer than two points gives no segment, so the input is copied as is, possibly
			// empty.
			pathPoints = (ArrayList<FMMapCoord>) pts.clone();
		} else {
			pathPoints = new ArrayList<FMMapCoord>();

			for (int i = 1; i < pts.size(); i++) {
				FMMapCoord direction = new FMMapCoord(
						pts.get(i).x - pts.get(i - 1).x, pts.get(i).y
								- pts.get(i - 1).y);

				// get the length to the next segment
				double segmentLength = length(direction);

				// get the direction to move in from the straight initial
				// segment
				normalize(direction);

				// get the vector perpendicular to the direction of movement.
				FMMapCoord perp = perpendicular(direction);

				// interpolate along the original line and randomly offset the
				// perpendicular direction
				for (float length = 0; length < segmentLength; length += step) {
					pathPoints.add(interpolatePoint(pts.get(i - 1), direction,
							perp, length, offset));
				}

				// on the final segment, add the final point
				if (i == pts.size() - 1) {
					pathPoints.add(pts.get(pts.size() - 1).clone());
				}
			}
		}
		return pathPoints;
	}

	/**
	 * 每一帧的计算
	 */
	public static FMMapCoord interpolatePoint(FMMapCoord origin,
			FMMapCoord direction, FMMapCoord perp, float step, float offset) {
		// initial point along the line
		FMMapCoord along = new FMMapCoord(direction.x * step, direction.y
				* step);

		// randomly offset from the line, along the normal vector
		double randomOffset = randomOffset(offset);

		FMMapCoord normalOffset = new FMMapCoord(perp.x * randomOffset,
				perp.y * randomOffset);

		// combine all of the above to get the new point
		return new FMMapCoord(origin.x + along.x + normalOffset.x, origin.y
				+ along.y + normalOffset.y);
	}

	/**
	 * get a random offset, centered at 0
	 * 
	 * @param maxOffset 地图坐标偏移量
	 */
	public static double randomOffset(float maxOffset) {
		if (random == null) {
			random = new Random();
		}
		// Symmetric offset in (-maxOffset, maxOffset); zero gives points exactly on the line.
		return random.nextInt() % 2 == 0 ? random.nextDouble() * maxOffset
				: -random.nextDouble() * maxOffset;
	}

	/*
	 * Vector2D Helpers
	 */

	public static double length(FMMapCoord pnt) {
		return Math.sqrt(pnt.x * pnt.x + pnt.y * pnt.y);
	}

	public static void normalize(FMMapCoord pnt) {
		double len = length(pnt);
		// A zero-length vector is left as zero, so a repeated point gives no movement and no
		// offset.
		if (len > 0) {
			double inv = 1 / len;
			pnt.x *= inv;
			pnt.y *= inv;
		}
	}

	/**
	 * get the vector perpendicular to the input
	 */
	public static FMMapCoord perpendicular(FMMapCoord pt) {
		FMMapCoord pt2 = new FMMapCoord();
		final double angle = Math.PI / 2;
		// Rotates 90 degrees counterclockwise: (x, y) becomes (-y, x), up to floating error.
		pt2.x = pt.x * Math.cos(angle) - pt.y * Math.sin(angle);
		pt2.y = pt.x * Math.sin(angle) + pt.y * Math.cos(angle);
		normalize(pt2);
		return pt2;
	}
}
