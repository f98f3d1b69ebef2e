/*
 * Runs CallWaitActivity's work on the handler's thread, chosen by message code. The codes are: 6
 * closes the screen if the phone is still ringing, 2 redraws the timer, 8 advances the ad pager, 4
 * clears the top window and closes, 5 ends a connected call, 10 stops the ring player and 7 builds
 * the ad pages. Any other code is ignored.
 */
package com.valrotec;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.valrotec.service.MediaPlayService;

final class CallWaitHandler extends Handler {
		CallWaitHandler(CallWaitActivity callWaitActivity) {
			this.activity = callWaitActivity;
		}

		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 6:
					// The screen closes only while the phone is still ringing, and the top window
					// is cleared first only when autoanswer is set.
					if (this.activity.telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
						if (this.activity.settings.getBoolean("autoanswer"))
							this.activity.clearTopWindow(this.activity.topView);
						this.activity.finish();
					}
					break;
				case 2:
					this.activity.timerView.setText(this.activity.hours + ":"
							+ this.activity.minutes + ":" + this.activity.seconds);
					break;
				case 8:
					// 广告翻到下一页，最后一页后回到第一页
					if ((this.activity.adPager == null)
							|| (this.activity.adViews == null)
							|| (this.activity.dotImages.length == 0))
						return;
					// The pager wraps: with 3 pages, page 2 goes back to page 0, and any other
					// page moves forward by one.
					if (this.activity.adPager.getCurrentItem() == -1 + this.activity.adViews.size())
						this.activity.adPager.setCurrentItem(0);
					else
						this.activity.adPager.setCurrentItem(1 + this.activity.adPager.getCurrentItem());
					break;
				case 4:
					this.activity.clearTopWindow(this.activity.topView);
					this.activity.finish();
					break;
				case 5:
					if (this.activity.callConnected) {
						// The media service is stopped before the call is ended, and only when a
						// call is connected.
						this.activity.stopService(new Intent(this.activity, MediaPlayService.class));
						this.activity.endCall();
					}
					break;
				case 10:
					// Any exception from stop or release is swallowed.
					try{
						if(this.activity.ringPlayer!=null){
							this.activity.ringPlayer.stop();
							this.activity.ringPlayer.release();
						}
					}catch(Exception tmpe){}
					break;
				case 7:
					this.activity.buildAdPages();
					break;
			
			}
		}
		
		final CallWaitActivity activity;
	}
