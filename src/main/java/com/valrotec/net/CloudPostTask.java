package com.valrotec.net;

import android.content.Context;
import android.os.AsyncTask;

import com.tencent.cloudsdk.http.TAndroidHttpClient;
import com.valrotec.AppConfig;
import com.tencent.cloudsdk.tsocket.GlobalContext;

import java.util.List;

import org.apache.http.client.HttpClient;

/**
 * Posts a form to providerUrl + "/appapi/" + action and returns the body, or null on a protocol or
 * IO error.
 */
public final class CloudPostTask extends AsyncTask {
	private String apiUrl = AppConfig.providerUrl + "/appapi";
	private String action;
	private List params;
	private int requestId;
	private ResultCallback callback;

	public CloudPostTask(ResultCallback callback, Context context,
			String action, List params, int requestId) {
		// The context must be registered before doInBackground creates the client.
		GlobalContext.setContext(context);
		this.action = action;
		this.params = params;
		this.requestId = requestId;
		this.callback = callback;
	}

	protected final Object doInBackground(Object[] params) {
		TAndroidHttpClient mClient = TAndroidHttpClient.newInstance("");
		HttpClient httpClient = mClient.getHttpClient();
		// postForm appends shared keys to this.params, so the list must be mutable.
		String result = new FormPoster().postForm(this.apiUrl, httpClient,
				this.action, this.params);
		// A new client is made and closed for every request.
		mClient.close();
		return result;
	}

	@Override
	protected final void onPostExecute(Object result) {
		String str = (String) result;
		callback.onResult(str, this.requestId);
	}

}
