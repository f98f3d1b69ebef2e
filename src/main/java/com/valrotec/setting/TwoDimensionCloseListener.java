/*
 * Closes the QR code screen: a click on the attached view finishes the activity it was given.
 */
package com.valrotec.setting;

import android.view.View;

/**
 * 关闭事件
 * 
 */
final class TwoDimensionCloseListener implements View.OnClickListener {
    final TwoDimensionActivity activity;

    TwoDimensionCloseListener(TwoDimensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
