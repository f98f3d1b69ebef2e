/*
 * Runs a static test method on an MNA TSocketMain class through ReflectInvoker.invokeStatic,
 * giving a plugin and a default class name with no arguments.
 */
package com.tencent.cloudsdk.tsocket;

import com.tencent.cloudsdk.CloudProtocolType;
import com.tencent.cloudsdk.ReflectInvoker;

public class TSocketMain {
	private final static String className = TSocketMain.class.getName();

	public static void test() {
		Class<?>[] paramType = new Class<?>[] {};
		Object[] param = new Object[] {};

		ReflectInvoker.invokeStatic(CloudProtocolType.MNA,
				"com.tencent.cloudsdk.pluginsdk.mna.tsocket.TSocketMain",
				"com.tencent.cloudsdk.defaultsdk.mna.tsocket.TSocketMain", "test",
				paramType,
				param);
	}

}
