/*
 * Holds the login reply, nested as content then userInfo, with the user's name, VIP level and
 * avatar URL.
 */
package com.evsabex.yanxin.entity;

/**
 * 登录回复：content.userInfo
 */
public class LoginBean {
	private Content content;

	public Content getContent() { return content; }
	public void setContent(Content content) { this.content = content; }

	public static class Content {
		/**
		 * content and userInfo each stay null if the reply lacks them, so check content before
		 * reading userInfo.
		 */
		private UserInfo userInfo;

		public UserInfo getUserInfo() { return userInfo; }
		public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }

		public static class UserInfo {
			private String name;
			private int viplevel; // 0 非会员
			private String headimgurl;

			public String getName() { return name; }
			public void setName(String name) { this.name = name; }
			public int getViplevel() { return viplevel; }
			public void setViplevel(int viplevel) { this.viplevel = viplevel; }
			public String getHeadimgurl() { return headimgurl; }
			public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
		}
	}
}
