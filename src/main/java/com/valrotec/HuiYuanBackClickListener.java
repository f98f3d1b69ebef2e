/*
 * Back button on the member center page. It steps the web view back one page instead of closing
 * the screen.
 */
package com.valrotec;

import android.view.View;

final class HuiYuanBackClickListener implements View.OnClickListener {
    final HuiYuanCenterActivity activity;

    HuiYuanBackClickListener(HuiYuanCenterActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.webView.goBack();
    }
}
