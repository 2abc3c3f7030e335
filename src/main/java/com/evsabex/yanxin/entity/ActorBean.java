/*
 * Holds a list reply of actors, with one Content per entry carrying account, avatar URL, name,
 * type name, introduction, sex and a VIP badge URL.
 */
package com.evsabex.yanxin.entity;

import java.util.List;

/**
 * 演员列表
 */
public class ActorBean {
	private List<Content> content;

	/**
	 * Returns null, not an empty list, when content was never set.
	 */
	public List<Content> getContent() { return content; }
	public void setContent(List<Content> content) { this.content = content; }

	public static class Content {
		private String account;
		private String headimgurl;
		private String name;
		/**
		 * Carries the type as a display name, unlike ActorBasicBean, which carries a numeric
		 * category.
		 */
		private String categoryname;
		private String introduction;
		private int sex; // 0 女，其他 男
		private String vipimgurl;

		public String getAccount() { return account; }
		public void setAccount(String account) { this.account = account; }
		public String getHeadimgurl() { return headimgurl; }
		public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public String getCategoryname() { return categoryname; }
		public void setCategoryname(String categoryname) { this.categoryname = categoryname; }
		public String getIntroduction() { return introduction; }
		public void setIntroduction(String introduction) { this.introduction = introduction; }
		public int getSex() { return sex; }
		public void setSex(int sex) { this.sex = sex; }
		public String getVipimgurl() { return vipimgurl; }
		public void setVipimgurl(String vipimgurl) { this.vipimgurl = vipimgurl; }
	}
}
