/*
 * Converts dp to pixels by density, rounding to nearest: 3 dp at density 1.5 gives 4.5 + 0.5,
 * truncated to 5.
 */
package com.evsabex.yanxin.utlis;

import android.content.Context;

public class SizeUtils {
	/** dp 转 px */
	public static int Dp2Px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
