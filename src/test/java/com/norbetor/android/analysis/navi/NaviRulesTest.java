package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.utils.FMMath;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class NaviRulesTest {

    @Test
    public void routeTurnsIntoInstructions() {
        assertEquals(Arrays.asList("向北直行 10米 右转", "直行 10米 左转", "直行 20米 左转", "直行 10米 到达目的地"),
                instructions(0, 0, 0, 10, 10, 10, 10, 30, 0, 30));
    }

    @Test
    public void turnKindsCompassAndShortLastLeg() {
        assertEquals(Arrays.asList("向北直行 10米 右前方 继续直行", "直行 11米 到达目的地"),
                instructions(0, 0, 0, 10, 4, 20));
        assertEquals(Arrays.asList("向北直行 10米 左后方转", "直行 12米 到达目的地"),
                instructions(0, 0, 0, 10, -10, 5));
        assertEquals(Arrays.asList("向西南直行 15米 左前方 继续直行", "直行 20米 到达目的地"),
                instructions(0, 0, -10, -10, -10, -30));
        // a last leg of 3 m or less folds into the one before
        assertEquals(Arrays.asList("向东直行 12米 到达目的地"), instructions(0, 0, 10, 0, 10, -2));
        // repeated points make no step
        assertEquals(Arrays.asList("向北直行 10米 右转", "直行 10米 到达目的地"),
                instructions(0, 0, 0, 10, 0, 10, 10, 10));
    }

    @Test
    public void distancesAndPathsOnTheMapPlane() {
        FMMapCoord a = new FMMapCoord(-4, 0), b = new FMMapCoord(4, 0);
        assertEquals(0, PointLineDistance.distanceToLine(a, b, new FMMapCoord(1, 0)), 1e-9);
        assertEquals(3, PointLineDistance.distanceToLine(a, b, new FMMapCoord(0, 3)), 1e-9);
        assertEquals(6, PointLineDistance.distanceToLine(a, b, new FMMapCoord(10, 0)), 1e-9);
        assertEquals(5, PointLineDistance.distanceToLine(a, b, new FMMapCoord(-7, -4)), 1e-9);
        assertEquals(5, PointLineDistance.distanceToLine(a, a, new FMMapCoord(-1, 4)), 1e-9);

        ArrayList<FMMapCoord> path = NaviPathUtil.interpolatePath(
                new ArrayList<>(Arrays.asList(new FMMapCoord(0, 0), new FMMapCoord(0, 10))), 2.5f, 0f);
        assertEquals(5, path.size());
        for (int i = 0; i < path.size(); i++) {
            assertEquals(0, path.get(i).x, 1e-9);
            assertEquals(2.5 * i, path.get(i).y, 1e-9);
        }

        assertEquals(22, FMMath.clamp(25, 15, 22), 0);
        assertEquals(15, FMMath.clamp(3, 15, 22), 0);
        assertEquals(3, FMMath.projection(new FMMapCoord(3, 4), new FMMapCoord(2, 0)), 1e-9);
        assertEquals(Math.PI / 2, FMMath.degreeToRad(90), 1e-9);
        assertEquals(0, FMMath.dot(new FMMapCoord(1, 0), new FMMapCoord(0, 2)), 1e-9);
    }

    /** The builder's instructions for a one-floor route through the given x, y pairs. */
    private static List<String> instructions(double... xy) {
        FMNaviResult result = new FMNaviResult();
        ReflectionHelpers.setField(result, "groupId", 1);
        for (int i = 0; i < xy.length; i += 2) {
            result.getPointList().add(new FMMapCoord(xy[i], xy[i + 1]));
        }
        NaviInstructionBuilder builder = new NaviInstructionBuilder(null);
        builder.setNaviResults(new ArrayList<>(Arrays.asList(result)));
        List<String> texts = new ArrayList<>();
        for (NaviInstruction step : builder.buildInstructions()) {
            texts.add(step.getInstruction());
        }
        return texts;
    }
}
