/*
 * Keeps one cached dialog with the AlertDialogStyle theme per context: getInstance reuses it while
 * the context matches, dismiss clears the cache, and show does nothing once the owning activity is
 * finishing.
 */
package com.evsabex.yanxin.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.evsabex.yanxin.R;

public class InfoDialog extends Dialog
{
	private Context context;
	
	public InfoDialog(Context context, int defStyleRes) {
		super(context, defStyleRes);
		this.context = context;
	}
	
	public InfoDialog(Context context) {
		this(context, R.style.AlertDialogStyle);
		this.context = context;
	}
	
	private static InfoDialog instance;

	public static InfoDialog getInstance(Context context) {
		if(instance == null || instance.context != context) {
			instance = new InfoDialog(context,R.style.AlertDialogStyle);
		}
		return instance;
	}


	@Override
	public void show() {
		// The context must be an Activity for this cast to succeed.
		if (!((Activity) context).isFinishing()) {
			super.show();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Clearing the cache makes the next getInstance build a new dialog.
		instance = null;
	}

}
