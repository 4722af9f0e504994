package com.norbetor.android.data;

/**
 * 地图数据下载（升级）监听
 */
public interface OnFMDownloadProgressListener {
    /**
     * 下载失败
     *
     * @param mapPath   地图文件路径
     * @param errorCode 错误码，见FMErrorMsg
     */
    void onFailure(String mapPath, int errorCode);
}
