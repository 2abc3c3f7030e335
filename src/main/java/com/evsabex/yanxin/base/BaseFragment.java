/*
 * Base for the app's fragments. It forwards toasts, POST requests and dialog dismissal to the host
 * activity captured in onAttach, and has two small title helpers that act on views the fragment
 * passes in.
 */
package com.evsabex.yanxin.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsabex.yanxin.interfaces.BaseFrgInterface;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.loopj.android.http.RequestParams;

/**
 * Fragment的基类。不重写 onCreateView：生成的 X_ 在 super 返回 null 时才加载布局。
 */
public abstract class BaseFragment extends Fragment implements BaseFrgInterface {

	protected BaseActivity context;

	@Override
	public void onAttach(Context ctx) {
		super.onAttach(ctx);
		// The cast requires the host to be a BaseActivity; any other host throws
		// ClassCastException here.
		context = (BaseActivity) ctx;
	}

	public void toast(int resId) {
		if (context != null) {
			context.toast(resId);
		}
	}

	public void toast(String msg) {
		if (context != null) {
			context.toast(msg);
		}
	}

	public void doPost(String url, RequestParams params, ResultCallBack cb) {
		doPost(url, params, cb, false);
	}

	public void doPost(String url, RequestParams params, ResultCallBack cb, boolean showDialog) {
		if (context != null) {
			context.doPost(url, params, cb, showDialog);
		} else {
			// Before attach there is no activity to post through, so the callback fails at once
			// with no toast and no request.
			cb.onFailure("页面未加载");
		}
	}

	public void setTitleText(TextView tv, String text) {
		tv.setText(text);
	}

	public void setTitleRight(ImageView iv, View.OnClickListener listener) {
		iv.setVisibility(View.VISIBLE);
		iv.setOnClickListener(listener);
	}

	/** 关闭加载框，没有时什么也不做 */
	public void dissmisDialog() {
		if (context != null) {
			context.dissmisDialog();
		}
	}
}
