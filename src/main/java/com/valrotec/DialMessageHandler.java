/*
 * Runs on the dial screen's handler and applies updates posted by timers and loaders. These cover
 * network status text, advert pager setup and auto-advance, key tones, the call-log adapter, the
 * notice marquee and a validity check. Messages are keyed by what, and codes without a case are
 * ignored.
 */
package com.valrotec;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.mimi6267.R;

final class DialMessageHandler extends Handler {
    final DialActivity activity;

    DialMessageHandler(DialActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                this.activity.onlineStatusText.setText(R.string.network_no_connect);
                return;
            case 2:
                this.activity.onlineStatusText.setText(R.string.network_connecting);
                return;
            case 4:
                DialActivity.setupAdPager(this.activity);
                return;
            case 5:
                // Auto-advance needs the pager, the advert list and a non-empty dot array. The
                // last page wraps to 0; with 3 adverts, for example, page 2 goes to page 0.
                if (this.activity.adPager != null && this.activity.adViews != null && this.activity.dotViews.length != 0) {
                    if (this.activity.adPager.getCurrentItem() == this.activity.adViews.size() - 1) {
                        this.activity.adPager.setCurrentItem(0);
                        return;
                    } else {
                        this.activity.adPager.setCurrentItem(this.activity.adPager.getCurrentItem() + 1);
                        return;
                    }
                }
                return;
            case 6:
                // The tone id travels in msg.obj, and a null object skips playback.
                Integer tone = (Integer) msg.obj;
                if (tone != null) {
                    DialActivity.playTone(this.activity, tone);
                    return;
                }
                return;
            case 7:
                // A fresh adapter over callLogs is built each time and becomes the one
                // DialInputWatcher reattaches.
                this.activity.callLogAdapter = new CallLogAdapter(this.activity.callLogs, this.activity);
                this.activity.callLogList.setAdapter(this.activity.callLogAdapter);
                return;
            case 8:
                // A null or empty notice leaves the marquee alone.
                if (this.activity.noticeText != null && !this.activity.noticeText.equals("")) {
                    this.activity.rollText.startMarquee(this.activity.noticeText);
                    return;
                }
                return;
            case 9:
                DialActivity.checkValidity(this.activity);
                return;
            case 3:
            case 10:
                // Codes 3 and 10 both show the connected text. Line breaks are stripped from the
                // online count before it is shown with a fixed suffix.
                this.activity.onlinePeople = this.activity.onlinePeople.replace("\n", "");
                this.activity.onlineStatusText.setText(new StringBuilder(String.valueOf(this.activity.getString(R.string.network_connected))).append(this.activity.onlinePeople).append("人").toString());
                LogUtils.d("OnlinePeopleNum :" + this.activity.onlinePeople + "人");
                return;
            default:
                return;
        }
    }
}
