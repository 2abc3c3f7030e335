/*
 * Holds an album reply as a list of entries that each carry one image URL.
 */
package com.evsabex.yanxin.entity;

import java.util.List;

/**
 * 相册：每项一张图片
 */
public class ActorInfoAlbum {
	private List<Content> content;

	public List<Content> getContent() { return content; }
	public void setContent(List<Content> content) { this.content = content; }

	public static class Content {
		private String imgurl;

		public String getImgurl() { return imgurl; }
		public void setImgurl(String imgurl) { this.imgurl = imgurl; }
	}
}
