package com.obvino.lib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 飞语后台服务：创建SIP管理与内核，就绪后FeiyuCall才设置账号。
 */
public class FeiyuService extends Service {
	private static volatile boolean ready;

	public static boolean isReady() {
		return ready;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		FeiyuSipManager.createAndStart();
		ready = true;
	}

	@Override
	public void onDestroy() {
		ready = false;
		FeiyuSipManager.destroy();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
