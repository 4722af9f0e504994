package com.norbetor.android.analysis.navi;

/**
 * 导航指令：NaviInstructionBuilder生成的一段导航提示
 */
class NaviInstruction extends NaviStep {
    /**
     * 该段起始楼层ID（NaviInstructionBuilder写入楼层ID）
     */
    int turnType;
    /**
     * 该段终点楼层ID（跨楼层时为目标楼层）
     */
    int stepIndex;
}
