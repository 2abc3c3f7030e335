/*
 * Posts a banner request on one shared static async client and unwraps the reply's code, msg and
 * content fields into a ResultCallBack. Before every post, serverUrl swaps the address's scheme,
 * host and port for the yanxin.server system property.
 */
package com.evsabex.yanxin.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.Constans;
import com.evsabex.yanxin.utlis.L;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 轮播图请求，以及服务器地址的替换
 */
public class RequestBanner {

	private static final AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * 请求轮播图，type 见 Constans.url.HOME/COMPANY/DEVICE/PLACE。
	 * 成功时 onSuccess 拿到 content 数组的 JSON 字符串（可直接 parseArray）。
	 */
	public static void requestBanner(int type, final ResultCallBack cb) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		client.post(serverUrl(Constans.url.BANNER_URL), params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String body) {
				// Stays null when the body is not JSON, so the branch below reports the fixed
				// data-error text instead of throwing.
				JSONObject reply = null;
				try {
					reply = JSON.parseObject(body);
				} catch (Exception e) {
					L.e("banner parse: " + e);
				}
				// Only code 1 counts as success. Any other code, or a missing code (getIntValue
				// gives 0), goes to onFailure with the server's msg.
				if (reply != null && reply.getIntValue("code") == 1) {
					cb.onSuccess(reply.getString("content"));
				} else {
					cb.onFailure(reply == null ? "数据异常" : reply.getString("msg"));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
				L.e("banner failed: " + statusCode + " " + throwable);
				cb.onFailure("网络连接失败");
			}
		});
	}

	/**
	 * 把地址里的 scheme://host:port 换成系统属性 yanxin.server（如 http://127.0.0.1:8080），
	 * 路径不变；属性未设置时原样返回。
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("yanxin.server");
		if (url == null || server == null || server.trim().length() == 0) {
			return url;
		}
		int scheme = url.indexOf("://");
		if (scheme < 0) {
			return url;
		}
		server = server.trim();
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		int path = url.indexOf('/', scheme + 3);
		return path < 0 ? server : server + url.substring(path);
	}
}
