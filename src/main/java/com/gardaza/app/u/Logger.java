/*
 * Logging entry points whose bodies are empty, so every call does nothing.
 */
package com.gardaza.app.u;

/**
 * log封装
 */
public class Logger {

	static int i =2;

	// 日志输出已关闭
	public static void i(String user, String msg) {
	}

	public static void e(String user, String msg) {
	}


	public static void tag(String args) {
	}
}
