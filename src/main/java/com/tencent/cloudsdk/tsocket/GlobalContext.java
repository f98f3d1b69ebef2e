package com.tencent.cloudsdk.tsocket;

import android.content.Context;

import com.tencent.cloudsdk.CloudProtocolType;
import com.tencent.cloudsdk.ReflectInvoker;

public class GlobalContext {

	public static void setContext(Context context) {
		Class<?>[] paramType = new Class<?>[] { Context.class };
		Object[] param = new Object[] { context.getApplicationContext() };

		ReflectInvoker.invokeStatic(CloudProtocolType.MNA,
				"com.tencent.cloudsdk.pluginsdk.mna.tsocket.GlobalContext",
				"com.tencent.cloudsdk.defaultsdk.mna.tsocket.GlobalContext", "setContext",
				paramType,
				param);
	}

}
