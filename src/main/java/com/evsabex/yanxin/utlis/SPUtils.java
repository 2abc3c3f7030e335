/*
 * Thin wrappers over one private preferences file. Every write opens its own editor and uses
 * apply, so a later read in the same process sees the new value at once while the disk write
 * finishes in the background.
 */
package com.evsabex.yanxin.utlis;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，所有数据存在同一个文件里
 */
public class SPUtils {
	private static final String FILE = "yanxin";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public static void putSharePre(Context context, String key, String value) {
		sp(context).edit().putString(key, value).apply();
	}

	public static void putSharePre(Context context, String key, boolean value) {
		sp(context).edit().putBoolean(key, value).apply();
	}

	/** 没有时返回 null */
	public static String getSharePreStr(Context context, String key) {
		return sp(context).getString(key, null);
	}

	/** 没有时返回 false */
	public static boolean getSharePreBoolean(Context context, String key) {
		return sp(context).getBoolean(key, false);
	}

	/**
	 * Removes every key in the file, including any written without these helpers.
	 */
	public static void clearSharePre(Context context) {
		sp(context).edit().clear().apply();
	}
}
