/*
 * Holds one user's posts as a list of Content entries with text, time and image URLs.
 */
package com.evsabex.yanxin.entity;

import java.util.List;

/**
 * 某个用户的动态列表
 */
public class ActorInfoDynamicBean {
	private List<Content> content;

	public List<Content> getContent() { return content; }
	public void setContent(List<Content> content) { this.content = content; }

	public static class Content {
		private String content;
		private String addtime;
		/**
		 * Unlike ShowBean's imgList this has no default, so it stays null when the reply omits it.
		 */
		private List<String> imgList; // 图片地址

		public String getContent() { return content; }
		public void setContent(String content) { this.content = content; }
		public String getAddtime() { return addtime; }
		public void setAddtime(String addtime) { this.addtime = addtime; }
		public List<String> getImgList() { return imgList; }
		public void setImgList(List<String> imgList) { this.imgList = imgList; }
	}
}
