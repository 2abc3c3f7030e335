/*
 * Base for the app's activities. onCreate sets up the shared image loader; the toast and title-bar
 * helpers are for subclasses to call once their layout is set. doPost sends through one static
 * HTTP client, checks the JSON reply's code and routes to the caller's ResultCallBack. Requests
 * that ask for a dialog share a single loading dialog whose visibility is counted by showLoading
 * and hideLoading.
 */
package com.evsabex.yanxin.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.entity.BaseBean;
import com.evsabex.yanxin.http.RequestBanner;
import com.evsabex.yanxin.interfaces.BaseActivityInterface;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.L;
import com.evsabex.yanxin.view.dialog.LoadDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cz.msebera.android.httpclient.Header;

/**
 * Activity的基类：标题栏、Toast、网络请求。
 * 生成的 X_ 在 super.onCreate() 之后才 setContentView 并调用 initData()，所以这里都不调用。
 */
public abstract class BaseActivity extends FragmentActivity implements BaseActivityInterface {

	/**
	 * Set to this in onCreate; BaseFragment and the inner classes use it as the Context.
	 */
	protected BaseActivity context;

	/**
	 * Static, so a single client is shared by every activity instance.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient();
	private LoadDialog loadDialog;
	/**
	 * Raised by showLoading and lowered by hideLoading; the dialog is shown when it goes from 0 to
	 * 1 and dismissed when it goes from 1 to 0.
	 */
	private int loading; // 正在进行的带加载框的请求数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		ImageLoader loader = ImageLoader.getInstance();
		// init runs only once per process; later activities reuse the same loader.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		SysInfo.imageLoader = loader;
	}

	public void toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void toast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	/** 标题栏返回键：关闭页面 */
	public void setBack() {
		View back = findViewById(R.id.commonTitleBack);
		// Layouts without the title-bar back view are left alone.
		if (back != null) {
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	public void setTitleText(String text) {
		TextView middle = findViewById(R.id.commonTitleMiddle);
		if (middle != null) {
			middle.setText(text);
		}
	}

	/** 标题栏右侧文字按钮 */
	public void setTitleTvRight(String text, View.OnClickListener listener) {
		TextView right = findViewById(R.id.commonTitleTvRight);
		if (right != null) {
			right.setVisibility(View.VISIBLE);
			right.setText(text);
			right.setOnClickListener(listener);
		}
	}

	public void doPost(String url, RequestParams params, ResultCallBack cb) {
		doPost(url, params, cb, false);
	}

	/**
	 * POST 请求。回复 {"code":1,"msg":..,"content":..}：code 为 1 时 onSuccess(整个回复)，
	 * 否则提示 msg 并 onFailure(msg)；网络或 HTTP 错误也走 onFailure。
	 *
	 * @param showDialog 是否显示加载框
	 */
	public void doPost(String url, RequestParams params, final ResultCallBack cb, final boolean showDialog) {
		if (showDialog) {
			showLoading();
		}
		client.post(RequestBanner.serverUrl(url), params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String body) {
				if (showDialog) {
					hideLoading();
				}
				// A body that fails to parse leaves bean null, which is reported as a data error
				// instead of being thrown.
				BaseBean bean = null;
				try {
					bean = JSONObject.parseObject(body, BaseBean.class);
				} catch (Exception e) {
					L.e("doPost parse: " + e);
				}
				if (bean != null && bean.code == 1) {
					// The raw body is passed on, so callers parse content themselves.
					cb.onSuccess(body);
				} else {
					// A code other than 1 reports the server's msg, which is null when the reply
					// has none.
					fail(cb, bean == null ? "数据异常" : bean.msg);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
				if (showDialog) {
					hideLoading();
				}
				L.e("doPost failed: " + statusCode + " " + throwable);
				// Network errors and non-2xx statuses both end here with the same message.
				fail(cb, "网络连接失败");
			}
		});
	}

	private void fail(ResultCallBack cb, String msg) {
		// A null or empty message skips the toast, but onFailure is still called.
		if (msg != null && msg.length() > 0) {
			toast(msg);
		}
		cb.onFailure(msg);
	}

	private void showLoading() {
		// The counter is raised even when the dialog is skipped, so the matching hideLoading still
		// balances it. Example: two dialog requests raise it to 2 with one dialog shown; the first
		// reply lowers it to 1 and leaves the dialog up, and the second lowers it to 0 and
		// dismisses it.
		if (loading++ > 0 || isFinishing()) {
			return;
		}
		// Errors while creating or showing the dialog are logged rather than thrown, so the
		// request is still sent.
		try {
			if (loadDialog == null) {
				loadDialog = new LoadDialog(this, R.style.mydialog);
				loadDialog.setContentView(new ProgressBar(this));
			}
			loadDialog.show();
		} catch (Exception e) {
			L.e("LoadDialog: " + e);
		}
	}

	private void hideLoading() {
		// The loading > 0 check keeps an extra call from driving the counter below zero.
		if (loading > 0 && --loading == 0) {
			dissmisDialog();
		}
	}

	/** 关闭加载框；没有显示时什么也不做 */
	public void dissmisDialog() {
		// This does not reset loading, so while dialog requests are still pending a new one will
		// not show the dialog again.
		try {
			if (loadDialog != null && loadDialog.isShowing()) {
				loadDialog.dismiss();
			}
		} catch (Exception e) {
			L.e("LoadDialog: " + e);
		}
	}
}
