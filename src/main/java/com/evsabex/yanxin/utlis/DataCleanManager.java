/*
 * Recursive file helpers. delete walks a tree depth-first so children go before their folder,
 * getFolderSize sums file lengths over the same walk, and getFormatSize turns such a byte count
 * into a short string.
 */
package com.evsabex.yanxin.utlis;

import java.io.File;
import java.util.Locale;

/**
 * 缓存清理：目录大小、删除目录；都不抛受检异常
 */
public class DataCleanManager {

	/** 递归删除 path 下的文件，deleteThisPath 为 true 时连目录本身一起删 */
	public static void deleteFolderFiles(String path, boolean deleteThisPath) {
		if (path == null || path.length() == 0) {
			return;
		}
		delete(new File(path), deleteThisPath);
	}

	private static void delete(File file, boolean deleteThis) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child, true);
			}
		}
		// Children were removed first because a directory must be empty to be deleted; the boolean
		// result of delete is not checked.
		if (deleteThis) {
			file.delete();
		}
	}

	/** 目录（或文件）的字节数，不存在为 0 */
	public static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		File[] children = file.listFiles();
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += getFolderSize(child);
		}
		return size;
	}

	/** 字节数转成 Byte/KB/MB/GB/TB */
	public static String getFormatSize(double size) {
		String[] units = {"KB", "MB", "GB", "TB"};
		// Example: 1536 bytes gives 1.5 and prints 1.50KB. Under 1024 bytes the raw count is
		// printed with Byte, and values past TB stay in TB.
		double value = size / 1024;
		if (value < 1) {
			return (long) size + "Byte";
		}
		int i = 0;
		while (value >= 1024 && i < units.length - 1) {
			value /= 1024;
			i++;
		}
		return String.format(Locale.US, "%.2f", value) + units[i];
	}
}
