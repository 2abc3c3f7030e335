package com.evsabex.yanxin.interfaces;

/**
 * 将异步请求的结果回调给activity，fragment
 */
public interface ResultCallBack {

	/**
	 * 请求成功后的操作
	 * 
	 * @param str
	 */
	void onSuccess(String str);

	/**
	 * 请求失败后的操作
	 * 
	 * @param str
	 */
	void onFailure(String str);
}
