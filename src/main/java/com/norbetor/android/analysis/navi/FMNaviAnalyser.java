/*
 * Wraps three native routing handles opened from a map file and offers route calculation, route
 * queries, position snapping and turn-by-turn text on top of them. Instances come from the static
 * factories; the path-based cache factory reuses the instance stored under the map ID unless its
 * handles have been zeroed. A caller first runs analyzeNavi, which clears the previous result,
 * asks the native layer for a route and stores the segments with the start and end coordinates
 * added. getNaviResults, getNaviDescription and getNaviDescriptionData then read that stored
 * state, and the two description methods build instructions lazily once per analysis. release
 * closes the handles and marks the instance as released.
 */
package com.norbetor.android.analysis.navi;

import com.norbetor.android.analysis.search.FMSearchAnalyser;
import com.norbetor.android.data.FMMapDataManager;
import com.norbetor.android.exception.FMObjectException;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.utils.FMFileUtils;
import com.norbetor.android.utils.FMLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class FMNaviAnalyser {

    /**
     * Values sent as the cross-group priority to the native route call; the FMNaviModule overload
     * of analyzeNavi always sends ROUTE_CGP_DEFAULT.
     */
    public static class FMRouteCrossGroupPriority{

        public static final int ROUTE_CGP_DEFAULT = 0;

        public static final int ROUTE_CGP_LIFT_FIRST = 1;

        public static final int ROUTE_CGP_ESCALATOR_FIRST = 2;

        public static final int ROUTE_CGP_STAIR_FIRST = 3;

        public static final int ROUTE_CGP_LIFT_ONLY = 4;

        public static final int ROUTE_CGP_ESCALATOR_ONLY = 5;

        public static final int ROUTE_CGP_STAIR_ONLY = 6;
    }

    /**
     * Result codes returned by analyzeNavi. ROUTE_PARAM_ERROR is produced here when a group ID is
     * below 1, and ROUTE_DATABASE_ERROR makes analyzeNavi return before reading any segments; the
     * other codes are passed through from the native call.
     */
    public static class FMRouteCalcuResult{

        public static final int ROUTE_DATABASE_ERROR = -1;
        public static final int ROUTE_PARAM_ERROR = 0;
        public static final int ROUTE_SUCCESS = 1;
        public static final int ROUTE_FAILURE_NO_FMDBKERNEL = 2;
        public static final int ROUTE_FAILURE_TOO_CLOSE = 3;
        public static final int ROUTE_FAILURE_NO_START = 4;
        public static final int ROUTE_FAILURE_NO_END = 5;
        public static final int ROUTE_FAILURE_NO_STAIR_FLOORS = 6;
        public static final int ROUTE_FAILURE_NOTSUPPORT_FLOORS = 7;
        public static final int ROUTE_FAILURE_CANNOT_CALCULATE = 8;
        public static final int ROUTE_FAILURE_CANNOT_ARRIVE = 9;
    }

    /**
     * 导航算法
     */
    public enum FMNaviModule {
        /**
         * 最短路径
         */
        MODULE_SHORTEST(1),

        /**
         * 最佳路径
         */
        MODULE_BEST(2);

        /**
         * Numeric code handed to the native route call as the algorithm selector: 1 for shortest,
         * 2 for best.
         */
        private int module;

        FMNaviModule(int module) {
            this.module = module;
        }

        public int getNaviModule() {
            return this.module;
        }
    }

    /**
     * Native handles, zero when absent or released. The instance counts as live only while
     * dijkstraHandle is non-zero and at least one of routeCalcHandle and mixRouteHandle is
     * non-zero; the constructor, the cache lookup and release all use this same test.
     */
    private long routeCalcHandle;

    private long dijkstraHandle;

    private long mixRouteHandle;

    private String mapId;

    /**
     * Segments of the last analysis, replaced as a whole by attachEndpoints. getNaviResults hands
     * out a shallow clone, so callers can reorder their copy of the list, but they share the
     * segment objects.
     */
    private ArrayList<FMNaviResult> naviResults;

    /**
     * 起点/终点补入路线的方式：0-起终点都补入，1-仅补入终点，2-仅补入起点
     */
    private int routeMode = 0;

    /**
     * 构造函数
     *
     * @param mapPath
     * @throws FileNotFoundException
     * @throws FMObjectException
     */
    FMNaviAnalyser(String mapPath) throws FileNotFoundException, FMObjectException {

        naviResults = new ArrayList<>(0);
        // The constructor reads the returned array in a fixed order: index 0 is the route-calc
        // handle, 1 is Dijkstra and 2 is mixed-route.
        long[] handles = JniNavi.initDIJ(mapPath);

        this.routeCalcHandle = handles[0];
        this.dijkstraHandle = handles[1];
        this.mixRouteHandle = handles[2];

        // Fails when the Dijkstra handle is missing or when both route handles are missing; either
        // route-calc or mixed-route alone is enough.
        if ((dijkstraHandle == 0L) || ((routeCalcHandle == 0L) &&
                (mixRouteHandle == 0L))) {
            throw new FMObjectException(FMNaviAnalyser.class, "fail to initialise the resource...");
        }

        this.mapId = FMFileUtils.getFMapId(mapPath);

        // The search analyser found under the same path is handed to the instruction builder,
        // which later receives the route segments.
        this.searchAnalyser = FMSearchAnalyser.getFMSearchAnalyserByPath(mapPath);

        this.descriptionBuilder = new NaviInstructionBuilder(searchAnalyser);
    }

    /**
     * 通过地图对象 创建导航分析实例
     *
     * @param fmMap
     * @return
     * @throws FileNotFoundException
     * @throws FMObjectException
     */
    public static FMNaviAnalyser init(FMMap fmMap)
            throws FileNotFoundException, FMObjectException {
        // Skips the file-existence check that initByPath performs and always builds a new instance
        // that is not cached.
        return new FMNaviAnalyser(fmMap.getCurrentMapPath());
    }

    /**
     * 通过地图ID 获取导航分析实例
     *
     * @param mapId
     * @return
     * @throws FileNotFoundException
     * @throws FMObjectException
     */
    public static FMNaviAnalyser initById(String mapId)
            throws FileNotFoundException, FMObjectException {

        // Resolves the map ID to a file path and delegates to initByPath, so it returns a fresh
        // instance rather than the cached one that getFMNaviAnalyserById returns.
        String mapFilePath = FMMapDataManager.getFMMapFilePath(mapId);
        return initByPath(mapFilePath);
    }

    /**
     * 通过地图路径 获取导航分析实例
     *
     * @param fmMapPath
     * @return
     * @throws FileNotFoundException
     * @throws FMObjectException
     */
    public static FMNaviAnalyser initByPath(String fmMapPath)
            throws FileNotFoundException, FMObjectException {

        File file = new File(fmMapPath);
        if (!file.exists()) {
            throw new FileNotFoundException("can't find the map...");
        }
        return new FMNaviAnalyser(fmMapPath);
    }

    /**
     * 通过地图路径 获取导航分析实例（优先从缓存获取）
     *
     * @param mapPath
     * @return
     * @throws FileNotFoundException
     * @throws FMObjectException
     */
    public static FMNaviAnalyser getFMNaviAnalyserByPath(String mapPath)
            throws FileNotFoundException, FMObjectException {
        File mapFile = new File(mapPath);
        if (!mapFile.exists()) {
            throw new FileNotFoundException("can't find the map...");
        }
        // 通过地图ID从缓存获取
        String mapId = FMFileUtils.getFMapId(mapPath);
        FMNaviAnalyser naviAnalyser = FMNaviAnalyserCache.
                getFMNaviAnalyserCache().get(mapId);

        // A cached instance is replaced when it is absent or was released, for example after
        // release() zeroed its handles; the replacement is then stored in the cache.
        if (null == naviAnalyser ||
                0L == naviAnalyser.dijkstraHandle ||
                ((0L == naviAnalyser.routeCalcHandle) && (0L == naviAnalyser.mixRouteHandle))) {
            naviAnalyser = new FMNaviAnalyser(mapPath);
            FMNaviAnalyserCache.getFMNaviAnalyserCache().put(naviAnalyser);
        }
        return naviAnalyser;
    }

    /**
     * 通过地图ID 获取导航分析实例
     * @param mapId
     * @return
     * @throws FileNotFoundException
     * @throws FMObjectException
     */
    public static FMNaviAnalyser getFMNaviAnalyserById(String mapId)
            throws FileNotFoundException, FMObjectException {
        String mapPath = FMMapDataManager.getFMMapFilePath(mapId);
        return getFMNaviAnalyserByPath(mapPath);
    }


    /**
     * 获取当前地图ID
     */
    public String getMapId() {
        return mapId;
    }

    /**
     * 销毁实例
     */
    public void release() {
        // A second call only logs, because the first call zeroes every handle below.
        if ((0L == dijkstraHandle) ||
                ((0L == routeCalcHandle) && (0L == mixRouteHandle))) {
            FMLog.i("FMNaviAnalyser#release", "already released...");
            return;
        }

        JniNavi.closeRC(routeCalcHandle, dijkstraHandle, mixRouteHandle);

        // Zeroing the handles marks the instance as released, so the next getFMNaviAnalyserByPath
        // call builds and caches a new instance.
        this.routeCalcHandle = 0L;
        this.dijkstraHandle = 0L;
        this.mixRouteHandle = 0L;
    }

    /**
     * 导航路径分析
     *
     * @param srcGroupId
     * @param srcMapCoord    路径计算起始点
     * @param dstGroupId
     * @param dstMapCoord    终点
     * @param naviModule
     * @return 计算结果码
     * @see FMRouteCalcuResult
     */
    public int analyzeNavi(int srcGroupId, FMMapCoord srcMapCoord,
                           int dstGroupId, FMMapCoord dstMapCoord,
                           FMNaviAnalyser.FMNaviModule naviModule) {

        // Group IDs start at 1. A value of 0 or below returns ROUTE_PARAM_ERROR and leaves the
        // previous result in place.
        if (srcGroupId < 1 || dstGroupId < 1) {
            return FMRouteCalcuResult.ROUTE_PARAM_ERROR;
        }
        //清理上次分析结果
        naviResults.clear();
        // Resetting both description fields makes the next description call rebuild instructions
        // for the new route instead of reusing the old ones.
        descriptionsBuilt = false;
        descriptionItems.clear();

        int result = JniNavi.calcuMixRouteEx(routeCalcHandle, mixRouteHandle,
                srcGroupId, srcMapCoord, dstGroupId, dstMapCoord,
                FMRouteCrossGroupPriority.ROUTE_CGP_DEFAULT, naviModule.getNaviModule());

        // On a database error the cleared list stays empty. Every other code, including failures
        // such as ROUTE_FAILURE_TOO_CLOSE, still goes on to read the segments from the native
        // layer.
        if (result == FMRouteCalcuResult.ROUTE_DATABASE_ERROR) {
            return FMRouteCalcuResult.ROUTE_DATABASE_ERROR;
        }

        naviResults = attachEndpoints(srcMapCoord, dstMapCoord);
        return result;
    }

    /**
     * 导航路径分析
     *
     * @param srcGroupId
     * @param srcMapCoord
     * @param dstGroupId
     * @param dstMapCoord
     * @param setting
     * @return
     */
    public int analyzeNavi(int srcGroupId, FMMapCoord srcMapCoord,
                           int dstGroupId, FMMapCoord dstMapCoord,
                           FMRouteSetting setting) {
        // Same flow as the FMNaviModule overload, except that the priority and the algorithm come
        // from setting, which must be non-null.
        if (srcGroupId < 1 || dstGroupId < 1) {
            return FMRouteCalcuResult.ROUTE_PARAM_ERROR;
        }

        //清理上次分析结果
        naviResults.clear();
        descriptionsBuilt = false;
        descriptionItems.clear();

        int result = JniNavi.calcuMixRouteEx(routeCalcHandle, mixRouteHandle,
                srcGroupId, srcMapCoord, dstGroupId, dstMapCoord,
                setting.getRouteCrossGroupPriority(), setting.getNaviModule().getNaviModule());
        if (result == FMRouteCalcuResult.ROUTE_DATABASE_ERROR) {
            return FMRouteCalcuResult.ROUTE_DATABASE_ERROR;
        }
        naviResults = attachEndpoints(srcMapCoord, dstMapCoord);
        return result;
    }

    /**
     * 获取路径计算结果集
     *
     * @return
     */
    public ArrayList<FMNaviResult> getNaviResults() {
        return (ArrayList<FMNaviResult>) naviResults.clone();
    }

    /**
     * 获取路径计算结果集 分组ID集合
     *
     * @return
     */
    public int[] getNaviGroupIds() {
        // Queried straight from the native handles, so it reflects the last native calculation,
        // not the naviResults list.
        return JniNavi.getNaviGroups(routeCalcHandle, mixRouteHandle);
    }

    /**
     * 将起点和终点补入路线点集
     *
     * @param startCoord
     * @param endCoord
     * @return
     */
    private ArrayList<FMNaviResult> attachEndpoints(FMMapCoord startCoord, FMMapCoord endCoord) {
        // Fetches the segments from native code and mutates their point lists in place.
        ArrayList<FMNaviResult> results = JniNavi.
                getNaviResults(routeCalcHandle, mixRouteHandle);

        int size = results.size();

        // For routeMode 0 with three segments, startCoord becomes the first point of segment 0 and
        // endCoord the last point of segment 2. With one segment, both ends go into the same list.
        // An empty result is left untouched.
        switch (this.routeMode) {
            case 0: {
                if (size > 0) {
                    results.get(0).getPointList().add(0, startCoord);
                    results.get(size - 1).getPointList().add(endCoord);
                }
            }
            break;
            case 1: {
                if (size > 0) {
                    results.get(size - 1).getPointList().add(endCoord);
                }
            }
            break;
            case 2: {
                if (size > 0) {
                    results.get(0).getPointList().add(0, startCoord);
                }
            }
            break;
            // Any other routeMode returns the segments exactly as the native layer produced them.
            default:
                break;
        }

        return results;
    }

    /**
     * 获取场景路线长度
     *
     * @return
     */
    public double getSceneRouteLength() {
        return JniNavi.getRouteLengthEx(routeCalcHandle, mixRouteHandle);
    }

    /**
     * 坐标约束
     *
     * @param gid
     * @param lastCoord
     * @param currentCoord
     * @return
     */
    public FMMapCoord pathConstraint(int gid, FMMapCoord lastCoord,
                                     FMMapCoord currentCoord) {

        // Returns the coordinate constrained by native code, or currentCoord unchanged when the
        // native call yields null.
        FMMapCoord c = JniNavi.pathConstraint(dijkstraHandle, gid, lastCoord, currentCoord);
        if (c != null) {
            return c;
        } else {
            return currentCoord;
        }
    }

    /**
     * 导航约束
     *
     * @param gid
     * @param recorded
     * @param lastCoord
     * @param currentCoord
     * @return
     */
    public float[] naviConstraint(int gid,
                                  ArrayList<FMMapCoord> recorded,
                                  FMMapCoord lastCoord,
                                  FMMapCoord currentCoord) {
        // The native call takes recorded before gid, which is the reverse of this method's
        // parameter order.
        return JniNavi.naviConstraint(dijkstraHandle, recorded, gid, lastCoord, currentCoord);
    }

    private NaviInstructionBuilder descriptionBuilder;
    private FMSearchAnalyser searchAnalyser;

    /**
     * descriptionsBuilt records whether the builder has received the current naviResults, and
     * descriptionItems caches the built instructions until the next analysis clears it.
     */
    private boolean descriptionsBuilt = false;
    private ArrayList<NaviInstruction> descriptionItems = new ArrayList<>(0);

    /**
     * 生成 语音/文字描述
     *
     * @return
     */
    public ArrayList<String> getNaviDescription() {

        // With no route there is nothing to describe, so an empty list is returned and the builder
        // is left untouched.
        if (naviResults.isEmpty()) {
            return new ArrayList<>(0);
        }

        if (!descriptionsBuilt) {
            descriptionBuilder.setNaviResults(naviResults);
            descriptionsBuilt = true;
        }

        // Emptiness is the only cache marker, so an empty build result is rebuilt on every call.
        if (descriptionItems.isEmpty()) {
            descriptionItems = descriptionBuilder.buildInstructions();
        }

        ArrayList<String> descriptions = new ArrayList<>(descriptionItems.size());
        for (NaviStep step : descriptionItems) {
            descriptions.add(step.getInstruction());
        }

        return descriptions;
    }

    /**
     * 生成 语音/文字描述(综合信息)
     *
     * @return
     */
    public ArrayList<FMNaviDescriptionData> getNaviDescriptionData() {

        // Shares the flag and the cache with getNaviDescription, so whichever of the two runs
        // first builds the instructions for both.
        if (naviResults.isEmpty()) {
            return new ArrayList<>(0);
        }

        if (!descriptionsBuilt) {
            descriptionBuilder.setNaviResults(naviResults);
            descriptionsBuilt = true;
        }

        if (descriptionItems.isEmpty()) {
            descriptionItems = descriptionBuilder.buildInstructions();
        }

        ArrayList<FMNaviDescriptionData> descriptions = new ArrayList<>(descriptionItems.size());
        for (NaviInstruction step : descriptionItems) {
            // Copies only the start and end group, coordinate and name, plus the distance, of each
            // instruction into a new data object.
            FMNaviDescriptionData data = new FMNaviDescriptionData();
            data.startGroupId = step.startGroupId;
            data.startCoord = step.startCoord;
            data.startName = step.startName;
            data.endGroupId = step.endGroupId;
            data.endCoord = step.endCoord;
            data.endName = step.endName;
            data.distance = step.distance;
            descriptions.add(data);
        }

        return descriptions;
    }
}
