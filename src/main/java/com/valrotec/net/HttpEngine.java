package com.valrotec.net;

import android.text.TextUtils;
import android.util.Log;

import com.valrotec.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Blocking HTTP helper; the connection is held in a field, so use one instance per request.
 */
public final class HttpEngine {
	private String requestMethod;
	private String baseUrl;
	private String postBody;
	private String params;
	private String logTag;
	private HttpURLConnection connection;
	private static String xmlPrefix;

	public HttpEngine() {
		this.logTag = "HttpEngine";
		this.params = "";
	}

	/**
	 * param serves both as the POST body and as the query suffix for fetchWithHttpClient.
	 */
	public HttpEngine(String method, String url, String param) {
		this.logTag = "HttpEngine";
		this.params = "";
		this.requestMethod = method;
		this.baseUrl = url;
		this.postBody = param;
		this.params = param;
	}

	static {
		xmlPrefix = "<?xml";
	}

	/**
	 * Joins cookies in header form, skipping any with an empty name or value: sid=9 and lang=en
	 * give "sid=9; lang=en".
	 */
	private static String collectCookies(DefaultHttpClient paramDefaultHttpClient) {
		List localList = paramDefaultHttpClient.getCookieStore().getCookies();
		StringBuffer localStringBuffer = new StringBuffer();
		int i = 0;
		while (i < localList.size()) {
			Cookie localCookie = (Cookie) localList.get(i);
			String str1 = localCookie.getName();
			String str2 = localCookie.getValue();
			if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
				if (localStringBuffer.length() > 0)
					localStringBuffer.append("; ");
				localStringBuffer.append(String.valueOf(str1) + "=");
				localStringBuffer.append(str2);
			}
			i++;
		}
		Log.e("cookie", "cookie count = " + localList.size());
		return localStringBuffer.toString();
	}

	/**
	 * Requests baseUrl + "&" + params, so baseUrl must already carry a query string. Returns the
	 * body with "\n" removed, followed by "|" and the cookies, e.g. "ok|sid=9"; null on any
	 * exception.
	 */
	public final String fetchWithHttpClient() {
		StringBuffer encryptContent;
		HttpEntity httpEntity;
		String urls = this.baseUrl + "&" + this.params;
		HttpGet localHttpGet1 = new HttpGet(urls);
		Log.i(this.logTag, "httpRequestGet =" + urls);
		BufferedReader reader = null;
		// stays null when the request fails
		String content = null;
		try {
			DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient();
			HttpResponse localHttpResponse = localDefaultHttpClient
					.execute(new HttpGet(urls));
			String cookie = collectCookies(localDefaultHttpClient);
			httpEntity = localHttpResponse.getEntity();
			reader = new BufferedReader(new InputStreamReader(
					httpEntity.getContent()));
			encryptContent = new StringBuffer("");
			String line = "";
			String NL = System.getProperty("line.separator");
			while ((line = reader.readLine()) != null) {
				encryptContent.append(line + NL);
			}
			reader.close();
			content = encryptContent.toString();
			content = (content + "|" + cookie).replaceAll("\n", "");
			Log.i(this.logTag, "page = " + encryptContent.toString().replaceAll("\n", ""));

		} catch (Exception localException) {
			Log.e(this.logTag, "catch Exception" + localException.toString());

		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Log.e(this.logTag, e.toString());
				}

			}

		}
		return content;
	}

	public final String post() {
		String result;
		try {
			URL localURL = new URL(this.baseUrl);
			this.connection = ((HttpURLConnection) localURL.openConnection());
			this.connection.setRequestMethod("POST");
			this.connection.setConnectTimeout(120000);
			this.connection.setRequestProperty("connection", "keep-alive");
			this.connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// The length is counted in the same default charset used for the write below, so the
			// two agree.
			this.connection.setRequestProperty("Content-Length",
					String.valueOf(this.postBody.getBytes().length));
			this.connection.setRequestProperty("msisdn", AppConfig.mobile);
			this.connection.setRequestProperty("product", AppConfig.softId);
			this.connection.setRequestProperty("mcid", AppConfig.softId);
			this.connection.setRequestProperty("platform", "Android");
			this.connection.setRequestProperty("version", "2.8");
			this.connection.setRequestProperty("imsi", AppConfig.imsi);
			this.connection.setRequestProperty("mu", AppConfig.mu);
			this.connection.setRequestProperty("resolution", "480*800");
			this.connection.setDoOutput(true);
			this.connection.setDoInput(true);
			this.connection.setUseCaches(false);
			// Every request property must be set before connect.
			this.connection.connect();
			OutputStream localOutputStream = this.connection
					.getOutputStream();
			localOutputStream.write(this.postBody.getBytes());
			localOutputStream.flush();
			localOutputStream.close();
			// Any non-200 status yields null.
			if (200 == this.connection.getResponseCode()) {
				InputStream localInputStream = 
						this.connection.getInputStream();
				this.connection.getContentEncoding();
				this.connection.getContentType();
				StringBuilder localStringBuilder = new StringBuilder();
				BufferedReader localBufferedReader = new BufferedReader(
						new InputStreamReader(localInputStream, "utf-8"));
				String str;
				// Blank lines are skipped and line breaks dropped: "a\n\nb" becomes "ab".
				while ((str = localBufferedReader.readLine()) != null)
					if (str.length() > 0)
						localStringBuilder.append(str);
				localBufferedReader.close();
				this.connection.disconnect();
				result = localStringBuilder.toString();
			} else {
				result = null;
			}
			return result;
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
			return null;
		} finally {
			if (this.connection != null)
				this.connection.disconnect();
		}
	}

	/**
	 * GET on baseUrl alone; postBody is not sent. Returns the joined non-empty lines on 200,
	 * otherwise "", never null.
	 */
	public final String httpGet() {
		try {
			URL url = new URL(this.baseUrl);
			this.connection = (HttpURLConnection) url.openConnection();
			this.connection.setRequestMethod("GET");
			this.connection.setConnectTimeout(120000);
			this.connection.setRequestProperty("connection", "keep-alive");
			this.connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			this.connection.setRequestProperty("msisdn", AppConfig.mobile);
			this.connection.setRequestProperty("product", AppConfig.softId);
			this.connection.setRequestProperty("mcid", AppConfig.softId);
			this.connection.setRequestProperty("platform", "Android");
			this.connection.setRequestProperty("version", "2.8");
			this.connection.setRequestProperty("imsi", AppConfig.imsi);
			this.connection.setRequestProperty("mu", AppConfig.mu);
			this.connection.setRequestProperty("resolution", "480*800");
			this.connection.setDoInput(true);
			this.connection.setUseCaches(false);
			this.connection.connect();
			if (200 == this.connection.getResponseCode()) {
				InputStream inputStream = 
						this.connection.getInputStream();
				Log.i("HttpEngine", "type = " + connection.getContentType());

				StringBuilder localStringBuilder = new StringBuilder();
				BufferedReader localBufferedReader = new BufferedReader(
						new InputStreamReader(inputStream, "UTF-8"));
				String str;
				while ((str = localBufferedReader.readLine()) != null)
					if (str.length() > 0)
						localStringBuilder.append(str);
				localBufferedReader.close();
				this.connection.disconnect();
				return localStringBuilder.toString();
			}
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
			if (this.connection != null)
				this.connection.disconnect();
		} finally {
			if (this.connection != null)
				this.connection.disconnect();
		}
		return "";
	}
}
