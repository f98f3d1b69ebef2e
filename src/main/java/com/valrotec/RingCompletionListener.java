/*
 * Releases CallWaitActivity's ring player when the ring sound finishes; CallWaitRingRunnable
 * attaches this listener.
 */
package com.valrotec;

import android.media.MediaPlayer;

final class RingCompletionListener implements MediaPlayer.OnCompletionListener {

	RingCompletionListener(CallWaitRingRunnable callWaitRingRunnable) {
		this.runnable = callWaitRingRunnable;
	}

	public final void onCompletion(MediaPlayer mp) {
		this.runnable.activity.ringPlayer.release();
	}
	
	final CallWaitRingRunnable runnable;
}
