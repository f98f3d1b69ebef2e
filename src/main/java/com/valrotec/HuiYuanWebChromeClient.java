/*
 * Chrome client for the member center web view. It hides the loading progress bar once a page
 * reports 100 percent, and any lower value leaves the bar visible.
 */
package com.valrotec;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class HuiYuanWebChromeClient extends WebChromeClient {
    final HuiYuanCenterActivity activity;

    HuiYuanWebChromeClient(HuiYuanCenterActivity activity) {
        this.activity = activity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        }
    }
}
