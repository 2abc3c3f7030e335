/*
 * Error-level logging under one tag, silenced in release builds; String.valueOf lets a null
 * message print as null.
 */
package com.evsabex.yanxin.utlis;

import android.util.Log;

import com.evsabex.yanxin.BuildConfig;

/**
 * 调试日志，只在 DEBUG 时输出
 */
public class L {
	private static final String TAG = "yanxin";

	public static void e(String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(TAG, String.valueOf(msg));
		}
	}
}
