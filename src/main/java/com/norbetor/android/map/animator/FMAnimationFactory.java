package com.norbetor.android.map.animator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 按名称创建和管理地图动画
 */
public class FMAnimationFactory {
    private static final FMAnimationFactory FACTORY = new FMAnimationFactory();

    private final Map<String, FMValueAnimation> animations = new HashMap<String, FMValueAnimation>();

    private FMAnimationFactory() {
    }

    public static FMAnimationFactory getFactory() {
        return FACTORY;
    }

    public synchronized FMValueAnimation getFMValueAnimation(String name) {
        return animations.get(name);
    }

    /**
     * 创建动画；同名的旧动画被停止并替换
     */
    public synchronized FMValueAnimation createFMValueAnimation(String name) {
        FMValueAnimation anim = new FMValueAnimation(name);
        FMValueAnimation old = animations.put(name, anim);
        if (old != null) {
            old.stop();
        }
        return anim;
    }

    public synchronized void destroyFMValueAnimation(String name) {
        FMValueAnimation anim = animations.remove(name);
        if (anim != null) {
            anim.stop();
        }
    }

    /**
     * 停止并移除全部动画
     */
    public synchronized void clear() {
        for (FMValueAnimation anim : new ArrayList<FMValueAnimation>(animations.values())) {
            anim.stop();
        }
        animations.clear();
    }
}
