package com.valrotec.net;

import android.content.Context;
import android.os.AsyncTask;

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
		String str1;
		if (this.method.equals("POST")) {
			str1 = " Param :" + this.body + "  URL :" + this.url;
			HttpEngine localHttpEngine3 = new HttpEngine(this.method, this.url,
					this.body);
			str1 = localHttpEngine3.post();

		} else if (this.method.equals("GET")) {
			HttpEngine localHttpEngine2 = new HttpEngine(this.method, this.url,
					this.body);
			str1 = localHttpEngine2.httpGet();

		} else if (this.method.equals("MYGET")) {
			HttpEngine localHttpEngine1 = new HttpEngine(this.method, this.url,
					this.body);
			str1 = localHttpEngine1.fetchWithHttpClient();

		} else {
			str1 = "";
		}
		return str1;
	}

	protected final void onPostExecute(Object result) {
		String str = (String) result;
		this.callback.onResult(str, this.callbackCode);

	}

}
