package com.b.a;

import android.os.Handler;
import android.os.Looper;

import com.b.a.c.c;
import com.b.a.c.f;
import com.b.a.c.h;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Stand-in for the xUtils-style HTTP library (HttpUtils) that the app calls under obfuscated names: sends the
 * request on a worker thread and reports back on the main thread, through httpclient.
 */
public class a_2 {

	public <T> c<T> a(final com.b.a.c.b.d method, final String url, final f params,
			final com.b.a.c.a.d<T> callback) {
		final c<T> handler = new c<T>();
		final Handler main = new Handler(Looper.getMainLooper());
		callback.setHttpHandler(handler);
		callback.onStart();
		new Thread() {
			@SuppressWarnings("unchecked")
			public void run() {
				try {
					HttpEntityEnclosingRequestBase request = new HttpEntityEnclosingRequestBase() {
						public String getMethod() {
							return method.name();
						}
					};
					request.setURI(java.net.URI.create(url));
					request.setEntity(params.entity());
					HttpResponse response = new DefaultHttpClient().execute(request);
					final int status = response.getStatusLine().getStatusCode();
					final h<T> info = new h<T>();
					info.a = (T) EntityUtils.toString(response.getEntity(), "UTF-8");
					if (status != 200) {
						main.post(new Runnable() {
							public void run() {
								callback.onFailure(new com.b.a.b.b("HTTP " + status), (String) info.a);
							}
						});
						return;
					}
					callback.onSuccessBack(info);
					main.post(new Runnable() {
						public void run() {
							callback.onSuccess(info);
							callback.onFinish();
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						public void run() {
							callback.onFailure(new com.b.a.b.b(e.toString()), e.getMessage());
						}
					});
				}
			}
		}.start();
		return handler;
	}
}
