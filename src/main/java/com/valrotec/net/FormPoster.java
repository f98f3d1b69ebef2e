package com.valrotec.net;

import com.valrotec.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public final class FormPoster {

	/**
	 * Appends softid, platform, multiAgent and apiurl to the caller's list, so the list must be
	 * mutable and reusing it duplicates them. Returns null on a protocol or IO error.
	 */
	public static String postForm(String apiUrl, HttpClient client,
			String action, List nameValuePairs) {
		String formUrl = apiUrl + "/" + action;
		nameValuePairs.add(new BasicNameValuePair("softid", AppConfig.softId));
		nameValuePairs
				.add(new BasicNameValuePair("platform", AppConfig.platform));
		nameValuePairs.add(new BasicNameValuePair("multiAgent",
				AppConfig.multiAgent));
		nameValuePairs.add(new BasicNameValuePair("apiurl",
				AppConfig.apiUrl));
		HttpPost httpPost = null;
		String result = null;
		try {
			httpPost = new HttpPost(formUrl);
			httpPost.setEntity(
					new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			// The 10 s connect timeout is set on the shared client's params, so it stays in effect
			// for that client's later requests.
			client.getParams().setParameter("http.connection.timeout", 10000);
			HttpResponse response = client.execute(httpPost);
			HttpEntity entity = response.getEntity();
			InputStream instream = entity.getContent();
			ByteArrayOutputStream bo = new ByteArrayOutputStream(1024);
			byte[] b = new byte[1024];
			int n;
			while ((n = instream.read(b)) != -1) {
				bo.write(b, 0, n);
			}
			// Decoded with the platform default charset, which is UTF-8 on Android.
			result = new String(bo.toByteArray());

		} catch (ClientProtocolException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();

		}
		return result;
	}
}
