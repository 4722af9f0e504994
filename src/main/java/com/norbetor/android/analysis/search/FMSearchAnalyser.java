/*
 * Wraps a native search handle opened on a map data file and runs model and facility queries
 * against it through JniSearch. The constructor opens the handle with the map path and SDK
 * credentials and throws if it comes back 0; the static factories first resolve a map ID or path
 * to a file, and the getFMSearchAnalyser variants reuse an instance cached by map ID.
 * executeFMSearchRequest dispatches on the request's table and concrete type, queries each
 * requested group, and converts the native row maps into FMSearchResult objects. Every query
 * shares the handle field, and release closes it and sets it to 0, after which the cached lookup
 * builds a fresh instance.
 */
package com.norbetor.android.analysis.search;

import com.norbetor.android.FMMapSDK;
import com.norbetor.android.analysis.search.facility.FMSearchFacilityByCircleRequest;
import com.norbetor.android.analysis.search.facility.FMSearchFacilityByTypeRequest;
import com.norbetor.android.analysis.search.model.FMSearchModelByCircleRequest;
import com.norbetor.android.analysis.search.model.FMSearchModelByIdRequest;
import com.norbetor.android.analysis.search.model.FMSearchModelByKeywordRequest;
import com.norbetor.android.analysis.search.model.FMSearchModelByTypeRequest;
import com.norbetor.android.data.FMMapDataManager;
import com.norbetor.android.exception.FMObjectException;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.utils.FMFileUtils;
import com.norbetor.android.utils.FMLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查询分析器
 * <p>
 * 根据FMSearchRequest对象在FMSearchAnalyser中进行查询分析，返回查询结果
 */
public class FMSearchAnalyser {
    /**
     * 数据库句柄
     */
    private volatile long handle = 0;

    /**
     * Derived from the map path by FMFileUtils.getFMapId once the handle is open;
     * getFMSearchAnalyserByPath derives the cache key the same way.
     */
    private String mapId = "";

    /**
     * 初始化资源
     *
     * @param mapPath 地图路径
     * @throws FMObjectException 对象初始化异常
     */
    FMSearchAnalyser(String mapPath) throws FMObjectException {
        // The sign argument joins the SHA-1 value and the package name from FMMapSDK, and the mode
        // argument is fixed at 1.
        handle = JniSearch.initRC(mapPath, FMMapSDK.getSDKKey(), FMMapSDK.getSha1Value() + FMMapSDK.getPackageName(),
                1);
        // A 0 handle signals a failed open, so the constructor throws and no instance exists with
        // a zero handle until release is called.
        if (handle == 0) {
            throw new FMObjectException(FMSearchAnalyser.class, "fail to initialise the resource...");
        }
        // Assigned only after the handle check passes, so a failed open never reaches this line.
        mapId = FMFileUtils.getFMapId(mapPath);
    }

    /**
     * 初始化地图查询资源
     *
     * @param currentMap 地图对象
     * @return {@link FMSearchAnalyser}对象
     * @throws FMObjectException 资源初始化失败抛出异常
     */
    public static FMSearchAnalyser init(FMMap currentMap) throws FMObjectException {
        // Uses the path of the map currently loaded in FMMap; unlike initByPath, it skips the
        // file-existence check, and each call opens a new native handle instead of consulting the
        // cache.
        return new FMSearchAnalyser(currentMap.getCurrentMapPath());
    }

    /**
     * 通过地图ID初始化地图查询资源
     * <p>
     * 根据地图ID初始化地图资源，查找ID对应的地图数据
     * </p>
     *
     * @param mapId 地图ID
     * @return {@link FMSearchAnalyser}对象
     * @throws FileNotFoundException 指定的地图未找到，抛出异常
     * @throws FMObjectException     资源对象不存在
     */
    public static FMSearchAnalyser initById(String mapId) throws FileNotFoundException, FMObjectException {
        // Resolves the ID to a file path through FMMapDataManager; initByPath then throws
        // FileNotFoundException if no file is at that path.
        String mapPath = FMMapDataManager.getFMMapFilePath(mapId);
        return initByPath(mapPath);
    }

    /**
     * 根据地图路径初始化地图查询资源
     * <p>
     * 直接通过地图路径初始化地图，若该文件不存在，则抛出异常
     * </p>
     *
     * @param mapPath 地图路径
     * @return {@link FMSearchAnalyser}对象
     * @throws FileNotFoundException 指定的地图文件未找到
     * @throws FMObjectException     资源对象不存在
     */
    public static FMSearchAnalyser initByPath(String mapPath) throws FileNotFoundException, FMObjectException {
        // Checking existence first reports a missing file as FileNotFoundException before any
        // native resource is opened.
        if (!new File(mapPath).exists()) {
            throw new FileNotFoundException("can't find the map...");
        }
        return new FMSearchAnalyser(mapPath);
    }

