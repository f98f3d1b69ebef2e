/*
 * Click listener that closes the account manager screen by finishing the activity it was given
 * when it was built.
 */
package com.valrotec;

import android.view.View;

final class AccountManagerCloseListener implements View.OnClickListener {
    final AccountManagerActivity activity;

    AccountManagerCloseListener(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.finish();
    }
}
