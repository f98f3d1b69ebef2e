/*
 * A long press clears the whole number input. Returning false leaves the event unconsumed.
 */
package com.valrotec;

import android.view.View;

final class DialLongClickClearListener implements View.OnLongClickListener {
    final DialActivity activity;

    DialLongClickClearListener(DialActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        this.activity.numberInput.setText("");
        return false;
    }
}
