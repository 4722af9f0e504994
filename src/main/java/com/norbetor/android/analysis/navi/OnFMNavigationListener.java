package com.norbetor.android.analysis.navi;

/**
 * 导航监听
 */
public interface OnFMNavigationListener {
    /**
     * 导航中位置更新
     *
     * @param info 导航信息
     */
    void onWalking(FMNavigationInfo info);

    /**
     * 跨越楼层
     *
     * @param originGroupId 原楼层ID
     * @param targetGroupId 目标楼层ID
     */
    void onCrossGroupId(int originGroupId, int targetGroupId);

    /**
     * 到达终点
     */
    void onComplete();
}
