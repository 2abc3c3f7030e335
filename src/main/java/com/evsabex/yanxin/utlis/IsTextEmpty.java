/*
 * Returns true once any argument is null or empty, and false otherwise, even for no arguments.
 */
package com.evsabex.yanxin.utlis;

import android.text.TextUtils;

/**
 * 检测中是否为空
 * 
 */
public class IsTextEmpty {
	public static Boolean isEmpty(String... strings) {
		for (String str : strings) {
			if (TextUtils.isEmpty(str)) {
				return true;
			}
		}
		return false;
	}
}
