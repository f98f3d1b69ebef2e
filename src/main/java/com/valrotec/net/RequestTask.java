package com.valrotec.net;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Dispatches on a case-sensitive method: POST, GET or MYGET; any other value gives "". method must
 * be non-null.
 */
public final class RequestTask extends AsyncTask {
	private Context context;
	private String url;
	private ResultCallback callback;
	private String method;
	private String body = null;
	private int callbackCode;

	public RequestTask(ResultCallback callback, String url, String body,
			String method, Context context, int requestCode) {
		this.context = context;
		this.url = url;
		this.callback = callback;
		this.method = method;
		this.body = body;
		this.callbackCode = requestCode;
	}

	protected final Object doInBackground(Object[] arrayOfObject) {
		String result;
		if (this.method.equals("POST")) {
			result = " Param :" + this.body + "  URL :" + this.url;
			HttpEngine httpEngine = new HttpEngine(this.method, this.url,
					this.body);
			result = httpEngine.post();

		} else if (this.method.equals("GET")) {
			HttpEngine httpEngine = new HttpEngine(this.method, this.url,
					this.body);
			result = httpEngine.httpGet();

		} else if (this.method.equals("MYGET")) {
			HttpEngine httpEngine = new HttpEngine(this.method, this.url,
					this.body);
			result = httpEngine.fetchWithHttpClient();

		} else {
			result = "";
		}
		return result;
	}

	/**
	 * The result may be null (failed POST or MYGET) or "".
	 */
	protected final void onPostExecute(Object result) {
		String str = (String) result;
		this.callback.onResult(str, this.callbackCode);

	}

}
