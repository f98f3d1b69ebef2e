package com.valrotec.net;

import android.content.Context;
import android.os.AsyncTask;

import com.valrotec.AppConfig;
import com.valrotec.net.route.BestUrlFetcher;
import com.valrotec.utils.NetworkUtils;

import java.util.Map;

/**
 * Runs one API call off the main thread and passes the result string (null on failure or empty
 * params, "" for an unknown method) to the callback with callbackCode.
 */
public final class ApiRequestTask extends AsyncTask {
	private Map params = null;
	private String logTag = "RequestTask1";
	private Context context;
	private String url;
	private ResultCallback callback;
	private String method;
	private String body;
	private String networkType = "";
	private String action = null;
	private int callbackCode;
	private boolean started = true;

	public ApiRequestTask(ResultCallback callback, String url, Map params,
			String method, Context context, int callbackCode, String action) {
		NetworkUtils netUtils = new NetworkUtils();
		this.networkType = NetworkUtils.getNetworkType(context);
		// params must be non-null and mutable; these keys are written into the caller's map and
		// replace any values it already held under the same names.
		params.put("apn", this.networkType);
		params.put("act", action);
		params.put("apiurl", AppConfig.apiUrl);
		params.put("version", "2");
		params.put("cert", AppConfig.cert.replace("\n", ""));
		params.put("multiAgent", AppConfig.multiAgent);
		params.put("platform", "android");
		params.put("versionCode", AppConfig.versionCode + "");
		params.put("softid", AppConfig.softId);
		this.action = action;
		this.context = context;
		this.url = url;
		this.callback = callback;
		this.method = method;
		this.params = params;
		this.callbackCode = callbackCode;
	}

	protected final Object doInBackground(Object[] arrayOfObject) {
		String result;
		// method must be non-null and is matched case-sensitively; GET uses url and ignores
		// params.
		if (this.method.equals("POST")) {
			if (this.params != null && this.params.size() != 0) {
				new NetUtil();
				// The global flag is cleared before probing, so later requests reuse the chosen
				// server instead of probing again.
				if (AppConfig.needRefreshUrl) {
					AppConfig.needRefreshUrl = false;
					refreshBestUrl();

				}
				String str1 = "ACT :" + this.action + " HTTP..." + AppConfig.bestUrl;
				// POST always targets proxy.php on the current best server; the url field is not
				// used here.
				result = NetUtil.post(AppConfig.bestUrl + "/" + "proxy.php", params);
				// retry once against a freshly chosen server
				if (result == null) {
					refreshBestUrl();
					result = NetUtil.post(AppConfig.bestUrl + "/" + "proxy.php", params);
					return result;
				}

			} else {
				result = null;
			}
		} else if (this.method.equals("GET")) {
			HttpEngine httpEngine = new HttpEngine(this.method, this.url,
					this.body);
			result = httpEngine.httpGet();

		} else {
			result = "";
		}

		return result;
	}

	/**
	 * Stores the chosen server globally and persists it, so later tasks and later runs start from
	 * it.
	 */
	private void refreshBestUrl() {
		BestUrlFetcher bestUrlFetcher = new BestUrlFetcher();
		AppConfig.bestUrl = bestUrlFetcher.getBestUrl();
		AppConfig.saveConfig(this.context);
		String str1 = "##GET BEST URL:" + AppConfig.bestUrl;
	}

	protected final void onPostExecute(Object result) {
		String str = (String) result;
		this.callback.onResult(str, this.callbackCode);

	}

}
