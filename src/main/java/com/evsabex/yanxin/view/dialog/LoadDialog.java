/*
 * Provides a transparent loading dialog that a touch outside it does not cancel, cached per
 * context: getInstance builds it with the mydialog theme, dismiss drops the cache, and show does
 * nothing once the owning activity is finishing.
 */
package com.evsabex.yanxin.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.evsabex.yanxin.R;

public class LoadDialog extends Dialog {

	private Context context;

	/**
	 * Leaves the context field null; getInstance uses the themed constructor instead.
	 */
	private LoadDialog(Context context){
		super(context);
	}

	public LoadDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //将window背景设置成透明
		setCanceledOnTouchOutside(false);
	}

	private static LoadDialog instance;

	/**
	 * Reuses the cached dialog while it belongs to the same context; another context gets a new one.
	 */
	public static LoadDialog getInstance(Context context) {
		if(instance == null || instance.context != context) {
			instance = new LoadDialog(context,R.style.mydialog);
		}
		return instance;
	}


	@Override
	public void show() {
		// Requires an Activity context for this cast.
		if (!((Activity) context).isFinishing()) {
			super.show();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Resetting here lets the next getInstance create a new dialog.
		instance = null;
	}
}
