/*
 * Returns the external storage root with a trailing separator. It catches any Throwable and falls
 * back to a fixed path when the lookup fails or gives nothing.
 */
package com.evsabex.yanxin.utlis;

import android.os.Environment;

import java.io.File;

public class SDCardUtils {
	/** 外部存储根目录，以 "/" 结尾；不会抛异常（类初始化时就会调用） */
	public static String getSDCardPath() {
		String path = null;
		try {
			File dir = Environment.getExternalStorageDirectory();
			if (dir != null) {
				path = dir.getAbsolutePath();
			}
		} catch (Throwable e) {
			// 取不到时用默认路径
		}
		if (path == null || path.length() == 0) {
			path = "/sdcard";
		}
		return path.endsWith(File.separator) ? path : path + File.separator;
	}
}
