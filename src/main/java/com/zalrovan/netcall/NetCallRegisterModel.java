package com.zalrovan.netcall;

/**
 * 获取网络电话账号接口的返回：code为"-1"时失败，msg为说明
 */
public class NetCallRegisterModel {
	private String code;
	private String msg;
	private String sipphone;
	private String sippwd;
	private String ip;
	private String port;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getSipphone() {
		return sipphone;
	}

	public String getSippwd() {
		return sippwd;
	}

	public String getIp() {
		return ip;
	}

	public String getPort() {
		return port;
	}

	@Override
	public String toString() {
		return "{code = " + code + " ,msg = " + msg + " ,sipphone =" + sipphone
				+ " ,ip = " + ip + " ,port = " + port + "}";
	}
}
