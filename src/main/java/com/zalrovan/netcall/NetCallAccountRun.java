/*
 * When run, fetches a SIP account: getAccount checks the fields set by the constructor or
 * setParams, sends a signed JSON body to url and turns the reply into a NetCallAccountModel.
 * Results reach NetCallAccountFetch as onSuccess with the account, or as onFailed for failed
 * checks, HTTP errors, unparseable replies and a code of "-1".
 */
package com.zalrovan.netcall;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.valrotec.net.JsonParams;
import com.valrotec.net.RequestDispatcher;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

/**
 * 在线通话功能，获取密码运行体
 */
public class NetCallAccountRun implements Runnable {

	/**
	 * 获取账号接口
	 */
	private String url;

	private String agent_id;

	private String phone_num;

	private Context context;

	/**
	 * 结果回调接口
	 */
	NetCallAccountFetch fetch;
	
	/**
	 * Leaves every field null, so running such an instance fails the check in getAccount and, with
	 * fetch null, only prints the stack trace.
	 */
	public NetCallAccountRun()
	{
		
	}

	public NetCallAccountRun(Context context, String url, String agent_id,
			String phone_num, NetCallAccountFetch fetch) {
		this.context = context;
		this.url = url;
		this.agent_id = agent_id;
		this.fetch = fetch;
		this.phone_num = phone_num;
	}

	/**
	 * 获取基本信息
	 */
	private void getAccount() {
		// An empty string or a null reference throws here; run catches the exception and passes
		// its message to fetch.onFailed when fetch is set.
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(agent_id)
				|| TextUtils.isEmpty(phone_num) || fetch == null
				|| context == null)
			throw new NullPointerException("parameters can not be empty");
		RequestDispatcher.sendRequest(getParams(),
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						fetch.onFailed(msg, error.toString());
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtil.i("responseInfo.result received");
						NetCallRegisterModel model=JsonUtil.json2Object(responseInfo.result,NetCallRegisterModel.class);
						if(model!=null)
						{
							LogUtil.i("model = "+model);
							LogUtil.i("get sip account thread id = "+Thread.currentThread().getId());
							// A code of "-1" sends the model's msg and the raw body to onFailed;
							// any other code counts as success, and the SIP phone, password, ip
							// and port are copied.
							if(!model.getCode().equals("-1"))
							{
								NetCallAccountModel account=new NetCallAccountModel();
								account.setSipphone(model.getSipphone());
								account.setSippwd(model.getSippwd());
								account.setIp(model.getIp());
								account.setPort(model.getPort());
								fetch.onSuccess(account);
							}
							else
							{
								fetch.onFailed(model.getMsg(), responseInfo.result);
							}
						}
						else
						{
							// A null result from JsonUtil reports a fixed message together with
							// the raw body.
							fetch.onFailed("unparseable response", responseInfo.result);
						}
						
					}
				}, url);
	}

	private RequestParams getParams() {
		JsonParams json = new JsonParams();
		json.addParam("phone", phone_num);
		json.addParam("agentid", agent_id);
		String md5 = null;
		// If hashing throws, md5 stays null and is still passed to addParam.
		try {
			// 签名：phone + agentid + 盐值
			md5 = MD5.getMD5(phone_num + agent_id + "SIGN_SALT_PLACEHOLDER");
		} catch (Exception e) {
			e.printStackTrace();
		}
		json.addParam("md5", md5);
		RequestParams requestParams = new RequestParams();
		try {
			// If the encoding is rejected, the params are returned with no body set.
			requestParams.setBodyEntity(new StringEntity(json.toJsonString()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return requestParams;
	}

	/**
	 * 结果回调接口
	 */
	public interface NetCallAccountFetch {
		/**
		 * 失败回调
		 */
		void onFailed(String info, String errorMsg);

		/**
		 * 成功回调
		 * 
		 * @param model
		 */
		void onSuccess(NetCallAccountModel model);
	}

	@Override
	public void run() {
		try {
			getAccount();
		} catch (Exception e) {
			try {
				// The rethrown exception lands in the inner catch, which prints the trace and, if
				// fetch is set, gives onFailed the message and the exception text.
				throw e;
			} catch (Exception e1) {
				e1.printStackTrace();
				if (fetch != null)
					fetch.onFailed(e1.getMessage(), e1.toString());
			}
		}
	}

	/**
	 * 必须设置参数
	 */
	public void setParams(Context context, String url, String agent_id,
			String phone_num, NetCallAccountFetch fetch) {
		this.context = context;
		this.url = url;
		this.agent_id = agent_id;
		this.phone_num = phone_num;
		this.fetch = fetch;
	}
}
