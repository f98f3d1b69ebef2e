package com.valrotec.autoanswer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valrotec.AppConfig;

final class PstnCallClickListener implements android.view.View.OnClickListener
{

    final OutgoingCallChooser chooser;

    PstnCallClickListener(OutgoingCallChooser outgoingcallchooser)
    {
        chooser = outgoingcallchooser;
    }

    @Override
    public final void onClick(View view)
    {
        AppConfig.pstnCallPending = true;
        Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(Uri.parse((new StringBuilder("tel:")).append(AppConfig.dialNumber).toString()));
        chooser.startActivity(intent);
        chooser.finish();
    }

}
