/*
 * Shows the recent call log collapsed to one row per number, a dial pad that feeds key events into
 * inputEdit, and the account balance. loadCallLog rebuilds callLogs and the list adapter; it runs
 * on create, on restart and after deletions from the context menu. queryBalance posts an XML
 * request through RequestTask, and onResult writes the returned balance to AppConfig and the
 * header. A Timer runs LatestPollTask every 500 ms while the screen is active. Polling starts in
 * onCreate, stops in onPause and onDestroy, and restarts in onResume only after a pause.
 */
package com.valrotec;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrotec.net.RequestTask;
import com.valrotec.net.ResultCallback;
import com.valrotec.setting.XmlUtil;
import com.mimi6267.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LatestActivity extends ListActivity implements View.OnClickListener, ResultCallback{
	/**
	 * Set in onCreate to the most recently created instance.
	 */
	public static LatestActivity instance = null;
	private static final String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone._ID, 
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY, ContactsContract.CommonDataKinds.Phone.PHOTO_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

	TextView leftText;
	TextView centerText;//顶部文字
	LinearLayout bottomLayout;
	
	TextView balanceText;//余额
	Button leftButton;//左边按钮
	ImageView balanceIcon;//余额小图标
	
	/**
	 * Replaced by a new adapter on every loadCallLog call.
	 */
	CallLogAdapter adapter = null;
	// 完整的通话记录
	ArrayList callLogs = new ArrayList();
	// 通话记录
	ArrayList recentRecords = new ArrayList();
	// 0 为最近记录模式
	private int displayMode = 0;

	// 定时刷新通话记录
 	private Timer refreshTimer = null;
 	Handler handler;
 	EditText inputEdit = null;
 	
 	ArrayList pendingRecords = new ArrayList();

 	/**
 	 * Set to 1 by onPause so the next onResume restarts polling; it is 0 on the first resume,
 	 * which avoids scheduling again right after onCreate started polling.
 	 */
 	private int reloadFlag = 0;//重读通话记录标识
 	private TimerTask refreshTask = null;
 	private boolean resumed = false;
 	private ArrayList tempRecords = new ArrayList();
	
    /**
     * Creates the timer and task lazily and schedules the task at once with a 500 ms period.
     * java.util.Timer rejects a task that was already scheduled or cancelled, which is why
     * stopRefresh nulls both fields and the reloadFlag check keeps this from running twice without
     * a stop in between.
     */
    private void startRefresh()
    {
    	if(refreshTimer == null)
    	{
    		refreshTimer = new Timer();
    	}
    	
    	if (refreshTask == null)
    	{
    		refreshTask = new LatestPollTask(this);
    	}
    	
    	if(refreshTimer != null && refreshTask != null)
    	{
    		refreshTimer.schedule(refreshTask, 0L, 500L);
    	}
    }
	
    /**
     * Sends a synthetic key-down to inputEdit, then drops the last character of
     * AppConfig.dialNumber when it is not empty; for example, "1234" becomes "123".
     */
    private void sendKey(int keyCode) {
        KeyEvent ev = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        inputEdit.onKeyDown(keyCode, ev);
        
        if (AppConfig.dialNumber.length() > 0)
        	  AppConfig.dialNumber = AppConfig.dialNumber.substring(0, AppConfig.dialNumber.length() - 1);
    }
    
    void loadCallLog(String filter)
    {
    	callLogs.clear();

    	String[] fields = new String[]{"date", "number", "name", "type"};
    	// Reads date, number, name and type newest first, so the row kept for each number is its
    	// latest call.
    	Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, fields, filter, null, "date DESC");

    	startManagingCursor(cursor);

      for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			CallRecord record = new CallRecord();

			// Dashes and spaces are stripped before the length check; numbers still shorter than 3
			// characters are skipped.
			String number = cursor.getString(1).replace("-", "").replace(" ", "");

			if (number.length() < 3) {
				continue;
			}

			record.number = number;
			record.name = cursor.getString(2);
			record.date = cursor.getString(0);
			record.type = cursor.getString(3);
			
			// Only an empty or missing name sets inPhone to 0; otherwise inPhone is left as the
			// new record set it.
			if (record.name == null || record.name.equals(""))
					record.inPhone = 0;

			AppConfig.formatNumber(number);
			boolean add = true;

			// Deduplicates by exact stripped number: if the number is already listed, the earlier,
			// newer record's count goes up by one and this row is dropped. With three calls to one
			// number, one row remains and its count rises twice.
			for (int k = 0; k < callLogs.size(); k++) {
				add = true;
				CallRecord item = (CallRecord) callLogs.get(k);

				if (item.number.equals(number)) {
					add = false;
					item.count = ((CallRecord) callLogs.get(k)).count + 1;
					break;
				}
			}

			if (add) {
				callLogs.add(record);
			}
		}
    	
    	adapter = new CallLogAdapter(callLogs, this);
    	setListAdapter(adapter);
    }

  private void stopRefresh()
  {
  	// Cancels and nulls both timer and task so that startRefresh builds fresh ones; a cancelled
  	// Timer or TimerTask cannot be scheduled again.
  	if(this.refreshTimer != null)
  	{
  			this.refreshTimer.cancel();
  			this.refreshTimer = null;
  	}

  		if(this.refreshTask != null)
  		{
  			this.refreshTask.cancel();
  			this.refreshTask = null;
  		}
   }
   
   private void openCallLogDetail(String phone, int inPhone)
   {
   	 // A number equal to the number_private string resource only gets a toast; any other number
   	 // opens CallLogDetail with number and inphone extras.
   	 if(phone.equals(getString(R.string.number_private)))
   	 {
   			String regionServiceTip2 = this.getString(R.string.app_net_tip1);
   			Toast.makeText(this.getApplicationContext(), regionServiceTip2, 3000).show();
   	 }else
   	 {
   			Intent intent = new Intent();
   			intent.setClass(this, CallLogDetail.class);
   			intent.putExtra("number", phone);
   			intent.putExtra("inphone", inPhone);
   			startActivity(intent);
   	 }
   }
   
   private void queryBalance()
   {
   	String url = AppConfig.getBalanceUrl();
   	// The request body carries AppConfig.account and AppConfig.mobile as raw text between the
   	// account and msisdn tags.
   	String parm = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" 
   			      + "<request>"
   			      + "<account>"
   			      + AppConfig.account
   			      + "</account><msisdn>"
   			      + AppConfig.mobile
   			      + "</msisdn></request>";
   	  // This activity receives the result; method id 0 is passed along, and onResult does not
   	  // check it.
   	  RequestTask rt = new RequestTask(this, url, parm, "POST", this, 0);
   	  rt.execute(url);
   }
   
    @Override
    public final void onResult(String result, int method)
  	{
  		// Null or empty responses are ignored, leaving the last shown balance in place.
  		if(result == null || result.length() == 0) 
  		{
  			return;
  		}
  		else
  		{
  			XmlUtil xmlUtil = new XmlUtil();
  			String RetMsg = "";
  			RetMsg = xmlUtil.extractRetField(result, "code");
  			
  			// Only a code field of "0" updates the balance; any other code leaves
  			// AppConfig.balance and the header unchanged.
  			if(RetMsg.equals("0"))//返回正常
  			{
  				AppConfig.balance = xmlUtil.extractRetField(result, "balance");
  				String balance = AppConfig.balance + this.getString(R.string.balance_20);
  				balanceText.setText(balance);
  			}
  		}
  	}
  
	@Override
	public void onClick(View v)
	{
		// The digit, star, hash and delete buttons all go through sendKey; the call and add
		// buttons and the header balance area have their own branches.
		switch(v.getId())
    	{
		  case R.id.popup_key_btn1:
           sendKey(KeyEvent.KEYCODE_1);
          break;
          
      case R.id.popup_key_btn2:
           sendKey(KeyEvent.KEYCODE_2);
          break;
          
      case R.id.popup_key_btn3:
           sendKey(KeyEvent.KEYCODE_3);
          break;
          
      case R.id.popup_key_btn4:
           sendKey(KeyEvent.KEYCODE_4);
          break;
          
      case R.id.popup_key_btn5:
          sendKey(KeyEvent.KEYCODE_5);
         break;
         
      case R.id.popup_key_btn6:
          sendKey(KeyEvent.KEYCODE_6);
          break;
          
      case R.id.popup_key_btn7:
          sendKey(KeyEvent.KEYCODE_7);
         break;
         
      case R.id.popup_key_btn8:
          sendKey(KeyEvent.KEYCODE_8);
          break;
          
      case R.id.popup_key_btn9:
          sendKey(KeyEvent.KEYCODE_9);
         break;
         
      case R.id.popup_key_btn0:
          sendKey(KeyEvent.KEYCODE_0);
          break;
          
      case R.id.popup_key_btn_star:
          sendKey(KeyEvent.KEYCODE_STAR);
         break;
         
      case R.id.popup_key_btn_hash:
          sendKey(KeyEvent.KEYCODE_POUND);
          break;
          
    case R.id.latest_sd_del:
          sendKey(KeyEvent.KEYCODE_DEL);
          break;
          
    case R.id.popup_key_btn_call:
    {
          // An empty input shows a tip instead of dialing.
          if (inputEdit.getText() != null && !inputEdit.getText().toString().equals(""))
          {
          	  // 保存要显示的发起呼叫的电话号码
          	  // 保存当前拨打的电话对应的联系人名称
          	  String number = inputEdit.getText().toString();
          	
          	  if (number != null)
          	  {	  
          	  	  AppConfig.dialNumber = number;
          	  	  
          	      // Finds the contact name by comparing the typed number with each recent record's
          	      // formatted number, stripped of dashes and spaces; the first match sets
          	      // AppConfig.callName.
          	      for (int i = 0; i < recentRecords.size(); i++)
          	      {
          	      	  CallRecord record = (CallRecord)recentRecords.get(i);
          	      	  String callrecord = AppConfig.formatNumber(record.number);
          	      	  callrecord = callrecord.replace("-", "").replace(" ", "");
          	      	
          	      	  if (number.equals(callrecord))
          	      	  {
          	      	  	AppConfig.callName = record.name;
          	      	  	break;
          	      	  }
          	      }
          	  }
          	     
          	  // Without a bound mobile number the call screen is not opened; the input is cleared
          	  // in both cases.
          	  if (AppConfig.mobile.length() == 0)
          	  {
          	  	Toast.makeText(this, R.string.app_tip_bangding, 3000).show();
          	  }else
		          {  
		          		Intent intent = new Intent();
						        intent.setClass(this, CallWaitActivity.class);
						        this.startActivity(intent);
		          }
		          
		          inputEdit.setText("");
          }else
          {
          	  Toast.makeText(this, R.string.app_msg_phone_number_1, 3000).show();
          }
      }
      break;
        
    case R.id.popup_key_btn_add:
        // 将拨号键盘中的号码传送到添加联系人页面
        if (inputEdit.getText() != null && !inputEdit.getText().toString().equals(""))
        {
        	String enterNumber = inputEdit.getText().toString();
        	// Opens the system insert-contact screen with the typed number in the phone extra;
        	// nothing happens when the input is empty.
        	Intent intent = new Intent("android.intent.action.INSERT", ContactsContract.Contacts.CONTENT_URI);
			    intent.putExtra("phone", enterNumber);
			    this.startActivity(intent);
        }
        break;
      
      case R.id.index_btn_ly:
            queryBalance();
            break;
    		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		String number;
		
		AdapterView.AdapterContextMenuInfo menuInfo;
		CallRecord entry;
		  // Menu info that is not an AdapterContextMenuInfo, or a missing list entry, returns
		  // false without acting.
		  try
			{
				menuInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
			  
			  entry = (CallRecord)this.getListAdapter().getItem(menuInfo.position);
			  
			  if(entry == null)
			   {
				  return false;
			  }
			}catch(ClassCastException e)
			{
				e.printStackTrace();
				return false;
		}
		
		switch(item.getItemId())
		{
		 // Ids 1 and 2 match the entries added in onCreateContextMenu: 1 deletes every call for
		 // the selected number, and 2 asks for confirmation before clearing the whole log.
		 case 1:
				number = entry.number;
				if(number != null && number.length() > 0)
				{
					// On success the list is rebuilt from the provider; on failure it is left as
					// it is.
					boolean result = CallLogHelper.deleteCallLogByNumber(this, number);
					
					if(result)
					{
						String callLogRemoved = this.getString(R.string.callLog_delete_success);
						Toast.makeText(this.getApplicationContext(), callLogRemoved, 3000).show();
						loadCallLog("");
					}else
					{
						String deleteCallLogFail = this.getString(R.string.callLog_delete_fail);
						Toast.makeText(this.getApplicationContext(), deleteCallLogFail, 3000).show();
					}
					return false;
				} 
				return false;
		   case 2:
			    new AlertDialog.Builder(this)
			    .setTitle(R.string.callLog_delDialog_title)
			    .setMessage(R.string.callLog_delDialog_message)
			    .setPositiveButton(
			    		R.string.callLog_delDialog_yes, new DialogInterface.OnClickListener()
			    		{ 
					       public void onClick(DialogInterface dialog, int whichButton) 
					       { 
					    	  CallLogHelper.clearCallLog(LatestActivity.this);
					    	  
					    	  String callLogRemoved = LatestActivity.this.getString(R.string.callLog_delete_success);
							  Toast.makeText(LatestActivity.this.getApplicationContext(), callLogRemoved, 3000).show();
					    	  loadCallLog("");
					       } 
			    		})
			    .setNegativeButton(R.string.callLog_delDialog_no, null).show();
			    return true;
		   default: 
			 return false;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.latest);
		
		 getApplicationContext();
	   // AppConfig is initialised before the call log, the balance text and the bound-number
	   // checks read its fields.
	   AppConfig.init(this);
		
		 instance = this;
		 
		 loadCallLog("");
		 registerForContextMenu(getListView());
		 
		 //头部
		 leftText = (TextView)findViewById(R.id.index_left_tx);
		 leftText.setVisibility(View.GONE);
     
		 centerText = (TextView)findViewById(R.id.index_center_tx);
		 centerText.setVisibility(View.VISIBLE);
		 
		 bottomLayout = (LinearLayout)findViewById(R.id.index_btn_ly);
		 bottomLayout.setVisibility(View.VISIBLE);
		 bottomLayout.setOnClickListener(this);
		 
	   centerText.setText(R.string.bar_zjth);
	   
	   String balance = AppConfig.balance + getString(R.string.balance_20);
	   balanceText = (TextView)findViewById(R.id.index_btn_tx);
	   balanceText.setText(balance);
	    
	   balanceIcon = (ImageView)findViewById(R.id.index_btn_img);
	   balanceIcon.setBackgroundResource(R.drawable.more_balance_inquiry);
	   
	   leftButton = (Button)findViewById(R.id.index_left_img);
		 leftButton.setVisibility(View.VISIBLE);
	  
		 handler = new LatestHandler(this);
     startRefresh();
     
     if(AppConfig.mobile.length() > 0)//绑定
     {
     	 // The balance is fetched at start only when a mobile number is bound and getNetworkType
     	 // returns 3; otherwise the header shows the stored AppConfig.balance.
     	 if(AppConfig.getNetworkType(this) == 3)
     	 {
     			queryBalance();
     	 }
     }
	}
	  
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) { 
        menu.add(0, 1, 0, getString(R.string.callLog_delete_entry)); 
        menu.add(0, 2, 0, getString(R.string.callLog_delete_all)); 
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRefresh();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Sets AppConfig.callName from the tapped record before opening its detail.
        CallRecord record = (CallRecord)l.getAdapter().getItem(position);
        String phone = record.number;
        
        AppConfig.callName = record.name;

        if (displayMode == 0)
        {
            if(phone!=null)
              openCallLogDetail(phone, record.inPhone);
        }else
        {
            if(phone!=null)
        	      openCallLogDetail(phone, 1);
        }
    }
	
    @Override
    protected void onPause() 
    {
        super.onPause();

        stopRefresh();

        reloadFlag = 1;
    }
    
  	@Override
    protected void onRestart() 
  	{
  	  super.onRestart();
  	  // Reloads the log on return so that calls made in the meantime appear.
  	  loadCallLog("");
    }
  	
	@Override
	protected void onResume()
	{
		super.onResume();
		resumed = true;

		if (reloadFlag > 0) {
			startRefresh();
			reloadFlag = 0;
		}
    //加载余额
		String balance = AppConfig.balance + this.getString(R.string.balance_20);
		// Refreshes the header from AppConfig.balance, which onResult may have updated.
		balanceText.setText(balance);
	}
}
