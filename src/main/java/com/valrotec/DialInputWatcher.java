/*
 * Drives the dial screen from the number input. While there is text, it shows the call bar, hides
 * the tabs and the advert dots, and lists contacts whose number or T9 digits match what was typed.
 * When the input is cleared, it restores the tabs and goes back to the call log. listMode records
 * which list is shown: 1 for matches and 0 for logs.
 */
package com.valrotec;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

final class DialInputWatcher implements TextWatcher {
    final DialActivity activity;

    DialInputWatcher(DialActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            VIVOActivity.getInstance().showCallLayout.setVisibility(View.VISIBLE);
            VIVOActivity.getInstance().tabGroup.setVisibility(View.GONE);
            this.activity.dotsContainer.setVisibility(View.GONE);
            this.activity.callLogList.setVisibility(View.VISIBLE);
            // Matches are rebuilt from scratch on every change.
            this.activity.matchedContacts.clear();
            // The loop runs one step past the last contact. That final step installs a new adapter
            // over the matches and returns.
            for (int i = 0; i <= this.activity.contactList.size(); i++) {
                if (i >= this.activity.contactList.size()) {
                    CallLogAdapter adapter = new CallLogAdapter(this.activity.matchedContacts, this.activity);
                    this.activity.listMode = 1;
                    this.activity.callLogList.setAdapter(adapter);
                    return;
                }
                CallRecord record = (CallRecord) this.activity.contactList.get(i);
                String number = record.number;
                // Each record is tested against the first typed digit. With input 23, a record
                // matches if its initials or number start with 2 and also contain 23.
                String firstChar = Character.toString(s.charAt(0));
                String t9Number = record.pinyinDigits;
                String t9First = record.initialDigits;
                // Short input is matched against the T9 initials, longer input against the full T9 digits
                if (s.length() < 4) {
                    // Example for input 53: initials 53 match, as does a number like 5380, but
                    // 3530 does not because it starts with 3.
                    if (t9First.startsWith(firstChar) && t9First.contains(s) || number.startsWith(firstChar) && number.contains(s)) {
                        this.activity.matchedContacts.add(record);
                        record.mode = 1;
                        Log.i("DialActivity length<4: ",
                                "s= " + s + "number =" + number + "  firstStr =" + firstChar + "  t9num =" + t9Number
                                + "t9numfirt = " + t9First);
                    }
                } else if (t9Number.startsWith(firstChar) && t9Number.contains(s) || number.startsWith(firstChar) && number.contains(s)
                        || t9Number.contains(s)) {
                    // For four or more digits, containing the input anywhere in the full T9 digits
                    // is enough by itself. The first-digit test therefore only narrows the number
                    // check.
                    this.activity.matchedContacts.add(record);
                    record.mode = 1;
                    Log.i("DialActivity", "s= " + s + "number =" + number + "  firstStr =" + firstChar + "  t9num =" + t9Number);
                }
            }
            return;
        }
        // Clearing the input returns the screen to the call log view.
        VIVOActivity.getInstance().showCallLayout.setVisibility(View.GONE);
        VIVOActivity.getInstance().tabGroup.setVisibility(View.VISIBLE);
        // With adverts on, the dots are shown and the list is hidden, but the log adapter is still
        // reattached or reloaded.
        if (AppConfig.hasAdverts) {
            this.activity.dotsContainer.setVisibility(View.VISIBLE);
            this.activity.callLogList.setVisibility(View.GONE);
            if (this.activity.callLogs.size() != 0 && this.activity.callLogAdapter != null) {
                this.activity.listMode = 0;
                this.activity.callLogList.setAdapter(this.activity.callLogAdapter);
            } else {
                // When there are no logs or no adapter yet, the load runnable is posted to the UI
                // handler instead of setting an adapter.
                this.activity.uiHandler.post(this.activity.loadCallLogRunnable);
            }
        } else if (this.activity.callLogs.size() != 0 && this.activity.callLogAdapter != null) {
            this.activity.listMode = 0;
            this.activity.callLogList.setAdapter(this.activity.callLogAdapter);
        } else {
            this.activity.uiHandler.post(this.activity.loadCallLogRunnable);
        }
    }
}
