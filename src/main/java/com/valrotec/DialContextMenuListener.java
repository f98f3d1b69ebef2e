/*
 * Builds the long-press menu on the dial screen's list with two entries. Item id 1 deletes one
 * entry and id 2 deletes all, so whatever handles the selection has to use the same ids.
 */
package com.valrotec;

import android.view.ContextMenu;
import android.view.View;

import com.mimi6267.R;

final class DialContextMenuListener implements View.OnCreateContextMenuListener {
    final DialActivity activity;

    DialContextMenuListener(DialActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnCreateContextMenuListener
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, 1, 0, this.activity.getString(R.string.callLog_delete_entry));
        menu.add(0, 2, 0, this.activity.getString(R.string.callLog_delete_all));
    }
}
