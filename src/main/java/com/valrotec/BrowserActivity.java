/*
 * Opens the URL passed in the "url" extra in an in-app WebView with JavaScript, DOM storage and
 * zoom enabled. BrowserWebViewClient keeps followed links inside the same WebView, and
 * BrowserChromeClient drives the progress bar and copies each page title into the header. The back
 * key walks the WebView history before it closes the activity.
 */
package com.valrotec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mimi6267.R;

public class BrowserActivity extends Activity  {
	WebView webView;
	ProgressBar progressBar;
	private ImageView backIcon;
	private ImageView closeIcon;
	private TextView titleText;
	private String url;
	private String logTag = "WeishopActivity";
	private long lastKeyTime = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		Intent intent = this.getIntent();
		if(intent==null){
			finish();
		}else{
			url = intent.getStringExtra("url");
			if(url==null){
				finish();
			}
		}
		webView = (WebView) findViewById(R.id.webView1);
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar11);
		backIcon = (ImageView) findViewById(R.id.iv_title_left);
		backIcon.setImageResource(R.drawable.ic_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("");
		webView.setWebViewClient(new BrowserWebViewClient());
		webView.setWebChromeClient(new BrowserChromeClient());
		webView.getSettings().setSupportZoom(true);  
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true); // 允许js脚本执行  
		webView.loadUrl(url);
		
		backIcon.setOnClickListener(new BrowserBackListener(this));
		
		
		TextView rightButton=(TextView) this.findViewById(R.id.iv_title_line_right);
		rightButton.setVisibility(View.VISIBLE);
		
		closeIcon = (ImageView) findViewById(R.id.iv_title_right);
		closeIcon.setImageResource(R.drawable.ic_close);
		closeIcon.setVisibility(View.VISIBLE);
		closeIcon.setOnClickListener(new BrowserCloseListener(this));
	}
	
	private class BrowserWebViewClient extends WebViewClient {
		/**
		 * Loading the URL here and returning true keeps navigation inside this WebView instead of
		 * handing the link to another app.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			view.loadUrl(url);
			return true;
		}
	}
	
	private class BrowserChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The bar is hidden at 100 and shown again at any lower value, so it reappears for
			// each new page load.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);//加载完网页进度条消失
			
			} else {
				progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
				progressBar.setProgress(newProgress);//设置进度值
				
			}
		}
		
		@Override
		public void onReceivedTitle(WebView view, String title) {
			// The header text follows the loaded document's title.
			titleText.setText(title);
		}

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With history available, back goes one page back and consumes the key; without history,
		// the activity finishes and the key still reaches the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
