package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.marker.FMPolygonMarker;
import com.norbetor.android.utils.FMFileUtils;
import com.norbetor.android.utils.FMLocateCoordTransformer;
import com.norbetor.android.utils.FMMath;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
    public void straightRunsAndLoneSegmentsMakeOneStep() {
        assertEquals(Arrays.asList("向北直行 20米 到达目的地"), instructions(0, 0, 0, 10, 0, 20));
        assertEquals(Arrays.asList("向北直行 10米 到达目的地"), instructions(0, 0, 0, 10));
        assertEquals(Arrays.asList("向北直行 2米 到达目的地"), instructions(0, 0, 0, 2));
    }

    @Test
    public void transformersNodesAndArchivesKeepApart() throws Exception {
        // a second transformer leaves the first one's reference frame alone
        FMLocateCoordTransformer first = new FMLocateCoordTransformer();
        first.setNorbetorCoordinate(new FMMapCoord(100, 200), new FMMapCoord(110, 200), new FMMapCoord(100, 220));
        first.setLocateCoordinate(0, 0, 1, 1);
        new FMLocateCoordTransformer();
        FMMapCoord mapped = first.transform(0.5, 0.5);
        assertEquals(105, mapped.x, 1e-9);
        assertEquals(210, mapped.y, 1e-9);

        // two wrappers of one native handle are one node in a set
        FMPolygonMarker a = ReflectionHelpers.callConstructor(FMPolygonMarker.class, ClassParameter.from(long.class, 7L));
        FMPolygonMarker b = ReflectionHelpers.callConstructor(FMPolygonMarker.class, ClassParameter.from(long.class, 7L));
        assertEquals(1, new HashSet<>(Arrays.asList(a, b)).size());

        // a nested file without its folder's entry is extracted, and the archive is closed after
        File dir = Files.createTempDirectory("theme").toFile();
        File zip = new File(dir, "theme.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("img/icon.txt"));
        out.write("icon".getBytes("UTF-8"));
        out.close();
        int openFiles = new File("/proc/self/fd").list().length;
        FMFileUtils.decompressionZipFile(zip, new File(dir, "out").getPath());
        assertEquals(openFiles, new File("/proc/self/fd").list().length);
        assertEquals("icon", new String(FMFileUtils.readFile(new File(dir, "out/img/icon.txt")), "UTF-8"));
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