    /**
     * 通过地图路径获取地图查询对象
     * <p>
     * 通过此接口获取的查询分析对象，自动缓存对象
     * </p>
     *
     * @param mapPath 地图路径
     * @return {@link FMSearchAnalyser}对象
     * @throws FileNotFoundException 地图不存在
     * @throws FMObjectException     资源对象不存在
     */
    public static FMSearchAnalyser getFMSearchAnalyserByPath(String mapPath)
            throws FileNotFoundException, FMObjectException {
        if (!new File(mapPath).exists()) {
            throw new FileNotFoundException("can't find the map...");
        }
        // The cache is keyed by the ID derived from the path, so two paths that yield the same ID
        // share one analyser.
        String mapId = FMFileUtils.getFMapId(mapPath);
        FMSearchAnalyser analyser = FMSearchAnalyserCache.getFMSearchAnalyserCache().get(mapId);
        // A cached analyser whose handle is 0 has been released, so a new one is opened and put
        // back into the cache in its place.
        if (analyser == null || analyser.handle == 0) {
            analyser = new FMSearchAnalyser(mapPath);
            FMSearchAnalyserCache.getFMSearchAnalyserCache().put(analyser);
        }
        return analyser;
    }

    /**
     * 通过地图ID获取地图查询对象
     *
     * @param id 地图ID
     * @return {@link FMSearchAnalyser}对象
     * @throws FileNotFoundException 地图不存在
     * @throws FMObjectException     资源对象不存在
     */
    public static FMSearchAnalyser getFMSearchAnalyserById(String id) throws FileNotFoundException, FMObjectException {
        // Same ID-to-path resolution as initById, but this route goes through the cache.
        String path = FMMapDataManager.getFMMapFilePath(id);
        return getFMSearchAnalyserByPath(path);
    }

    /**
     * 根据检索申请对象执行查询，按图层返回查询结果。
     *
     * @param request ：检索的申请对象
     * @return 查询结果集合
     */
    public ArrayList<FMSearchResult> executeFMSearchRequest(FMSearchRequest request) {
        ArrayList<FMSearchResult> results = new ArrayList<FMSearchResult>();
        FMSearchAnalysisTable table = request.getTable();
        // NONE is rejected before dispatch; a request whose table or subclass matches none of the
        // branches below gets back the empty list created above.
        if (table == FMSearchAnalysisTable.NONE) {
            throw new IllegalAccessError("executeFMSearchRequest：there's no table to analyze!");
        }

        switch (table) {
            case FMMODEL:
                // 根据模型ID查询
                if (request instanceof FMSearchModelByIdRequest) {
                    FMSearchModelByIdRequest idRequest = (FMSearchModelByIdRequest) request;
                    int[] groupIds = idRequest.getGroupIds();
                    // Each group is queried in turn and its rows are appended, so results follow
                    // the order of groupIds; for groupIds {1, 2} with 3 and 0 matches, the list
                    // holds 3 rows, all tagged groupId 1, and an empty array yields an empty list.
                    for (int gid : groupIds) {
                        ArrayList<HashMap<Object, Object>> resultList = JniSearch.analyzeModelByFid(handle, gid, idRequest.getFID());
                        results.addAll(toSearchResults(gid, FMSearchAnalysisTable.FMMODEL, resultList));
                    }
                }
                // 根据模型类型查询
                else if (request instanceof FMSearchModelByTypeRequest) {
                    FMSearchModelByTypeRequest typeRequest = (FMSearchModelByTypeRequest) request;
                    int[] groupIds = typeRequest.getGroupIds();
                    for (int gid : groupIds) {
                        ArrayList<HashMap<Object, Object>> resultList = JniSearch.analyzeModelType(handle, gid, typeRequest.getType());
                        results.addAll(toSearchResults(gid, FMSearchAnalysisTable.FMMODEL, resultList));
                    }
                }
                // 根据关键字查询
                else if (request instanceof FMSearchModelByKeywordRequest) {
                    FMSearchModelByKeywordRequest keywordRequest = (FMSearchModelByKeywordRequest) request;
                    int[] groupIds = keywordRequest.getGroupIds();
                    for (int gid : groupIds) {
                        ArrayList<HashMap<Object, Object>> resultList = JniSearch.analyzeModelByKeyword(
                                handle, gid, keywordRequest.getKeyword(), keywordRequest.isIgnoreCase());
                        results.addAll(toSearchResults(gid, FMSearchAnalysisTable.FMMODEL, resultList));
                    }
                }
                // 根据圆形范围查询
                else if (request instanceof FMSearchModelByCircleRequest) {
                    FMSearchModelByCircleRequest circleRequest = (FMSearchModelByCircleRequest) request;
                    ArrayList<HashMap<Object, Object>> resultList = JniSearch.analyzeModelByCircle(
                            handle, circleRequest.getGroupId(), circleRequest.getCenterCoord(), circleRequest.getRadius());
                    // A circle search covers a single group, so its converted list replaces
                    // results instead of being appended.
                    results = toSearchResults(circleRequest.getGroupId(), FMSearchAnalysisTable.FMMODEL, resultList);
                }
                break;

            case FMFACILITY:
                // 根据设施类型查询
                if (request instanceof FMSearchFacilityByTypeRequest) {
                    FMSearchFacilityByTypeRequest typeRequest = (FMSearchFacilityByTypeRequest) request;
                    int[] groupIds = typeRequest.getGroupIds();
                    for (int gid : groupIds) {
                        ArrayList<HashMap<Object, Object>> resultList = JniSearch.analyzeFacilityByType(handle, gid, typeRequest.getType());
                        results.addAll(toSearchResults(gid, FMSearchAnalysisTable.FMFACILITY, resultList));
                    }
                }
                // 根据圆形范围查询
                else if (request instanceof FMSearchFacilityByCircleRequest) {
                    FMSearchFacilityByCircleRequest circleRequest = (FMSearchFacilityByCircleRequest) request;
                    ArrayList<HashMap<Object, Object>> resultList = JniSearch.analyzeFacilityByCircle(
                            handle, circleRequest.getGroupId(), circleRequest.getCenterCoord(), circleRequest.getRadius());
                    // As in the model circle search, only one group is queried, and its list
                    // replaces results.
                    results = toSearchResults(circleRequest.getGroupId(), FMSearchAnalysisTable.FMFACILITY, resultList);
                }
                break;
        }

        return results;
    }

