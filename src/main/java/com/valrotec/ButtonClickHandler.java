package com.valrotec;

import android.view.View;

import com.mimi6267.R;

/** CallWaitActivity's buttons: speaker, microphone mute, hang up. */
final class ButtonClickHandler implements View.OnClickListener {
	final CallWaitActivity activity;

	ButtonClickHandler(CallWaitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.cw_btn_mt:
			this.activity.audioManager.setSpeakerphoneOn(!this.activity.audioManager.isSpeakerphoneOn());
			break;
		case R.id.cw_btn_voice:
			this.activity.audioManager.setMicrophoneMute(!this.activity.audioManager.isMicrophoneMute());
			break;
		case R.id.cw_btn_end:
			this.activity.endCall();
			if (this.activity.settings.getBoolean("autoanswer")) {
				this.activity.clearTopWindow(this.activity.topView);
			}
			this.activity.finish();
			break;
		}
	}
}
