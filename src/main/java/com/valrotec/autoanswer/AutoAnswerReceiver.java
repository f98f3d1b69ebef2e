package com.valrotec.autoanswer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.valrotec.AppConfig;
import com.valrotec.utils.SettingsStore;

public class AutoAnswerReceiver extends BroadcastReceiver
{
    private String logTag = "AutoAnswerReceiver";
    private SettingsStore settings;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.i(logTag, "onReceive");
        settings = new SettingsStore(context);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int call_state = telephony.getCallState();


        if (AppConfig.callActive == true && settings.getBoolean("autoanswer") == true
                && intent.getStringExtra("state").equals(TelephonyManager.EXTRA_STATE_RINGING) == true)
        {
            Log.i(logTag, "正在接听");
            Intent answerCallIntent = new Intent(context, AutoAnswerIntentService.class);
            context.startService(answerCallIntent);
            AppConfig.callActive = false;
            AppConfig.incomingCallActive = true;
        }

        if (settings.getBoolean("autoanswer") != true)
        {
            if (intent.getStringExtra("state").equals(TelephonyManager.EXTRA_STATE_RINGING) == true || call_state == TelephonyManager.CALL_STATE_RINGING)
            {
                AppConfig.incomingCallActive = true;
            }
        }
        if (intent.getStringExtra("state").equals(TelephonyManager.EXTRA_STATE_IDLE) == true)
        {
            Log.i(logTag, "挂断");
            if (AppConfig.incomingCallActive == true)
            {
                AppConfig.incomingCallEnded = true;
                AppConfig.incomingCallActive = false;
            }

        }
    }
}