    /**
     * 获取地图ID
     *
     * @return 地图ID
     */
    public String getMapId() {
        return mapId;
    }

    /**
     * 获取查询对象句柄
     *
     * @return 句柄
     */
    public long getDBHandle() {
        return handle;
    }

    /**
     * 释放资源操作，当程序不使用该查询循环查询资源时释放资源。
     */
    public void release() {
        // A repeat call only logs, so in sequential use closeRC runs once per opened handle.
        if (handle == 0) {
            FMLog.i("FMSearchAnalyser#release", "already released...");
        } else {
            JniSearch.closeRC(handle);
            // Zeroing the handle marks the instance released, which getFMSearchAnalyserByPath
            // checks before reusing a cached entry.
            handle = 0;
        }
    }

    /**
     * JNI层返回数据转换为SearchResult
     *
     * @param groupId    ：楼层ID
     * @param table      ：查询表（模型表/设施点表）
     * @param resultList ：结果集的java封装
     * @return 查询结果
     */
    private ArrayList<FMSearchResult> toSearchResults(int groupId, FMSearchAnalysisTable table,
                                                      ArrayList<HashMap<Object, Object>> resultList) {
        // Builds one FMSearchResult per native row, keeping the row order the native layer
        // returned.
        ArrayList<FMSearchResult> results = new ArrayList<FMSearchResult>();
        for (HashMap<Object, Object> map : resultList) {
            // Each native row map is changed in place: the queried group ID goes under the key
            // groupId, so rows from multi-group searches stay distinguishable, e.g. every row from
            // group 3 carries groupId 3, and the map then becomes the result's values.
            map.put("groupId", groupId);
            FMSearchResult searchResult = new FMSearchResult();
            searchResult.setTable(table);
            searchResult.setValues(map);
            results.add(searchResult);
        }
        return results;
    }

    /**
     * 根据模型ID和模型分组ID获取模型质心坐标
     *
     * @param groupId 模型分组ID
     * @param fid     模型ID
     * @return {@link FMMapCoord}对象
     */
    public FMMapCoord getModelCoord(int groupId, int fid) {
        // Passes the request straight to the native layer with the current handle, with no
        // Java-side check of groupId or fid.
        return JniSearch.getModelCoord(handle, groupId, fid);
    }

    /**
     * 根据设施点ID和设施点分组ID获取设施点坐标
     *
     * @param groupId    设施点分组ID
     * @param facilityId 设施点ID
     * @return 点坐标 {@link FMMapCoord}
     */
    public FMMapCoord getFacilityCoord(int groupId, int facilityId) {
        return JniSearch.getFacilityCoord(handle, groupId, facilityId);
    }

    /**
     * 根据模型分组ID获取模型信息
     *
     * @param groupId 模型分组ID
     * @return 查询对象集合
     */
    public ArrayList<FMSearchResult> getModels(int groupId) {
        // Returns every model row in the group, tagged with groupId and the FMMODEL table through
        // the same conversion used by searches.
        ArrayList<HashMap<Object, Object>> models = JniSearch.getAllModel(handle, groupId);
        return toSearchResults(groupId, FMSearchAnalysisTable.FMMODEL, models);
    }

    /**
     * 根据设施点分组ID获取设施点
     *
     * @param groupId 设施点图层ID
     * @return 设施点集合
     */
    public ArrayList<FMSearchResult> getFacilities(int groupId) {
        // Returns every facility row in the group, converted like the searches and tagged with the
        // FMFACILITY table.
        ArrayList<HashMap<Object, Object>> facilities = JniSearch.getAllFacility(handle, groupId);
        return toSearchResults(groupId, FMSearchAnalysisTable.FMFACILITY, facilities);
    }

    /**
     * 根据分组id查询楼层名
     *
     * @param groupId 分组id
     * @return 当前分组对应的楼层名字
     */
    public String getGroupName(int groupId) {
        // Looks up the floor name for a group ID directly in the native layer through the shared
        // handle.
        return JniSearch.queryGroupName(handle, groupId);
    }
}
