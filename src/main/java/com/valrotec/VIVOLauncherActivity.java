package com.valrotec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.mimi6267.R;

/** The launcher's splash: the saved settings load while DelayedLaunchThread counts the wait down, then the main screen opens. */
public class VIVOLauncherActivity extends Activity {
	int delayCount = 50;
	Handler handler = new Handler();
	private DelayedLaunchThread launchThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView splash = new TextView(this);
		splash.setText(R.string.app_name);
		setContentView(splash);
		AppConfig.loadConfig(this);
		launchThread = new DelayedLaunchThread(this);
		launchThread.start();
	}

	void onWaitFinished() {
		startActivity(new Intent(this, VIVOActivity.class));
		finish();
	}

	void releaseLaunchThread() {
		launchThread = null;
	}
}
