/*
 * Measures the default display in pixels and derives per-cell image sizes for a grid with gaps
 * between and around the columns.
 */
package com.evsabex.yanxin.utlis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

public class WindowUtils
{
	/**
	 * 获取屏幕宽度
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public static int getWindowWidth(Context context)
	{
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Build.VERSION.SDK is a string and is parsed here. Levels above 13 read Display.getSize,
		// and older ones use the deprecated getWidth.
		return (Integer.valueOf(Build.VERSION.SDK) > 13) ? getWindowWidth_13(wm) : wm.getDefaultDisplay().getWidth();
	}

	@SuppressLint("NewApi")
	private static int getWindowWidth_13(WindowManager wm)
	{
		Point outSize = new Point();
		wm.getDefaultDisplay().getSize(outSize);
		return outSize.x;
	}

	/**
	 * 获取屏幕高度
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public static int getWindowHeight(Context context)
	{
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return (Integer.valueOf(Build.VERSION.SDK) > 13) ? getWindowHeight_13(wm) : wm.getDefaultDisplay().getHeight();
	}

	@SuppressLint("NewApi")
	private static int getWindowHeight_13(WindowManager wm)
	{
		Point outSize = new Point();
		wm.getDefaultDisplay().getSize(outSize);
		return outSize.y;
	}

	/**
	 * Example: width 1080, smallRightWidth 200, column 3 and margin null give total 880, margin 4
	 * and (880 - 16) / 3 = 288. column must be nonzero or the division throws ArithmeticException.
	 */
	public static int getProperImageSize(Context context, int column, Integer margin, int smallRightWidth)
	{
		int total = getWindowWidth(context);
		// When the screen is no wider than smallRightWidth, the full width is kept.
		if (total > smallRightWidth)
		{
			total = total - smallRightWidth;
		}
		if (margin == null)
		{
			margin = 4;
		}
		return (total - ((column + 1) * margin)) / column;
	}

	/**
	 * 获得合适的显示宽图的图片大小容器
	 * 
	 * @param column
	 *            列数
	 */
	public static int getProperWHImageSize(Context context, int column)
	{
		int total = getWindowWidth(context);
		// Divides before multiplying, so 1080 gives 154 * 5 = 770, slightly under five sevenths.
		total = total / 7 * 5;
		return (total - ((column + 1) * SizeUtils.Dp2Px(context, 5.0F))) / column;
	}
}
