package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Stand-in for xUtils' HttpUtils: sends the request on a worker thread and reports back on the main thread,
 * through httpclient.
 */
public class HttpUtils {

	public <T> HttpHandler<T> send(final HttpRequest.HttpMethod method, final String url,
			final RequestParams params, final RequestCallBack<T> callback) {
		final HttpHandler<T> handler = new HttpHandler<T>();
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
					request.setEntity(params.getEntity());
					HttpResponse response = new DefaultHttpClient().execute(request);
					final int status = response.getStatusLine().getStatusCode();
					final ResponseInfo<T> info = new ResponseInfo<T>();
					info.result = (T) EntityUtils.toString(response.getEntity(), "UTF-8");
					if (status != 200) {
						main.post(new Runnable() {
							public void run() {
								callback.onFailure(new HttpException("HTTP " + status), (String) info.result);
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
							callback.onFailure(new HttpException(e.toString()), e.getMessage());
						}
					});
				}
			}
		}.start();
		return handler;
	}
}
