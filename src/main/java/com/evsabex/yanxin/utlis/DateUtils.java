/*
 * Formats today's date as year-month-day, with a fresh formatter per call because SimpleDateFormat
 * is not thread-safe.
 */
package com.evsabex.yanxin.utlis;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	/** 当前日期，如 2016-05-20 */
	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}
}
