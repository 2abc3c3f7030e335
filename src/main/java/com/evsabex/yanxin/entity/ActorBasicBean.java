/*
 * Holds an actor's basic profile reply, in which content is one object rather than a list. The
 * nested Content carries account, name, type codes, sex, region names and text fields, each with a
 * getter and setter.
 */
package com.evsabex.yanxin.entity;

/**
 * 演员基本信息（content 是单个对象）
 */
public class ActorBasicBean {
	private Content content;

	public Content getContent() { return content; }
	public void setContent(Content content) { this.content = content; }

	/**
	 * Numeric keys that are absent from the reply leave usertype, category and sex at 0.
	 */
	public static class Content {
		private String account;
		private String name;
		private int usertype; // 2 演员
		private int category; // 演员类型在 SysInfo.actorFlag 中的位置
		private int sex;
		/**
		 * The region is kept as three names, province, city and district, not as codes.
		 */
		private String provname;
		private String cityname;
		private String districtname;
		private String introduction;
		private String experience;

		public String getAccount() { return account; }
		public void setAccount(String account) { this.account = account; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getUsertype() { return usertype; }
		public void setUsertype(int usertype) { this.usertype = usertype; }
		public int getCategory() { return category; }
		public void setCategory(int category) { this.category = category; }
		public int getSex() { return sex; }
		public void setSex(int sex) { this.sex = sex; }
		public String getProvname() { return provname; }
		public void setProvname(String provname) { this.provname = provname; }
		public String getCityname() { return cityname; }
		public void setCityname(String cityname) { this.cityname = cityname; }
		public String getDistrictname() { return districtname; }
		public void setDistrictname(String districtname) { this.districtname = districtname; }
		public String getIntroduction() { return introduction; }
		public void setIntroduction(String introduction) { this.introduction = introduction; }
		public String getExperience() { return experience; }
		public void setExperience(String experience) { this.experience = experience; }
	}
}
