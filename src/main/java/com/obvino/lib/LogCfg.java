package com.obvino.lib;

/**
 * 日志配置：SIP日志文件路径。
 */
public class LogCfg {
	static String sipLogFilePath;

	public static void setSipLogFilePath(String path) {
		sipLogFilePath = path;
	}
}
