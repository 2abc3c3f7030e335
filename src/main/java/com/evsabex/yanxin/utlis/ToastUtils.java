/*
 * Keeps the last toast in a static field so each call cancels it first. Using the application
 * context keeps that field from holding an activity.
 */
package com.evsabex.yanxin.utlis;

import android.content.Context;
import android.widget.Toast;

/**
 * 快速 Toast：新的一条替换还在显示的上一条
 */
public class ToastUtils {
	private static Toast toast;

	public static void quickToast(Context context, String msg) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		toast.show();
	}
}
