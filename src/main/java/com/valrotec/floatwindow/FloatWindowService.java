package com.valrotec.floatwindow;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/** 桌面浮标: 桌面上的小图标, 点击打开应用; 服务停止时移除. */
public class FloatWindowService extends Service implements View.OnClickListener {
	private WindowManager windowManager;
	private ImageView floatView;

	@Override
	public void onCreate() {
		super.onCreate();
		if (!Settings.canDrawOverlays(this)) {
			return;
		}
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		floatView = new ImageView(this);
		floatView.setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));
		floatView.setOnClickListener(this);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
		windowManager.addView(floatView, params);
	}

	@Override
	public void onClick(View v) {
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		if (intent != null) {
			startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	@Override
	public void onDestroy() {
		if (floatView != null) {
			windowManager.removeView(floatView);
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
