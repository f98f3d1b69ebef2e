/*
 * Receives the QR code load result on the handler's thread. Message 0, sent by the load task after
 * it sets the activity's bitmap, either closes the screen with an error toast when no bitmap was
 * fetched, or shows the bitmap and saves a copy.
 */
package com.valrotec.setting;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

/**
 * 二维码Handler类
 * 
 */
final class TwoDimensionHandler extends Handler {

    final TwoDimensionActivity activity;
    TwoDimensionHandler(TwoDimensionActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other message code is ignored.
        if (msg.what == 0) {
            if (activity.bitmap == null) { // 加载失败
                Toast.makeText(activity, "获取二维码异常", 2000).show();
                activity.finish();
            } else { // 加载成功
                activity.mImageView.setImageBitmap(activity.bitmap);
                // 保存二维码图片
                if (activity.saveBitmap(activity.bitmap)) {
                    Log.i(TwoDimensionActivity.logTag, "save Suc!!");
                }
            }
        }
    }

}
