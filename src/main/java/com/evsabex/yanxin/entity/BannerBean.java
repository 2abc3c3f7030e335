/*
 * Flat bean for one banner, holding its image URL and the URL to open, with no content wrapper.
 */
package com.evsabex.yanxin.entity;

/**
 * 轮播图：图片地址和点击后打开的网页
 */
public class BannerBean {
	private String imgurl;
	private String jumpUrl;

	public String getImgurl() { return imgurl; }
	public void setImgurl(String imgurl) { this.imgurl = imgurl; }
	public String getJumpUrl() { return jumpUrl; }
	public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
}
