/*
 * Handles the change password screen's title buttons by view id: one closes the screen, and the
 * other submits the change, but only when the network type is 3.
 */
package com.valrotec.setting;

import android.view.View;
import android.widget.Toast;

import com.valrotec.AppConfig;
import com.mimi6267.R;

final class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn1:
                activity.finish();
                break;
            case R.id.title_btn4:
                // For any other network type, the no-network toast is shown and nothing is
                // submitted.
                if (AppConfig.getNetworkType(activity) == 3) {
                    ChangePasswordActivity.submitChangePassword(activity);
                } else
                    Toast.makeText(activity, R.string.no_network, 3000).show();
                break;
        }
    }

}
