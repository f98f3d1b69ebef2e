/*
 * Fetches the QR code bitmap from AppConfig.serverUrl into the activity's bitmap field, then sends
 * message 0 to guiHandler. The field is set before the message is sent, so the handler sees the
 * result.
 */
package com.valrotec.setting;

import com.valrotec.AppConfig;

/**
 * 加载二维码
 */
final class TwoDimensionLoadTask implements Runnable {

    final TwoDimensionActivity activity;
    TwoDimensionLoadTask(TwoDimensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.bitmap = TwoDimensionActivity.downloadBitmap(AppConfig.serverUrl); // 异步去获取二维码图片
        activity.guiHandler.sendEmptyMessage(0); // 发送结果到Handler
    }

}
