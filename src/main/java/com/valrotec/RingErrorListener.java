/*
 * Releases CallWaitActivity's ring player when playback reports an error.
 */
package com.valrotec;

import android.media.MediaPlayer;

final class RingErrorListener implements MediaPlayer.OnErrorListener {

	RingErrorListener(CallWaitRingRunnable callWaitRingRunnable) {
		this.runnable = callWaitRingRunnable;
	}

	public final boolean onError(MediaPlayer mp, int what, int extra) {
		this.runnable.activity.ringPlayer.release();
		// Returning false tells MediaPlayer that the error was not handled here.
		return false;
	}
	
	final CallWaitRingRunnable runnable;
}
