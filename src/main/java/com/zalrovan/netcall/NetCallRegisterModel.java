package com.zalrovan.netcall;

/**
 * 获取网络电话账号接口的返回：账号之外，code为"-1"时失败，msg为说明
 */
public class NetCallRegisterModel extends NetCallAccountModel {
	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
