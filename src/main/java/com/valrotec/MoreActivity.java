/*
 * Builds the "more" screen: four rounded lists, each filled from a pair of string and image
 * resource arrays, with item clicks handed to listener objects that receive this activity. It also
 * runs the app-update flow. checkUpdate posts an XML version request with requestMode set to 1.
 * onResult parses the reply and may store updateUrl and ask the user to confirm. downloadApk then
 * sets requestMode to 2 and downloads the package, reporting progress to onProgress. The mode-2
 * result is the saved file, which is handed to the installer. requestMode, dialog, progressBar and
 * updateUrl are the state these steps share.
 */
package com.valrotec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.valrotec.net.ApkDownloadTask;
import com.valrotec.net.ProgressCallback;
import com.valrotec.net.ResultCallback;
import com.valrotec.net.RequestTask;
import com.valrotec.setting.XmlUtil;
import com.valrotec.storage.MsgDbHelper;
import com.valrotec.utils.FileCleaner;
import com.mimi6267.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreActivity extends Activity implements ResultCallback,ProgressCallback {
	private TextView indexCenterText;
	private TextView indexButtonText; 
	private LinearLayout indexButtonLayout; 
	private LinearLayout moreOtherLayout;
	private CornerListView moreList1;
	private CornerListView moreList2;
	private CornerListView moreList3;
	private CornerListView moreList5;
	/**
	 * Assigned only by showDownloadDialog, so that dialog must be created before the download task
	 * reports progress to onProgress.
	 */
	ProgressBar progressBar;
	/**
	 * Holds whichever dialog is currently up, the check spinner or the download dialog, so
	 * onResult can dismiss it in either mode.
	 */
	AlertDialog dialog;
	private long lastBackPressTime = 0;
	
	/**
	 * Each image array is read in parallel with the string array of the same number, so it must be
	 * at least as long. The 5_1 variants differ from 5 only in their last entry.
	 */
	int[] imageModel1={R.drawable.more_new_info,R.drawable.more_make_moeny,R.drawable.more_share};
	int[] imageModel2={R.drawable.more_balance_inquiry,R.drawable.more_bindcall,R.drawable.more_calldisp,R.drawable.more_tariff};
	int[] imageModel3={R.drawable.more_hotline};
	int[] imageModel5={R.drawable.more_tariff,R.drawable.more_upgrade,R.drawable.more_official_website,R.drawable.more_about,R.drawable.more_help,R.drawable.more_calldisp};
	int[] imageModel5_1={R.drawable.more_tariff,R.drawable.more_upgrade,R.drawable.more_official_website,R.drawable.more_about,R.drawable.more_help,R.drawable.more_about};
	
	int[] stringModel1={R.string.more_title_1,R.string.more_title_2,R.string.more_title_17};
	int[] stringModel2={R.string.more_title_3,R.string.more_title_6,R.string.more_title_15,R.string.more_clean};
	int[] stringModel3={R.string.more_hjsz};
	int[] stringModel5={R.string.more_title_8,R.string.more_title_11,R.string.more_title_10,R.string.more_title_13,R.string.more_title_14,R.string.more_title_18};
	int[] stringModel5_1={R.string.more_title_8,R.string.more_title_11,R.string.more_title_10,R.string.more_title_13,R.string.more_title_14,R.string.more_title_19};
	
	/**
	 * Builds one map per row, keyed "title" and "img" and bound to R.id.title and R.id.img in
	 * more_list_item. Titles are resolved to text here, and an empty string array yields an empty
	 * list.
	 */
	private SimpleAdapter buildAdapter(int[] _modelString,int[] _modelImage){
		List<HashMap<String,Object>> listitems=new ArrayList<HashMap<String,Object>>();
		for(int i=0;i<_modelString.length;i++){
			HashMap<String,Object> map=new HashMap<String,Object>();
			map.put("title", getApplicationContext().getString(_modelString[i]));
			map.put("img", _modelImage[i]);
			listitems.add(map);
		}
		SimpleAdapter adapter=new SimpleAdapter(this,listitems,R.layout.more_list_item,
				new String[]{"title","img"},new int[]{R.id.title,R.id.img});
		return adapter;
		
	}
	
	// 清除本地保存的用户数据和缓存
	static void clearUserData(MoreActivity activity){
		new FileCleaner();
		AppConfig.mobile = "";
		AppConfig.password = "";
		AppConfig.cert = "";
		AppConfig.saveConfig(activity);
		// Credentials are blanked and saved before any files are removed. If either clearing step
		// throws, the method returns with no toast.
		try {
			FileCleaner.clearFiles(activity);
			FileCleaner.clearDatabases(activity);
		} catch (Exception e) {
			return;
		}
		// The toast is shown only while the activity is not finishing.
		if(!activity.isFinishing()){
			Toast.makeText(activity, R.string.more_clean_suc, Toast.LENGTH_SHORT).show();
		}
	}
	
	static void checkUpdate(MoreActivity activity){
		// The dialog is created non-cancelable and then made cancelable, so Back can close the
		// spinner. The request is not cancelled by that.
		activity.dialog = ProgressDialog.show(activity, activity.getString(R.string.app_progress_title), 
				activity.getString(R.string.app_progress_tip), true, false);
		activity.dialog.setCancelable(true);
		// Set before the task starts so onResult takes the update-check branch. Example body for
		// version "2.1" and softId "8":
		// <request><version>2.1</version><platform>Android</platform><mcid>8</mcid></request>.
		activity.requestMode = 1;
		String url = AppConfig.getUpdateUrl();
		String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><request><version>"+AppConfig.appVersion
				+"</version><platform>Android</platform><mcid>"+AppConfig.softId+"</mcid></request>";
		new RequestTask(activity, url, body, "POST", activity, 1).execute(new String[0]);
		Log.i("MoreActivity", "checkUpdateAPK = "+body);
	}
	
	/**
	 * Replaces the shared dialog with a progress-bar dialog that has no buttons. onResult
	 * dismisses it when the download ends.
	 */
	static void showDownloadDialog(MoreActivity activity){
		View view = LayoutInflater.from(activity).inflate(R.layout.update_probar, null);
		activity.progressBar = (ProgressBar)view.findViewById(R.id.progressBar1);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.updateing).setView(view);
		activity.dialog = builder.create();
		activity.dialog.show();
	}
	
	static void downloadApk(MoreActivity activity){
		// The mode is switched to 2 even when updateUrl is empty, but no download starts in that
		// case.
		activity.requestMode = 2;
		if(activity.updateUrl.length()>0){
			new ApkDownloadTask(activity, activity.updateUrl, activity, activity, 2).execute(new String[0]);
		}
	}
	
	@Override
	public final void onProgress(int progressVal) {
		// The value goes straight to the bar, so its meaning depends on the bar's max (100 unless
		// the layout sets another).
		progressBar.setProgress(progressVal);
	}
	/**
	 * 0 means no request, 1 an update check and 2 an APK download. onResult branches on this
	 * value, not on requestCode.
	 */
	int requestMode = 0;
	@Override
	public final void onResult(String ret, int requestCode) {
		if(requestMode==1){
			if(dialog!=null)dialog.dismiss();
			// An empty or null reply gets the same toast as code "-1". Code "0" means an update
			// exists, and any other code only closes the spinner.
			if(ret==null||ret.length()==0){
				Toast.makeText(MoreActivity.this, R.string.app_update_tip1, 3000).show();
			}
			else{
				XmlUtil xml=new XmlUtil();
				String lastVersion = xml.extractRetField(ret, "code");
				if(lastVersion!=null&&lastVersion.equals("-1")){
					Toast.makeText(MoreActivity.this, R.string.app_update_tip1, 3000).show();
				}else if(lastVersion!=null&&lastVersion.equals("0")){
					updateUrl = xml.extractRetField(ret, "url");
					new AlertDialog.Builder(MoreActivity.this).setTitle(R.string.soft_update_tip)
					.setMessage(R.string.soft_update_msg)
					.setPositiveButton(R.string.update_yes, new MoreUpdateConfirmListener(this))
					.setNegativeButton(R.string.update_no, new MoreUpdateCancelListener(this))
					.show();
				}
			}
		}
		// In this mode ret is the path of the downloaded APK, and null means the download produced
		// no file. The package-archive MIME type hands the file to the system installer.
		if(requestMode==2){
			if(dialog!=null)dialog.dismiss();
			if(ret==null)return;
			String apkName = ret;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(apkName)), "application/vnd.android.package-archive");
			startActivity(intent);
		}
	}
	/**
	 * Filled from the "url" field of a code-"0" update reply and read by downloadApk.
	 */
	String updateUrl = "";
	/**
	 * Receives the "string" column of the first row returned for message type 10, or stays empty
	 * if there is none.
	 */
	String lastMessage="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		indexCenterText=(TextView)findViewById(R.id.index_center_tx);
		indexCenterText.setVisibility(View.VISIBLE);
		indexCenterText.setText(R.string.bar_more);
		
		indexButtonText = (TextView)findViewById(R.id.index_btn_tx);
		indexButtonText.setVisibility(View.VISIBLE);
		indexButtonText.setText(R.string.index_call_kf);
		indexButtonLayout = (LinearLayout)findViewById(R.id.index_btn_ly);
		// The customer-service button shows only for a number longer than 7 characters. For
		// example, "4001234567" is shown and "12345" is hidden. A GONE view gets no clicks even
		// though the listener is attached.
		if(AppConfig.serviceNumber!=null&&AppConfig.serviceNumber.length()>7){
			indexButtonLayout.setVisibility(View.VISIBLE);
		}else{
			indexButtonLayout.setVisibility(View.GONE);
		}
		indexButtonLayout.setOnClickListener(new MoreCallClickListener(this));
		
		moreOtherLayout = (LinearLayout)findViewById(R.id.more_other);
		
		moreList1=(CornerListView)findViewById(R.id.more_list1);
		 moreList1.setAdapter(buildAdapter(stringModel1, imageModel1));
		 moreList1.setOnItemClickListener(new MoreShareItemClickListener(this));
		 moreList2=(CornerListView)findViewById(R.id.more_list2);
		 moreList2.setAdapter(buildAdapter(stringModel2, imageModel2));
		 moreList2.setOnItemClickListener(new MoreAccountItemClickListener(this));
		 
		 moreList3=(CornerListView)findViewById(R.id.more_list3);
		 moreList3.setAdapter(buildAdapter(stringModel3, imageModel3));
		 moreList3.setOnItemClickListener(new MoreCallSettingItemClickListener(this));
		 
		 moreList5=(CornerListView)findViewById(R.id.more_list5);
		 // A non-empty agentState other than "0" selects the 5_1 menu, whose last row uses
		 // title_19 with the about icon.
		 if(!AppConfig.agentState.equals("0")&&AppConfig.agentState.length()!=0){
			 moreList5.setAdapter(buildAdapter(stringModel5_1, imageModel5_1));
		 }else{
			 moreList5.setAdapter(buildAdapter(stringModel5, imageModel5));
		 }
		moreList5.setOnItemClickListener(new MoreMenuItemClickListener(this));
		
		MsgDbHelper dbHelper = new MsgDbHelper(this,"msg_db");
		Cursor cursor = dbHelper.queryMessages(10);
		if(cursor!=null&&cursor.getCount()>0){
			cursor.moveToFirst();
			lastMessage = cursor.getString(cursor.getColumnIndex("string"));
		}
		cursor.close();
		dbHelper.close();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retval = false;
		// Back does not finish this activity. It switches the host activity's singleton to its
		// dial tab and consumes the key.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			VIVOActivity.getInstance().showDialTab();
			retval = true;
		}else{
			retval = super.onKeyDown(keyCode, event);
		}
		return retval;
	}

}
