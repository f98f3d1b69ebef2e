/*
 * Forwards HTTP statistics calls through a ReflectInvoker to an MNA HttpStatistics class. The
 * constructor asks the invoker to create that instance from a plugin class name and a default
 * class name. report, timeStart and timeEnd each pass their method name, parameter types and
 * arguments to invokeMethod.
 */
package com.tencent.cloudsdk.report;

import com.tencent.cloudsdk.CloudProtocolType;
import com.tencent.cloudsdk.ReflectInvoker;

public class HttpStatistics {
	public static final int ERR_CODE_SUCC = 0;
	public static final int ERR_CODE_FAIL = -1;
	
	private final static String className = HttpStatistics.class.getName();
	private ReflectInvoker invoker = new ReflectInvoker();

	public HttpStatistics() {
		// The field initializer runs before this body, so invoker is already set here.
		if (invoker != null) {
			Class<?>[] paramType = new Class<?>[] {};
			Object[] param = new Object[] {};

			invoker.createInstance(CloudProtocolType.MNA,
					"com.tencent.cloudsdk.pluginsdk.mna.report.HttpStatistics",
					"com.tencent.cloudsdk.defaultsdk.mna.report.HttpStatistics",
					paramType,
					param);
		}

	}

	public void report(String ip, int errCode, long totalSize) {
		if (invoker != null) {
			// Declared as primitive int and long to match the target signature, while errCode and
			// totalSize are autoboxed into param.
			Class<?>[] paramType = new Class<?>[] { String.class, int.class,
					long.class };
			Object[] param = new Object[] { ip, errCode, totalSize };

			invoker.invokeMethod("report", paramType, param);
		}

	}

	public void timeEnd() {
		if (invoker != null) {
			Class<?>[] paramType = new Class<?>[] {};
			Object[] param = new Object[] {};

			invoker.invokeMethod("timeEnd",
					paramType,
					param);
		}

	}

	public void timeStart() {
		if (invoker != null) {
			Class<?>[] paramType = new Class<?>[] {};
			Object[] param = new Object[] {};

			invoker.invokeMethod("timeStart",
					paramType,
					param);
		}

	}

}
