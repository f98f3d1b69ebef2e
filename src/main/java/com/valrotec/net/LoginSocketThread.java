package com.valrotec.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URI;
import java.net.Socket;
import java.net.UnknownHostException;

import com.valrotec.AppConfig;

/**
 * Sends one newline-terminated JSON login line to the provider host on port 8181 and reads at most
 * one reply line; errors are only printed.
 */
final class LoginSocketThread extends Thread {
	public final void run() {
		// providerUrl needs a scheme, otherwise getHost returns null.
		try (Socket localSocket = new Socket(URI.create(AppConfig.providerUrl).getHost(), 8181)) {
			// A silent server ends the read after 5 s with a timeout, caught below as IOException.
			localSocket.setSoTimeout(5000);
			OutputStream localOutputStream = localSocket.getOutputStream();
			JsonParams localJsonParams = new JsonParams();
			localJsonParams.addParam("mobile", "13000000000");
			localJsonParams.addParam("password", "PASSWORD");
			localJsonParams.addParam("cert", "");
			localJsonParams.addParam("softid", "6301");
			localJsonParams.addParam("platform", "android");
			localJsonParams.addParam("version", "2");
			localJsonParams.addParam("apiurl",
					AppConfig.apiUrl);
			localJsonParams.addParam("act", "login");
			// The trailing newline ends the message for a line-based server.
			String str1 = localJsonParams.toJsonString() + "\n";
			String str2 = "params = " + str1;
			localOutputStream.write(str1.getBytes("utf-8"));
			localOutputStream.flush();
			BufferedReader localBufferedReader = new BufferedReader(
					new InputStreamReader(localSocket.getInputStream()));
			while (true) {
				String str3 = localBufferedReader.readLine();
				if (str3 == null)
					break;
				String str4 = "onTcpReceive 来自服务器的数据：" + str3;
				// Closes after the first reply line; closing again at the end of the try block has
				// no effect.
				localOutputStream.close();
				localBufferedReader.close();
				localSocket.close();
				break;
			}


		} catch (UnknownHostException localUnknownHostException) {
			localUnknownHostException.printStackTrace();

		} catch (IOException localIOException) {
			localIOException.printStackTrace();

		}
	}
}
