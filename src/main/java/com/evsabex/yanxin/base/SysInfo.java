package com.evsabex.yanxin.base;

import com.evsabex.yanxin.entity.ActorFlag;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 全局的登录、定位状态
 */
public class SysInfo {
	/** 登录的手机号，null 表示未登录 */
	public static String phone;
	public static String name;
	/** http 地址或本地文件路径 */
	public static String headImg;
	/** -1 未知/未登录，0 非会员，>0 会员等级 */
	public static int vip = -1;
	public static String province;
	public static String city;
	public static String county;
	/** 演员类型缓存 */
	public static ActorFlag actorFlag;
	/** 由 BaseActivity.onCreate 初始化 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();
}
