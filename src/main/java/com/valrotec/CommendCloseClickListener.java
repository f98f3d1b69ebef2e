/*
 * Click listener that closes the recommend screen by finishing the activity it holds, with no
 * other effect.
 */
package com.valrotec;

import android.view.View;

final class CommendCloseClickListener implements View.OnClickListener {
    final CommendNowActivity activity;

    CommendCloseClickListener(CommendNowActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.finish();
    }
}
