package com.valrotec.autoanswer;

import android.view.View;

import com.valrotec.AppConfig;
import com.valrotec.sip.SipManager;

final class SipCallClickListener implements android.view.View.OnClickListener
{

    final OutgoingCallChooser chooser;

    SipCallClickListener(OutgoingCallChooser outgoingcallchooser)
    {
        chooser = outgoingcallchooser;
    }

    @Override
    public final void onClick(View view)
    {
        new SipManager();
        SipManager.getInstance().makeCall(chooser, AppConfig.sipAccount, AppConfig.dialNumber);
        chooser.finish();
    }

}
