/*
 * Places a call to the tapped list row. The row's name and number are first copied into the shared
 * AppConfig fields, and the SipManager singleton then makes the call with those values.
 */
package com.valrotec;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.valrotec.sip.SipManager;

final class DialItemClickListener implements AdapterView.OnItemClickListener {
    final DialActivity activity;

    DialItemClickListener(DialActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        CallRecord record = (CallRecord) ((Adapter) parent.getAdapter()).getItem(position);
        String number = record.number;
        AppConfig.callName = record.name;
        AppConfig.callNumber = record.number;
        new SipManager();
        SipManager.getInstance().makeCall(this.activity, AppConfig.callName, AppConfig.callNumber);
    }
}
