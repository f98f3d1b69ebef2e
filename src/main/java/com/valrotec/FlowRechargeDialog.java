package com.valrotec;

import android.content.Context;
import android.widget.TextView;

import com.mimi6267.R;
import com.valrotec.utils.FlowChargeDialog;

/** The flow recharge confirmation: the bound number and its carrier; OK posts the card to card-pay. */
final class FlowRechargeDialog extends FlowChargeDialog {
	FlowRechargeDialog(Context context, ChongZhiActivity activity) {
		super(context);
		this.activity = activity;
	}

	public final void showInfo(TextView numberText, TextView operatorText) {
		numberText.setText(AppConfig.mobile);
		operatorText.setText(this.activity.carrier);
	}

	public final void onButtonClicked(int buttonId) {
		if (buttonId == R.id.flowcharge_dialog_ok) {
			dismiss();
			ChongZhiActivity.submitCardPay(this.activity);
		}
	}

	final ChongZhiActivity activity;
}
