package com.norbetor.android.analysis.navi;

/**
 * 导航指令：NaviInstructionBuilder生成的一段导航提示
 */
class NaviInstruction extends NaviStep {
}
