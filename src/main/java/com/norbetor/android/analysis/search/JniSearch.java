package com.norbetor.android.analysis.search;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 本地接口，内部类。
 *
 */
class JniSearch {

    /**
     * 初始化资源
     *
     * @param dataPath 数据路径
     * @param sdkKey   sdkKey
     * @param sign     发布包名
     * @param mode     开发类型
     * @return 数据库句柄
     */
    public native static long initRC(String dataPath, String sdkKey, String sign, int mode);

    /**
     * 释放资源
     *
     * @param db 数据库句柄
     */
    public native static void closeRC(long db);

    /**
     * 根据模型ID查询模型
     *
     * @param db      数据库句柄
     * @param groupId 模型分组ID
     * @param fid     模型ID
     * @return 查询到的HashMap集合
     */
    public native static ArrayList<HashMap<Object, Object>> analyzeModelByFid(long db, int groupId, String fid);

    /**
     * 根据模型类型ID查询模型
     *
     * @param db      数据库句柄
     * @param groupId 模型分组ID
     * @param type    模型类型ID
     * @return 查询到的HashMap集合
     */
    public native static ArrayList<HashMap<Object, Object>> analyzeModelType(long db, int groupId, long type);

    /**
     * 根据关键字查询模型
     *
     * @param db
     * @param groupId     ：图层索引
     * @param keyword     ：关键字
     * @param ignoreCase  ：是否忽略大小写
     * @return ArrayList<HashMap<Object,Object>>
     */
    public native static ArrayList<HashMap<Object, Object>> analyzeModelByKeyword(long db, int groupId, String keyword,
                                                                                  boolean ignoreCase);

    /**
     * 根据圆形区域范围模型检索
     *
     * @param db
     * @param groupId    ：楼层ID
     * @param coord      ：圆形中心点坐标
     * @param radius     ：半径
     * @return ArrayList<HashMap<Object,Object>>
     */
    public native static ArrayList<HashMap<Object, Object>> analyzeModelByCircle(
            long db, int groupId, FMMapCoord coord, float radius);

    /**
     * 根据设施点类型查询设施点信息
     *
     * @param db
     * @param groupId
     * @param type
     * @return ArrayList<HashMap<Object,Object>>
     */
    public native static ArrayList<HashMap<Object, Object>> analyzeFacilityByType(long db, int groupId, long type);

    /**
     * 功能：根据圆形区域范围设施点信息【查询】
     *
     * @param db
     * @param groupId    ：楼层ID
     * @param coord      ：圆形中心点坐标
     * @param radius     ：半径
     * @return ArrayList<HashMap<Object,Object>>
     */
    public native static ArrayList<HashMap<Object, Object>> analyzeFacilityByCircle(
            long db, int groupId, FMMapCoord coord, float radius);

    /**
     * 根据模型ID动态获取模型NodeCoor值
     *
     * @param db
     * @param groupId    ：楼层ID
     * @param fid       ：模型ID
     * @return FMMapCoord
     */
    public native static FMMapCoord getModelCoord(long db, int groupId, int fid);

    /**
     * 根据设施点ID动态获取设施点质心坐标
     *
     * @param db         数据库句柄
     * @param groupId    图层ID
     * @param facilityId 设施点ID
     * @return {@link FMMapCoord} 坐标
     */
    public native static FMMapCoord getFacilityCoord(long db, int groupId, int facilityId);

    /**
     * 根据楼层索引获取模型信息
     *
     * @param db
     * @param groupId : 图层索引
     * @return ArrayList<HashMap<Object, Object>>
     */
    public native static ArrayList<HashMap<Object, Object>> getAllModel(long db, int groupId);

    /**
     * 根据楼层索引获取设施点信息
     *
     * @param db
     * @param groupId : 图层索引
     * @return ArrayList<HashMap < Object, Object>>
     */
    public native static ArrayList<HashMap<Object, Object>> getAllFacility(long db, int groupId);

    /**
     * 根据分组id查询楼层名
     *
     * @param db
     * @param groupId
     * @return String
     */
    public native static String queryGroupName(long db, int groupId);
}
