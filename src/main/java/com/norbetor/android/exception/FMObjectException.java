package com.norbetor.android.exception;

/**
 * 对象初始化异常：SDK对象所需的资源创建失败时抛出
 */
public class FMObjectException extends Exception {

    /**
     * @param clz 初始化失败的类
     * @param message 错误信息
     */
    public FMObjectException(Class<?> clz, String message) {
        super(clz.getSimpleName() + ": " + message);
    }
}
