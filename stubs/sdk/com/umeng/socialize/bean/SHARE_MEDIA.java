// Stand-in for the Umeng social share SDK (com.umeng.socialize); only what the app calls.
package com.umeng.socialize.bean;

/** 分享平台 */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
