package com.evsabex.yanxin.utlis;

public class PhoneNumberUtils {
	/** 大陆手机号：1 开头、第二位 3-9，共 11 位 */
	public static boolean isMobileNO(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}
}
