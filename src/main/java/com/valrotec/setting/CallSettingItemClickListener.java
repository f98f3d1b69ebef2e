package com.valrotec.setting;

import android.view.View;
import android.widget.AdapterView;

final class CallSettingItemClickListener implements AdapterView.OnItemClickListener {
    final CallSettingActivity activity;

    CallSettingItemClickListener(CallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0)
            CallSettingActivity.access$1100(activity);
        if (position == 1)
            CallSettingActivity.access$1200(activity);
        if (position == 2)
            CallSettingActivity.access$1300(activity);
        if (position == 3)
            CallSettingActivity.access$1400(activity);
        if (position == 4)
            CallSettingActivity.access$1500(activity);
        if (position == 5)
            CallSettingActivity.access$1600(activity);
        if (position == 6)
            CallSettingActivity.access$1700(activity).show();
        if (position == 7)
            CallSettingActivity.access$1800(activity);
    }
}
