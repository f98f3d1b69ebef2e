package com.valrotec.autoanswer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import com.valrotec.AppConfig;
import com.valrotec.utils.SettingsStore;

public class OutgoingCall extends BroadcastReceiver
{
    private String logTag = "OutgoingCall";

    private String number = "";
    private SettingsStore settings;
    private Context context;
    public static String pendingNumber = "";

    @Override
    public void onReceive(Context context, Intent intent)
    {

        String action = intent.getAction();
        number = intent.getStringExtra(android.content.Intent.EXTRA_PHONE_NUMBER);
        /** Stores the settings */
        settings = new SettingsStore(context);
        if (number == null || number.length() == 0)
        {
            number = getResultData();
        }

        if (number == null || number.length() == 0)
        {
            return;
        }

        AppConfig.dialNumber = number;

        if (PhoneNumberUtils.isEmergencyNumber(number))
        {
            pendingNumber = "";
            setResultData(number);
            return;
        }

        AppConfig.loadConfig(context);
        if (AppConfig.dialMode == 1 || AppConfig.mobile.length() == 0)
        {
            return;
        }

        if (action.equals("android.intent.action.NEW_OUTGOING_CALL") && !AppConfig.pstnCallPending)
        {
            this.context = context;
            String dest = PhoneNumberUtils.stripSeparators(PhoneNumberUtils.convertKeypadLettersToDigits(number));
            Intent callintent = new Intent(Intent.ACTION_CALL);
            callintent.setData(Uri.fromParts("csip", dest, null));
            callintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callintent.setClassName(this.context, OutgoingCallChooser.class.getName());
            this.context.startActivity(callintent);
            setResultData(null);
        }
        else if (AppConfig.pstnCallPending)
        {
            setResultData(number);
            AppConfig.pstnCallPending = false;
        }

    }

}
