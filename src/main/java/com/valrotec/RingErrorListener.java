package com.valrotec;

import android.media.MediaPlayer;

final class RingErrorListener implements MediaPlayer.OnErrorListener {

	RingErrorListener(CallWaitRingRunnable callWaitRingRunnable) {
		this.runnable = callWaitRingRunnable;
	}

	public final boolean onError(MediaPlayer arg1, int arg2, int arg3) {
		this.runnable.activity.ringPlayer.release();
		return false;
	}
	
	final CallWaitRingRunnable runnable;
}
