/*
 * Abstract confirmation dialog built from the flowcharge_dialog layout. During onCreate the
 * subclass fills the number and operator views through showInfo, then both buttons are wired to
 * onClick, which dismisses on cancel and passes any other button id to onButtonClicked. The window
 * is then sized from the screen dimensions held in AppConfig.
 */
package com.valrotec.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valrotec.AppConfig;
import com.mimi6267.R;

public abstract class FlowChargeDialog extends AlertDialog implements
		android.view.View.OnClickListener {
	private TextView messageText;
	private TextView numberText;
	private TextView introTitleText;
	private TextView operatorText;
	private Button cancelButton;
	private Button okButton;

	protected FlowChargeDialog(Context context) {
		super(context);
	}

	/**
	 * Called once from onCreate, after the views are looked up and before the buttons are wired.
	 */
	public abstract void showInfo(TextView tv_num, TextView tv_op);

	public abstract void onButtonClicked(int buttonId);

	public void onClick(View v) {
		if (v.getId() == R.id.flowcharge_dialog_cancel) {
			this.dismiss();
		} else {
			onButtonClicked(v.getId());
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flowcharge_dialog);

		numberText = (TextView) this.findViewById(R.id.flowcharge_tv_num);
		messageText = (TextView) this.findViewById(R.id.flowcharge_tv_msg);
		introTitleText = (TextView) this
				.findViewById(R.id.flowcharge_tv_intro_title);
		operatorText = (TextView) this.findViewById(R.id.flowcharge_operator);
		showInfo(numberText, operatorText);

		cancelButton = (Button) this.findViewById(R.id.flowcharge_dialog_cancel);
		okButton = (Button) this.findViewById(R.id.flowcharge_dialog_ok);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);

		// The size is applied after setContentView through the window attributes; a 1080 by 1920
		// screen gives 810 by 960 pixels, the casts dropping any fraction.
		Window window = this.getWindow();
		int width = (int) (AppConfig.screenWidth * 0.75);
		int height = (int) (AppConfig.screenHeight * 0.5);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = width;
		params.height = height;
		window.setAttributes(params);
	}
}
