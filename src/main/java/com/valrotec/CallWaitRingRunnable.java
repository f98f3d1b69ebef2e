/*
 * Creates and starts CallWaitActivity's ring sound at 0.3 volume and stores the player on the
 * activity. It also attaches listeners that release the player when playback ends or fails.
 */
package com.valrotec;

import android.media.MediaPlayer;

import com.mimi6267.R;

final class CallWaitRingRunnable implements Runnable {

	CallWaitRingRunnable(CallWaitActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.ringPlayer = MediaPlayer.create(this.activity, R.raw.ring);
		this.activity.ringPlayer.start();
		this.activity.ringPlayer.setVolume(0.3F, 0.3F);
		this.activity.ringPlayer.setOnCompletionListener(new RingCompletionListener(this));
		this.activity.ringPlayer.setOnErrorListener(new RingErrorListener(this));
	}
	
	final CallWaitActivity activity;
}
