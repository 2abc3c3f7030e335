/*
 * Makes sure a file's parent directories exist by creating any that are missing; the path must
 * have a parent.
 */
package com.evsabex.yanxin.utlis;

import java.io.File;

/**
 * 
 * 基本功能：文件的基本操作
 */
public class FileUtil {
	/**
	 * 基本功能：判断文件的目录是否存在
	 * 
	 * @param file
	 */
	public static void fileIsParent(File file) {
		File parent = file.getParentFile();
		if (!parent.exists()) {
			parent.mkdirs();
		}
	}
}
