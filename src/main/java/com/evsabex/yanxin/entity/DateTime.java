/*
 * Holds year, month, day, hour and minute as five separate strings.
 */
package com.evsabex.yanxin.entity;

public class DateTime {
	
	private String year;
	private String month;
	private String day;
	private String hour;
	private String minute;

}
