package com.norbetor.android;

/**
 * FM错误码，提供了错误码与错误信息的映射.
 */
public class FMErrorMsg {

    /** 网络连接异常 */
    public static final int ERR_NET= 100;
    /** 没有找到地图资源 */
    public static final int ERR_MAP_NOT_EXIST= 10;
    /** 地图文件错误 */
    public static final int ERR_MAP_FILE = 11;
    /** 主题文件错误 */
    public static final int ERR_THEME_FILE = 20;
    /** 没有找到主题资源 */
    public static final int ERR_THEME_NOT_EXIST = 21;
    /** 错误码，配置的key不正确 */
    public static final int ERR_KEY = 2062;
    /** 错误码，配置的地图信息不正确，没有找到地图服务器上对应的地图*/
    public static final int ERR_MAP_ID = 2063;
    /** 没有权限访问此地图数据 */
    public static final int ERR_NO_PERMISSION = 2064;
    /** 错误码，key值与配置的应用信息不匹配*/
    public static final int ERR_KEY_MATCH = 2065;
    /** 地图版本更新 */
    public static final int ERR_MAP_VERSION = 2066;
    /** app 认证参数不正确 */
    public static final int ERR_AUTH_PARAMS = 2069;

    /**
     * 获取错误信息.
     * @param errCode 错误码
     * @return 对应的错误信息
     */
    public static String getErrorMsg(int errCode) {
        // Codes without a case here return null, so callers must handle a null message for unknown
        // codes.
        String errorMsg = null;
        switch (errCode) {
            case ERR_NET: {
                errorMsg = "网络连接失败，请检查网络或者访问蜂鸟云控制台下载离线地图。";
            } break;

            case ERR_MAP_NOT_EXIST: {
                errorMsg = "没有找到地图资源。";
            } break;

            case ERR_MAP_FILE: {
                errorMsg = "地图文件出错。";
            } break;

            case ERR_THEME_FILE: {
                errorMsg = "主题文件出错。";
            } break;

            case ERR_THEME_NOT_EXIST: {
                errorMsg = "没有找到主题资源。";
            } break;

            case ERR_KEY: {
                errorMsg = "您配置的key值不正确，请访问蜂鸟云控制台检查此应用下的key值。";
            } break;

            case ERR_MAP_ID: {
                errorMsg = "您配置的地图ID不正确，请访问蜂鸟云控制台检查您的地图。";
            } break;

            case ERR_NO_PERMISSION: {
                errorMsg = "您没有权限访问此地图数据。";
            } break;

            case ERR_KEY_MATCH: {
                errorMsg = "您的应用信息和key值不匹配，请访问蜂鸟云控制台检查key配置。";
            } break;

            case ERR_MAP_VERSION: {
                errorMsg = "地图不存在或尚未发布，请访问蜂鸟云控制台检查您的地图。";
            } break;

            // This is the last case, so the missing break cannot fall through into anything.
            case ERR_AUTH_PARAMS: {
                errorMsg = "认证参数不对";
            }
        }

        return errorMsg;
    }


    /**
     * Protected so the class can be subclassed but not created directly from outside the package;
     * every member is static.
     */
    protected FMErrorMsg(){
    }
}
