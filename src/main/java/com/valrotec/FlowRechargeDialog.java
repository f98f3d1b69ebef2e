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

	public final void showInfo(TextView tv_num, TextView tv_op) {
		tv_num.setText(AppConfig.mobile);
		tv_op.setText(this.activity.carrier);
	}

	public final void onButtonClicked(int buttonId) {
		if (buttonId == R.id.flowcharge_dialog_ok) {
			dismiss();
			ChongZhiActivity.submitCardPay(this.activity);
		}
	}

	final ChongZhiActivity activity;
}
