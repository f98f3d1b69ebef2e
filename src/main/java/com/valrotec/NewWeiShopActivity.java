/*
 * Hosts a web page in a WebView. It loads the configured shop address with the current longitude
 * and latitude added as the jd and wd query parameters, and shows the configured title. Page,
 * chrome, download and click handling are delegated to helper objects built with this activity. A
 * JavaScript bridge is exposed as "demo". Back switches the host activity to its dial tab rather
 * than closing this one.
 */
package com.valrotec;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mimi6267.R;

public class NewWeiShopActivity extends Activity{
	
	WebView webView;
	ProgressBar progressBar;
	private ImageView backIcon;
	 TextView titleView;
	private TextView rightButton;
	/**
	 * Hidden, but still receives the URL that was loaded.
	 */
	TextView urlView;
	String logTag = "NewWeiShopActivity";
	private long lastBackPressTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		urlView = (TextView)this.findViewById(R.id.tv_wb_url);
		urlView.setVisibility(View.GONE);
		
		rightButton = (TextView)this.findViewById(R.id.iv_title_line_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new NewWeiShopLocateClickListener(this));
		
		webView = (WebView)this.findViewById(R.id.webView1);
		progressBar = (ProgressBar)this.findViewById(R.id.progressBar11);
		
		backIcon = (ImageView)this.findViewById(R.id.iv_title_left);
		backIcon.setImageResource(R.drawable.ic_back);
		titleView = (TextView)this.findViewById(R.id.tv_title);
		titleView.setText(AppConfig.weiShopTitle);
		
		//给WebView添加一个WebViewClient的监听器
		webView.setWebViewClient(new NewWeiShopWebViewClient(this));
		webView.setWebChromeClient(new NewWeiShopChromeClient(this));
		// webView 一些设置
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);  
        webView.getSettings().setJavaScriptEnabled(true);  
        // 给js配置一下代理对象 demo
        webView.addJavascriptInterface(new NewWeiShopRef(this), "demo");  
        webView.setDownloadListener(new NewWeiShopDownloadListener(this));
        
		if(AppConfig.weiShopUrl!=null&&AppConfig.weiShopUrl.length()>0){
			if(AppConfig.weiShopUrl.startsWith("http")){
				url = "";
				url = AppConfig.weiShopUrl + "?jd="+AppConfig.longitude+"&wd="+AppConfig.latitude;
				webView.loadUrl(url); 
				urlView.setText(url);
			}else{
				url = "";
				url = "https://"+AppConfig.weiShopUrl + "?jd="+AppConfig.longitude+"&wd="+AppConfig.latitude;
				webView.loadUrl(url); 
				urlView.setText(url);
			}
		}
		backIcon.setOnClickListener(new NewWeiShopBackClickListener(this));
		String longi = "经度 ："+AppConfig.longitude;
		String lati = "纬度 ："+AppConfig.latitude; 
	}  
	@Override
    protected void onDestroy() {
        super.onDestroy();
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retval = false;
		// Consumes Back and shows the host's dial tab, so WebView history is not navigated back.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			VIVOActivity.getInstance().showDialTab();
			retval = true;
		}else{
			retval = super.onKeyDown(keyCode, event);
		}
		return retval;
	}  
	
	private Handler handler = new Handler();
	/**
	 * The last URL built in onCreate, or empty when none was loaded.
	 */
	String url = "";

}
