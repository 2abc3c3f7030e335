/*
 * Collects the app's fixed values: server endpoint addresses built on one base address, storage
 * paths under the SD card, preference key names, popup type codes, and location and sharing
 * defaults. Other classes read them statically; for example, CommonUtils reads Shared.PHONE and
 * the Constan defaults.
 */
package com.evsabex.yanxin.utlis;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

/**
 * 
 * 常量配置类
 */
public final class Constans {

	/**
	 * Every url endpoint is this base plus a path. Because these are compile-time constants, the
	 * compiler copies the joined strings into each class that reads them, so a changed base means
	 * those classes must be rebuilt too.
	 */
	public static final String DEFAULURL = "http://203.0.113.10:8080/YanXinManage/";

	/**
	 * Holds full addresses for server actions. QUERY_RESERVE_NOTICE and SHOW_NOTICE join the same
	 * path, so they name one endpoint.
	 */
	public class url {
		public static final String BANNER_URL = DEFAULURL	+ "banner/app_getBanners.action";
		public static final String REGISTER_URL = DEFAULURL + "regist/personalRegist.action";
		public static final String LOGIN_URL = DEFAULURL + "login/appLogin.action";
		public static final String PERSONAGE_EDIT_URL = DEFAULURL + "user/modifyPerBaseInfo.action";
		public static final String SEND_CODE = DEFAULURL + "sms/sendVerificationCode.action";
		public static final String UPDATE_PASSWORD = DEFAULURL + "user/app_updateOldPassword.action";
		public static final String FORGET_PASSWORD = DEFAULURL + "user/app_resetPassword.action";
		public static final String PUBLISH_DYNAMIC = DEFAULURL + "actor/addDynamic.action";
		public static final String SHOW_DYNAMIC = DEFAULURL + "actor/queryShowbiz.action";
		//更新演员模块的演出内容
		public static final String PUBLISH_RESERVE_NOTICE =  DEFAULURL + "notice/modifyNotice.action";
		//查询商家预约显示
		public static final String QUERY_RESERVE_NOTICE = DEFAULURL + "notice/app_qryNotice.action";
		public static final String SHOW_COMMENT = DEFAULURL + "actor/addDiscuss.action";
		public static final String SHOW_PRAISE = DEFAULURL + "actor/app_modifyPraise.action";
		public static final String SHOW_NOTICE = DEFAULURL + "notice/app_qryNotice.action";
		// 演员类型查询
		public static final String ACTOR_TYPE = DEFAULURL + "actor/queryCategorys.action";
		public static final String COMPANY_TYPE = DEFAULURL	+ "company/app_qryCompany.action";
		public static final String QUERY_PROVINCE = DEFAULURL + "admDivison/qryAllProvince.action";
		public static final String QUERY_CITY_BY_PROVINCE = DEFAULURL	+ "admDivison/qryCitiesByProvinceName.action";
		public static final String QUERY_COUNTY_BY_CITY = DEFAULURL	+ "admDivison/qryDistrictsByCityName.action";
		public static final String QUERY_COUNTY = DEFAULURL + "admDivison/qryAllDistrict.action";
		public static final String QUERY_CITY = DEFAULURL + "admDivison/qryAllCity.action";
		public static final String QUERY_MY_INFO = DEFAULURL + "user/qryInfoByAcc.action";
		// 获取演员类型的
		public static final String QUERY_ACTOR_TO_TYPE = DEFAULURL +"actor/queryActors.action";
		// 获取演员基本信息
		public static final String ACTOR_INOF_BASEINFO = DEFAULURL	+ "actor/app_getActorBaseInfoByAcc.action";
		// 获取演员的视频
		public static final String ACTOR_INFO_ALBUM = DEFAULURL + "actor/app_queryAlbumByAcc.action";
		// 获取演员的动态
		public static final String ACTOR_INFO_DYNAMIC = DEFAULURL	+ "actor/app_getActorDyByAcc.action";
		//公司详细信息
		public static final String COMPANY_INFO = DEFAULURL + "company/app_viewCompanyDetailInfoByAcc.action";
		
		public static final String VIP_ORDER = DEFAULURL +"charge/app_getout_trade_no.action";
		public static final String VIP_NOTIFY_URL = DEFAULURL + "charge/app_alipayCallBack.action";
		public static final String VIP_RECHARGE = DEFAULURL + "charge/app_charge.action";
		public static final String UPGRADE_TO_ACTOR = DEFAULURL + "user/app_upgradeToActor.action";
		
		/**
		 * These ints sit beside the addresses but are not joined to DEFAULURL. DEVICE and PLACE
		 * share their values 3 and 4 with POPUPDEVICE and POPUPPLACE in number.
		 */
		public static final int PLACE = 4;// 场馆
		public static final int HOME = 1;// 附近
		public static final int DEVICE = 3;// 设备
		public static final int COMPANY = 2;// 公司
	}

	/**
	 * DEFAULNUMBER is a plain int constant, separate from the url and file groups.
	 */
	public static final int DEFAULNUMBER = 10;
	public static final String isFrist = "ISFRIST";
	/**
	 * Built once, when Constans is first loaded, from whatever SDCardUtils.getSDCardPath returns
	 * at that moment, and reused by every path in file.
	 */
	public static final String DEFAULTPATH = SDCardUtils.getSDCardPath()
			+ "yanxin" + File.separator;

	/**
	 * Holds directory paths for the head, publish and log folders. Each ends in a separator, so a
	 * file name can be appended directly.
	 */
	public static class file {
		public static final String head = DEFAULTPATH + "img" + File.separator
				+ "head/";
		public static final String PUBLISH = DEFAULTPATH + "img"
				+ File.separator + "publish/";
		public static final String LOG = DEFAULTPATH + "carsh" + File.separator;
	}

	/**
	 * Popup type codes from 0 to 4. As compile-time int constants, they can serve as switch case
	 * labels.
	 */
	public class number {
		public static final int POPUPALL = 0;
		public static final int POPUPSHOW = 1;
		public static final int POPUPACTOR = 2;
		public static final int POPUPDEVICE = 3;
		public static final int POPUPPLACE = 4;

	}

	/**
	 * Key names passed to SPUtils; PHONE is the one CommonUtils.isLogin reads back.
	 */
	public static class Shared {
		public static final String HEADPATH = "headpath";
		public static final String PASSWORD = "password";
		public static final String PHONE = "phone";
		public static final String NAME = "name";
		public static final String USERTYPE = "userType";
		public static final String OLDHEADPAHT = "oldHeadPath";
		public static final String VIP = "vip";
	}

	/**
	 * Holds the default province, city and county that CommonUtils writes into SysInfo whenever
	 * any of the three is empty. It also holds the sharing targets and address request and result
	 * keys.
	 */
	public static class Constan {
		public static final String defaultProvince = "河北省";
		public static final String defaultCity = "石家庄市";
		public static final String defaultCounty = "长安区";
		public static final SHARE_MEDIA[] DISPLAY_SHARE_LIST = {
				SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE };
		public static final int ADDRESS_REQUEST_CODE = 101;
		public static final String PRO_RESULT = "proReqeustCode";
		public static final String CITY_RESULT = "cityReqeustCode";
		public static final String COUNTY_RESULT = "counryReqeustCode";
	}

}
