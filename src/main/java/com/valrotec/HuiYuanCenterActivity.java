/*
 * Hosts a WebView that opens the vipcenter page under AppConfig.providerUrl with JavaScript, DOM
 * storage and zoom enabled. The back key first walks back through the page history. Once there is
 * no history left, a second press within 3 seconds finishes VIVOActivity's shared instance.
 */
package com.valrotec;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mimi6267.R;

public class HuiYuanCenterActivity extends Activity{
	private String tag = "WeishopActivity";
	
	WebView webView;
    ProgressBar progressBar;
    private ImageView backButton;      // 后退
    private TextView titleText;        // 标题
    
    /**
     * Zero until the first exit prompt; after that, the time in milliseconds of the last prompt.
     */
    private long lastBackPressTime = 0;  // 上次按下返回键的时间
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		webView = (WebView) findViewById(R.id.webView1);
        progressBar = (ProgressBar) findViewById(R.id.progressBar11);
        
        // 返回按钮
        backButton = (ImageView) findViewById(R.id.iv_title_left);
        backButton.setImageResource(R.drawable.ic_back);
        
        // 标题
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("会员中心");

        // Page-load and progress events go to the two client classes built with this activity.
        webView.setWebViewClient(new HuiYuanWebViewClient(this));
        webView.setWebChromeClient(new HuiYuanWebChromeClient(this));
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(AppConfig.providerUrl + "/vipcenter/index.php");
        
        backButton.setOnClickListener(new HuiYuanBackClickListener(this));
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack()) {
        	// 此处实现退出确认机制。
    		// 第一次按下标准返回键时，提示用户再按一次
    		// 第二次按下标准返回键时，退出应用程序
    		// 按下时间间隔不大于3秒，认为是第二次按下
    		if (lastBackPressTime == 0 || (System.currentTimeMillis() - lastBackPressTime) > 3 * 1000) {
    			Toast.makeText(this, R.string.exit_tip, Toast.LENGTH_LONG).show();
    			lastBackPressTime = System.currentTimeMillis();
    		} else if ((System.currentTimeMillis() - lastBackPressTime) <= 3 * 1000) {
    			VIVOActivity.getInstance().finish();
    		}
        } else {
        	return super.onKeyDown(keyCode, event);
        }
        // Both back-key branches consume the event, so the default back handling never finishes
        // this activity.
        return true;
    }
}
