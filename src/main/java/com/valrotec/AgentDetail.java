/*
 * Shows one agent information page chosen by the integer "TYPE" extra. Values 1, 2 and 3 each
 * select a title and message string, and page 3 formats AppConfig.softId into its message. The
 * right title button is hidden and the back button is wired to AgentDetailCloseListener.
 */
package com.valrotec;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mimi6267.R;

public class AgentDetail extends Activity {

	String message ;
	String title ;
	int type;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.agent_detail);
		// A missing extra defaults to 1, the first page.
		type=this.getIntent().getIntExtra("TYPE", 1);
		// Any value other than 1 to 3 matches no case and leaves title and message null.
		switch(type){
		case 1:title = getString(R.string.agent_fangfa);message = getString(R.string.agent_fangfa_msg);break;
		case 2:title = getString(R.string.agent_zhengce);message = getString(R.string.agent_zhengce_msg);break;
		// softId is supplied for three format arguments. String.format ignores extra arguments but
		// throws if the pattern refers to more than it is given.
		case 3:title = getString(R.string.agent_zhuce);message = String.format(getString(R.string.agent_zhuce_msg), AppConfig.softId,AppConfig.softId,AppConfig.softId);break;
		}

		// For an unknown type the text views keep whatever the layout gave them.
		if((title!=null)&&(message!=null)){
			((TextView) findViewById(R.id.app_title_center)).setText(title);
			((TextView) findViewById(R.id.agent_msg)).setText(message);
		}
		findViewById(R.id.title_btn4).setVisibility(View.INVISIBLE);
		Button backButton = (Button) findViewById(R.id.title_btn1);
		backButton.setText(R.string.app_back_tip);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new AgentDetailCloseListener(this));

	}

}
