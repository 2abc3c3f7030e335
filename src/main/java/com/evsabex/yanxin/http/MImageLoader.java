/*
 * Sends every image display through the shared SysInfo.imageLoader, which must already be set up,
 * together with freshly built DisplayImageOptions. Each options builder creates a new Handler, so
 * these methods must be called on a thread that has a Looper, such as the main thread. Memory and
 * disk caching are on in all three option sets.
 */
package com.evsabex.yanxin.http;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.evsabex.yanxin.base.SysInfo;

/**
 *  
 * 基本功能：给所有图片进行加载,统一调用它 
 */
public class MImageLoader {

	public static void displayImager(String url, ImageView img) {
		SysInfo.imageLoader.displayImage(url, img, getOption());
	}

	public static void displayImager(String url, ImageView img, int drawable) {
		SysInfo.imageLoader.displayImage(url, img, getImgOption(drawable));
	}

	public static void displayNumberImage(String url, ImageView img,
			int imgRes) {
		SysInfo.imageLoader.displayImage(url, img,
				getNumberOption(imgRes));
	}

	/**
	 * Has no placeholders, and because resetViewBeforeLoading is off, the view keeps what it
	 * showed until the image arrives after a 100 ms delay.
	 */
	private static DisplayImageOptions getOption() {
		DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
				.delayBeforeLoading(100).cacheOnDisk(true)
				.cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.ARGB_8888).handler(new Handler())
				.build();
		return options;
	}
	/**
	 * The given drawable is shown while loading, for an empty URL, and when loading fails.
	 */
	private static DisplayImageOptions getImgOption(int drawable ) {
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(drawable)
		.showImageForEmptyUri(drawable)
		.showImageOnFail(drawable)
		.resetViewBeforeLoading(false)
		.delayBeforeLoading(100).cacheOnDisk(true)
		.cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.bitmapConfig(Bitmap.Config.ARGB_8888).handler(new Handler())
		.build();
		return options;
	}
	/**
	 * Decodes to RGB_565, which uses two bytes per pixel against four for ARGB_8888, so a 100×100
	 * image takes 20,000 bytes instead of 40,000. It also waits 500 ms and scales EXACTLY instead
	 * of stretching.
	 */
	private static DisplayImageOptions getNumberOption(int imgRes) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(imgRes).showImageForEmptyUri(imgRes)
		.showImageOnFail(imgRes).resetViewBeforeLoading(false)
		.delayBeforeLoading(500).cacheOnDisk(true)
		.cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer())
		.handler(new Handler())
				.build();
		return options;
	}
}
