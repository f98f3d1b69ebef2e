/*
 * Serializable holder for the SIP account: phone, password, server ip and port, all strings. It is
 * filled either by the app or from the account-server reply.
 */
package com.zalrovan.netcall;

import java.io.Serializable;

/**
 * 
 * 网络电话账号实体类
 * 
 */
public class NetCallAccountModel implements Serializable {
	private String sipphone;
	private String sippwd;
	private String ip;
	private String port;

	public String getIp() {
		return ip;
	}

	public String getPort() {
		return port;
	}

	public String getSipphone() {
		return sipphone;
	}

	public String getSippwd() {
		return sippwd;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void setSipphone(String sipphone) {
		this.sipphone = sipphone;
	}

	public void setSippwd(String sippwd) {
		this.sippwd = sippwd;
	}

	/**
	 * Joins all four fields into one line; fields that are null print as "null".
	 */
	@Override
	public String toString() {
		return "{  , sipphone =" + sipphone + " ,sippwd = " + sippwd
				+ " ,ip = " + ip + " ,port = " + port + "}";
	}

}
