/*
 * Holds two route-planning settings: a cross-floor priority, 0 by default, and the calculation
 * module, MODULE_SHORTEST by default. Both are plain values with a setter and a getter, and
 * neither setter checks its input.
 */
package com.norbetor.android.analysis.navi;

public class FMRouteSetting {
    /**
     * 跨楼层路径规划优先级
     */
    private int routeCrossGroupPriority = 0;
    /**
     *导航计算模式
     */
    private FMNaviAnalyser.FMNaviModule naviModule = FMNaviAnalyser.FMNaviModule.MODULE_SHORTEST;

    /**
     * 设置跨楼层路径规划优先级
     */
    public void setRouteCrossGroupPriority(int routeCrossGroupPriority){
        this.routeCrossGroupPriority = routeCrossGroupPriority;
    }

    public int getRouteCrossGroupPriority(){
        return routeCrossGroupPriority;
    }

    /**
     * 设置导航计算模式<p>
     * 默认值：MODULE_SHORTEST
     * @param module {@link FMNaviAnalyser.FMNaviModule}
     */
    public void setNaviModule(FMNaviAnalyser.FMNaviModule module){
        this.naviModule =  module;
    }
    public FMNaviAnalyser.FMNaviModule getNaviModule(){
        return naviModule;
    }
}
