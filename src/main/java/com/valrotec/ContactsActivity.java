/*
 * Shows the device's phone-number entries as a searchable list with a letter index. onCreate
 * builds the views, wires the item, index, search and add-contact listeners, adds a floating
 * letter overlay to the window, shows a progress dialog and posts loadRunnable 150 ms later.
 * loadContacts rebuilds allContacts from the contacts provider, puts a service-number entry first
 * when one is configured, replaces the list adapter and dismisses the dialog. filterContacts fills
 * filteredContacts from allContacts. onRestart reloads everything when AppConfig.contactsChanged
 * or needRefresh is set.
 */
package com.valrotec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrotec.contacts.MyLetterListView;
import com.valrotec.contacts.PinyinHelper;
import com.valrotec.contacts.PinyinToken;
import com.valrotec.contacts.ContactItem;
import com.mimi6267.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class ContactsActivity extends Activity {
	
	private String tag = "ContactsActivity";
	
	ListView contactsListView;
	private EditText searchEdit;
	  
	TextView overlayText;
	private BaseAdapter adapter;
	private MyLetterListView letterListView;
	
    private TextView centerText;//顶部文字
    private LinearLayout addContactLayout;//添加联系人按钮
	
	/**
	 * Holds every loaded entry, with the service entry first when present; cleared and refilled on
	 * each loadContacts call.
	 */
	List allContacts = new ArrayList();
	/**
	 * Search results; created empty in onCreate and refilled by filterContacts, which only reads
	 * allContacts.
	 */
	List filteredContacts;
	
	private ProgressDialog progressDialog;
	/**
	 * Columns read for each row by loadContacts; PHOTO_ID decides whether a photo is fetched, and
	 * CONTACT_ID rather than _ID builds the photo URI.
	 */
	private static final String[] contactProjection = new String[]{ContactsContract.CommonDataKinds.Phone._ID, 
		ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
		ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY, ContactsContract.CommonDataKinds.Phone.PHOTO_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
	Handler handler;
	HideLetterOverlayRunnable hideOverlayRunnable;
	String[] sections;
	HashMap sectionMap;
	/**
	 * When true, the next onRestart reloads the list even if AppConfig.contactsChanged is false;
	 * it is reset after the reload.
	 */
	boolean  needRefresh = false;
	
	// 取首字母作为索引，非字母时返回星号
	static String getSectionLetter(String s)
	{
		// Trims before taking the first character, so " bob" gives "B"; null, blank, or a first
		// character that is not an ASCII letter (a digit, for example) falls through to the fixed
		// marker below.
		if(s != null && s.trim().length() != 0)
		{
			String first = s.trim().substring(0, 1);
			if(Pattern.compile("^[A-Za-z]+$").matcher(first).matches())
			{
				return first.toUpperCase();
			}
		}
		return "\u2605";
	}
	
	final void loadContacts()
	{
		allContacts.clear();
		//客服电话
		if(AppConfig.serviceNumber != null && AppConfig.serviceNumber.length()>0)
		{
			ContactItem contacts = new ContactItem();
			contacts.setName("\u5ba2\u670d\u7535\u8bdd");
			contacts.setPinyin(getPinyin(contacts.getName()));
			contacts.setNumber(AppConfig.serviceNumber);
			allContacts.add(contacts);
		}
		
		//查询通讯录
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contactProjection, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY+" COLLATE LOCALIZED asc");
		// Hands the cursor's lifecycle to the activity, which is why it is not closed here.
		startManagingCursor(cursor);
		
		if(cursor != null && cursor.getCount() > 0)
		{
			ContentResolver cr = getContentResolver();
			for(int i = 0; i < cursor.getCount(); i++)
			{
				cursor.moveToPosition(i);
				String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
				String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				// Null names and sort keys become empty strings because getPinyin and the
				// lower-casing in filterContacts are applied to them.
				name = name == null?"":name;
				String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Strips dashes and spaces, so "138-0000 1111" becomes "13800001111"; a missing
                // number becomes an empty string.
                number = number!=null? number.replace("-", "").replace(" ", "") : "";
				String sortKey = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY)); 
				sortKey = sortKey == null?"":sortKey;
				Long photoId = cursor.getLong(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID));
			    Long contactid = cursor.getLong(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
			    
			    Bitmap contactIcon = null;
				// A photo is decoded only when the row has a positive photo id; the stream is
				// looked up by the aggregate contact id and closed afterwards, with close errors
				// ignored.
				if(photoId > 0)
				{
					Uri contactUri = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactid);
					InputStream input = Contacts.openContactPhotoInputStream(cr, contactUri);
					contactIcon = BitmapFactory.decodeStream(input);
					if (input != null) {
						try {
							input.close();
						} catch (IOException e) {
						}
					}
				}
				
				// contactId here is the phone row's _ID, while contactid (CONTACT_ID) served only
				// to locate the photo.
				ContactItem contact = new ContactItem(name, contactId, number, sortKey, getPinyin(name), contactIcon);
				allContacts.add(contact);
			}
				
			if(progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();
		}
		// A fresh adapter is installed even when the cursor was null or empty; the list then shows
		// only the service entry, if one was added.
		updateAdapter(allContacts);
		
		if(progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}
	
	// 按姓名、拼音或排序键筛选联系人
	static void filterContacts(ContactsActivity activity, CharSequence sequence)
	{
		// A null or empty query returns without clearing, so filteredContacts keeps its previous
		// results.
		if(sequence != null && activity.allContacts != null && sequence.length() != 0)
		{
			String query = sequence.toString().toLowerCase();
			activity.filteredContacts.clear();
			for(int i = 0; i < activity.allContacts.size(); i++)
			{
				ContactItem contact = (ContactItem)activity.allContacts.get(i);
				String name = contact.getName().toLowerCase();
				String pinyin = contact.getPinyin().toLowerCase();
				String sortKey = contact.getSortKey().toLowerCase();
				String plainSortKey = sortKey.replaceAll("-", "");
				String firstChar = Character.toString(query.charAt(0));
				// Matches when the lower-cased name or pinyin starts with the query, when the sort
				// key with dashes removed contains it anywhere, or when the sort key starts with
				// the query's first character and contains the whole query; for example, query
				// "zh" matches pinyin "zhangsan".
				if(name.startsWith(query) || pinyin.startsWith(query) || plainSortKey.contains(query) || sortKey.startsWith(firstChar) && sortKey.contains(query))
				{
					activity.filteredContacts.add(contact);
				}
			}
		}
	}
	
	final void updateAdapter(List contacts)
	{
		// Each call builds a new ContactsAdapter over the given list and replaces the previous
		// one, so adapter always refers to the list's current adapter.
		adapter = new ContactsAdapter(this, contacts);
		contactsListView.setAdapter(adapter);
	}
	
	private Runnable loadRunnable = new ContactsLoadRunnable(this);
	
	private static String getPinyin(String input)
	{
		if(input == null)
		{
			return null;
		} 
		else
		{
			// Tokens of type 2 contribute their target text and every other token its source text,
			// then the joined result is lower-cased; no tokens yields an empty string.
			ArrayList tokens = PinyinHelper.getInstance().getTokens(input);
			StringBuilder sb = new StringBuilder();
			if(tokens != null && tokens.size() > 0)
			{
				for(Iterator iterator = tokens.iterator(); iterator.hasNext(); )
				{
					PinyinToken token = (PinyinToken)iterator.next();
					if(2 == token.type) 
							sb.append(token.target);
					else 
						sb.append(token.source);
				}
			}

			return sb.toString().toLowerCase();
		}
	}
	
	public final void openDetail(String name, String number)
	{
		// A number equal to the number_private string resource only shows a toast; any other
		// number opens ContactDetail with name and number extras.
		if(number.equals(getString(R.string.number_private)))
		{
			  String regionServiceTip2 = getString(R.string.app_net_tip1);
			  Toast.makeText(this, regionServiceTip2, 3000).show();
		} 
		else
		{
			Bundle bundle = new Bundle();
		    bundle.putString("name", name);
		    bundle.putString("number", number);
		    Intent intent = new Intent();
		    intent.putExtras(bundle);
		    intent.setClass(this, ContactDetail.class);       
		    startActivity(intent);
		} 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts);
		
		contactsListView = (ListView)findViewById(R.id.contactsView);
		overlayText = (TextView)LayoutInflater.from(this).inflate(R.layout.overlay, null);
		searchEdit = (EditText)findViewById(R.id.ev_search);
		
		//头部
		centerText = (TextView)findViewById(R.id.index_center_tx);
		centerText.setVisibility(View.VISIBLE);
		centerText.setText(R.string.bar_txl);

		// 添加联系人按钮
        addContactLayout = (LinearLayout) findViewById(R.id.index_btn_ly);
        addContactLayout.setVisibility(View.VISIBLE);
        addContactLayout.setBackgroundResource(R.drawable.index_add_contact_selector);
		
		// The overlay is not focusable and not touchable, so the letter text floats above the list
		// without taking key or touch input from it.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, 
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager)getSystemService("window");
		// The overlay is added to the window manager directly rather than to the layout; onDestroy
		// removes it, so these two calls must stay paired.
		windowManager.addView(overlayText, params);
		letterListView = (MyLetterListView)findViewById(R.id.MyLetterListView01);
		filteredContacts = new ArrayList();
		handler = new Handler();
		hideOverlayRunnable = new HideLetterOverlayRunnable(this, (byte) 0);
		
		contactsListView.setOnItemClickListener(new ContactItemClickListener(this, (byte) 0));
		letterListView.setOnLetterChangedListener(new ContactIndexListener(this, (byte) 0));
		searchEdit.addTextChangedListener(new ContactSearchWatcher(this, (byte) 0));
		 // 添加联系人页面跳转
        addContactLayout.setOnClickListener(new AddContactClickListener(this,
                (byte) 0));
		
		handler = new Handler();
		// The dialog stays up until loadContacts dismisses it; posting with a 150 ms delay lets
		// onCreate return before loading starts.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.app_more_progress_tip), true);
		handler.postDelayed(loadRunnable, 150L);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		WindowManager windowManager = (WindowManager)getSystemService("window");
		windowManager.removeView(overlayText);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back does not finish this screen: it asks VIVOActivity's shared instance to switch to
		// the dial tab and consumes the key.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{		
			VIVOActivity.getInstance().showDialTab();
			return true;
		} else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	 
	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Reloads only when contacts are flagged as changed; both flags are then cleared so the
		// next restart skips the reload.
		if(AppConfig.contactsChanged || needRefresh)
		{
			loadContacts();
			adapter.notifyDataSetChanged();
			AppConfig.contactsChanged = false;
			needRefresh = false;
		}
			
	}
}
