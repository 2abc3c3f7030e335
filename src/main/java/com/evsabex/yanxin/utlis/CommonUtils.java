/*
 * Static helpers, shared by several screens, that read and fill the global SysInfo fields. They
 * cover a login check that falls back to a stored phone number, location fallbacks that write a
 * default province, city and county, a null-to-text helper, and a name check that shows a toast.
 */
package com.evsabex.yanxin.utlis;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.activity.LoginActivity_;
import com.evsabex.yanxin.base.SysInfo;

/***
 * 有些多个页面会进行调用的方法放在此处
 */
public class CommonUtils {

	/**
	 * 判断是否有登录
	 * 
	 * @param context
	 * @return
	 */
	public static Boolean isLogin(Context context) {
		String phone = SysInfo.phone;
		if (TextUtils.isEmpty(phone)) {
			String num = SPUtils.getSharePreStr(context, Constans.Shared.PHONE);
			// Only null counts as missing here. A stored value is cached in SysInfo.phone, so
			// later calls skip the stored-value lookup.
			if (num != null) {
				SysInfo.phone = num;
				return true;
			} else {
				// Besides returning false, this sends the caller to the login screen.
				LoginActivity_.intent(context).start();
				return false;
			}
		} else {
			return true;
		}
	}
	
	/**
	 * Returns false only when at least one field was empty. In that case it fills all three with
	 * the defaults, so the next call returns true.
	 */
	public static boolean isSuccessLocation(){
		boolean isHave = true;
		if(IsTextEmpty.isEmpty(SysInfo.province,SysInfo.city,SysInfo.county)){
			SysInfo.province = Constans.Constan.defaultProvince;
			SysInfo.city = Constans.Constan.defaultCity;
			SysInfo.county = Constans.Constan.defaultCounty;
			isHave = false;
			
		}
		return isHave;
	}
	
	/**
	 * Uses the same default fallback as isSuccessLocation, so the three request parameters are
	 * always filled from SysInfo.
	 */
	public static void putParamsLocation(RequestParams params){
		if(IsTextEmpty.isEmpty(SysInfo.province,SysInfo.city,SysInfo.county)){
			SysInfo.province = Constans.Constan.defaultProvince;
			SysInfo.city = Constans.Constan.defaultCity;
			SysInfo.county = Constans.Constan.defaultCounty;
		}
		params.put("provname", SysInfo.province);
		params.put("cityname", SysInfo.city);
		params.put("districtname", SysInfo.county);
	}

	/**
	 * Both null and "" become the four-letter text "null".
	 */
	public static String judgeEmptySelf(String result) {
		if (result == null) {
			result = "null";
		} else if (result.length() == 0) {
			result = "null";
		}
		return result;
	}
	/**
	 * 基本功能：判断当前是否有名字 
	 */
	public static boolean isEmptyName(Context context) {
		String name = SysInfo.name;
		if (TextUtils.isEmpty(name)) {
			ToastUtils.quickToast(context, "请填写基本信息后，再操作");
			return true;
		}
		return false;

	}
}
