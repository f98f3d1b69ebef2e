package com.valrotec.autoanswer;

import android.app.Instrumentation;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.valrotec.AppConfig;

public class AutoAnswerIntentService extends IntentService
{ public AutoAnswerIntentService() {
        super("AutoAnswerIntentService");
    }

    private String logTag = "onHandleIntent";

    @Override
    protected void onHandleIntent(Intent intent)
    {
        Context context = getBaseContext();

        // try the TelecomManager calls first
        try
        {
            TelephonyManager phoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            // the telecom service silences the ringer and answers the call
            android.telecom.TelecomManager telecomManager = (android.telecom.TelecomManager) getSystemService(Context.TELECOM_SERVICE);

            telecomManager.silenceRinger();
            telecomManager.acceptRingingCall();

        } catch (Exception e)
        {
            try
            {
                Log.i(logTag, "answerRingingCall");
                Intent headSetPluggedIntent = new Intent(Intent.ACTION_HEADSET_PLUG);
                headSetPluggedIntent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);

                headSetPluggedIntent.putExtra("state", 1);
                headSetPluggedIntent.putExtra("microphone", 1);
                headSetPluggedIntent.putExtra("name", "Headset");
                context.sendOrderedBroadcast(headSetPluggedIntent, "android.permission.CALL_PRIVILEGED");

                Intent buttonDown = new Intent(Intent.ACTION_MEDIA_BUTTON);
                KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
                buttonDown.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
                context.sendOrderedBroadcast(buttonDown, "android.permission.CALL_PRIVILEGED");

                Intent buttonUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
                buttonUp.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
                context.sendOrderedBroadcast(buttonUp, "android.permission.CALL_PRIVILEGED");

                Intent headSetUnpluggedIntent = new Intent(Intent.ACTION_HEADSET_PLUG);
                headSetUnpluggedIntent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
                headSetUnpluggedIntent.putExtra("state", 0);
                headSetUnpluggedIntent.putExtra("microphone", 1);
                headSetUnpluggedIntent.putExtra("name", "Headset");
                context.sendOrderedBroadcast(headSetUnpluggedIntent, "android.permission.CALL_PRIVILEGED");

            } catch (Exception ex1)
            {
                try
                {
                    Log.i(logTag, "answerPhoneHeadsethook");
                    Intent buttonDown = new Intent(Intent.ACTION_MEDIA_BUTTON);
                    KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
                    buttonDown.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
                    context.sendOrderedBroadcast(buttonDown, "android.permission.CALL_PRIVILEGED");

                    Intent buttonUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
                    KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
                    buttonUp.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
                    context.sendOrderedBroadcast(buttonUp, "android.permission.CALL_PRIVILEGED");

                } catch (Exception ex2)
                {
                    try
                    {
                        Log.i(logTag, "answer");

                        Instrumentation instrumentation = new Instrumentation();
                        MotionEvent motionEvent;
                        motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_DOWN, 40, 230, 0);
                        instrumentation.sendPointerSync(motionEvent);
                        motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_UP, 40, 230, 0);
                        instrumentation.sendPointerSync(motionEvent);

                    } catch (Exception e1)
                    {
                        Toast.makeText(context, "您的手机不能自动接听，请您收到接听", Toast.LENGTH_LONG).show();

                        AppConfig.autoAnswerUnsupported = true;

                    }
                }
            }
        }

    }

}
