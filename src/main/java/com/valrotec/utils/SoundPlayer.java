/*
 * Loads twelve short raw sounds into a SoundPool at construction and plays them by index, with
 * resources k_0 to k_9 at indices 0 to 9 and k_s and k_p at 10 and 11.
 */
package com.valrotec.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.mimi6267.R;

import java.util.HashMap;

public final class SoundPlayer {
	private SoundPool soundPool;
	private HashMap soundIds;
	private Context context;
	int streamVolume;

	public SoundPlayer(Context context) {
		this.context = context;
		soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
		if (soundPool != null) {
			soundIds = new HashMap();
			AudioManager mgr = (AudioManager) this.context
					.getSystemService(Context.AUDIO_SERVICE);
			// The music stream volume is read once here and reused as both channel volumes for
			// every later play call.
			streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		}

		loadSound(R.raw.k_0, 0);
		loadSound(R.raw.k_1, 1);
		loadSound(R.raw.k_2, 2);
		loadSound(R.raw.k_3, 3);
		loadSound(R.raw.k_4, 4);
		loadSound(R.raw.k_5, 5);
		loadSound(R.raw.k_6, 6);
		loadSound(R.raw.k_7, 7);
		loadSound(R.raw.k_8, 8);
		loadSound(R.raw.k_9, 9);
		loadSound(R.raw.k_s, 10);
		loadSound(R.raw.k_p, 11);
	}

	private void loadSound(int id, int index) {
		if (soundPool != null) {
			soundIds.put(index, soundPool.load(context, id, 1));
		}
	}

	/**
	 * An index outside 0 to 11 finds no entry, and unboxing the null throws.
	 */
	public final void playSound(int index) {
		if (soundPool != null) {
			soundPool.play(((Integer) soundIds.get(index)).intValue(),
					streamVolume, streamVolume, 1, 0, 1.0F);
		}
	}
}
