package com.valrotec.net;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.valrotec.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into the app's private "aaa" directory, reporting percent progress, and returns
 * the saved path, or null on a non-200 status or any exception.
 */
public final class ApkDownloadTask extends AsyncTask {
	private String url;
	private ResultCallback callback;
	private ProgressCallback progressListener;
	private Context context;
	private int callbackCode;
	private String logTag = "DownLoadAPK";

	public ApkDownloadTask(ResultCallback callback, String url,
			ProgressCallback progressListener, Context context, int callbackCode) {
		this.url = url;
		this.callback = callback;
		this.progressListener = progressListener;
		this.context = context;
		this.callbackCode = callbackCode;
	}

	private String downToLocal() {
		// The target is internal app storage even on this branch, so both branches write the same
		// file.
		String path = this.context.getDir("aaa", Context.MODE_PRIVATE).getPath() + "/"
				+ AppConfig.apkFileName;
		try {
			URL url2 = new URL(this.url);
			HttpURLConnection localHttpURLConnection = (HttpURLConnection) url2
					.openConnection();
			localHttpURLConnection.setConnectTimeout(60000);
			localHttpURLConnection.setRequestMethod("GET");
			if (localHttpURLConnection.getResponseCode() == 200) {
				Log.i(logTag, "连接成功");
				// This is -1 when the server sends no length, and the progress values below are
				// then negative.
				int totalLength = localHttpURLConnection.getContentLength();
				File localFile = new File(path);
				try (InputStream is = localHttpURLConnection.getInputStream();
						FileOutputStream fos = new FileOutputStream(localFile)) {
					byte[] arrayOfByte = new byte[1024];
					int len = 0;
					int curLength = 0;
					while ((len = is.read(arrayOfByte)) != -1) {
						fos.write(arrayOfByte, 0, len);
						curLength += len;
						// The float cast avoids integer division, which would stay 0 until the
						// end; 512000 of 1024000 bytes gives 50.
						int curProgress = (int) ((float) curLength / totalLength * 100f);
						publishProgress(new Integer[] { curProgress });
					}
				}
				localHttpURLConnection.disconnect();
				return path;
			}
			localHttpURLConnection.disconnect();

		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return null;
	}

	/**
	 * Same download and same target path as downToLocal.
	 */
	private String downToIn() {
		String path = this.context.getDir("aaa", Context.MODE_PRIVATE).getPath() + "/"
				+ AppConfig.apkFileName;
		try {
			URL url2 = new URL(this.url);
			HttpURLConnection localHttpURLConnection = (HttpURLConnection) url2
					.openConnection();
			localHttpURLConnection.setConnectTimeout(60000);
			localHttpURLConnection.setRequestMethod("GET");
			if (localHttpURLConnection.getResponseCode() == 200) {
				Log.i(logTag, "连接成功");
				int totalLength = localHttpURLConnection.getContentLength();
				File localFile = new File(path);
				try (InputStream is = localHttpURLConnection.getInputStream();
						FileOutputStream fos = new FileOutputStream(localFile)) {
					byte[] arrayOfByte = new byte[1024];
					int len = 0;
					int curLength = 0;
					while ((len = is.read(arrayOfByte)) != -1) {
						fos.write(arrayOfByte, 0, len);
						curLength += len;
						int curProgress = (int) ((float) curLength / totalLength * 100f);
						publishProgress(new Integer[] { curProgress });
					}
				}
				return path;
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return null;
	}

	/**
	 * External storage state only picks which routine runs; the destination is identical either
	 * way.
	 */
	protected final Object doInBackground(Object[] params) {
		String sta = Environment.getExternalStorageState();
		if (sta.equals(android.os.Environment.MEDIA_MOUNTED)) {
			return downToLocal();
		}
		return downToIn();
	}

	@Override
	protected final void onPostExecute(Object result) {
		String localpath = (String) result;
		callback.onResult(localpath, callbackCode);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		// Each publishProgress call sends a single Integer, so only the first element is read.
		Integer[] progress = (Integer[]) values;
		progressListener.onProgress(progress[0].intValue());
	}

}
