/*
 * Handles clicks on the binding screen by view id. One title button finishes the screen, and the
 * other submits the binding, but only when the network type is 3. The forgot-password link opens
 * password recovery.
 */
package com.valrotec.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valrotec.AppConfig;
import com.mimi6267.R;

final class BangDingClickListener implements View.OnClickListener {

    final BangDingActivity activity;
    BangDingClickListener(BangDingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn1:
                activity.finish();
                break;
            case R.id.title_btn4:
                // Any other network type shows the no-network toast instead of submitting.
                if (AppConfig.getNetworkType(activity) == 3)
                    BangDingActivity.submitBangDing(activity);
                else
                    Toast.makeText(activity, R.string.no_network, 3000).show();
                break;
            case R.id.tv_bd_forget_pwd:
                Intent intent = new Intent();
                intent.setClass(activity, FindPasswordActivity.class);
                activity.startActivity(intent);
                // Finishing right after startActivity removes the binding screen, so going back
                // from password recovery does not return here.
                activity.finish();
                break;
        }
    }
}
