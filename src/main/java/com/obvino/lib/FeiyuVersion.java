package com.obvino.lib;

/**
 * 飞语SDK版本。
 */
public class FeiyuVersion {
	public static String version = "1.0.0";
}
