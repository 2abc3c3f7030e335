/*
 * Carries one response: an int code, a text msg and a single Content record with one account's
 * profile. The profile holds region codes beside their display names, a category id and name,
 * audit and VIP fields, and image URLs for the head picture and the VIP badge. Both classes are
 * plain getter/setter holders with no checks, so every field stays null or 0 until something sets
 * it, and no value is validated or converted.
 */
package com.evsabex.yanxin.entity;

public class BaseInfo {

	private int code;
	private Content content;
	private String msg;

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

	public Content getContent() {
		return content;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Content is an inner class, not static, so building one outside BaseInfo needs an enclosing
	 * instance, as in info.new Content(); code that creates it reflectively must supply that
	 * instance too.
	 */
	public class Content {
		private String account;
		private String name;
		private int sex;
		private String headimgurl;
		/**
		 * Kept as raw text; nothing here parses it as a date, so ordering or comparing times is
		 * left to the caller.
		 */
		private String addtime;
		private String citycode;
		private int usertype;

		/**
		 * Each region level is stored twice, as a code and as a name (provcode/provname,
		 * citycode/cityname, districtcode/districtname). The pairs are set independently, so
		 * nothing keeps a code and its name in step.
		 */
		private String provcode;
		private String cityname;
		private String provname;
		private String districtcode;
		private String districtname;
		private String introduction;
		
		/**
		 * The numeric category and its categoryname are likewise separate fields, with no link
		 * enforced between them.
		 */
		private int category;
		
		private String experience;
		private String categoryname;
		private int auditpassed;
		private int viplevel;
		
		private String vipname;
		private String vipimgurl;
		
		private int id;
	
		public String getVipname() {
			return vipname;
		}
		public void setVipname(String vipname) {
			this.vipname = vipname;
		}
		public String getVipimgurl() {
			return vipimgurl;
		}
		public void setVipimgurl(String vipimgurl) {
			this.vipimgurl = vipimgurl;
		}
		public String getCategoryname() {
			return categoryname;
		}
		public void setCategoryname(String categoryname) {
			this.categoryname = categoryname;
		}
		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}
		public String getExperience() {
			return experience;
		}
		public void setExperience(String experience) {
			this.experience = experience;
		}
		public int getViplevel() {
			return viplevel;
		}
		public void setViplevel(int viplevel) {
			this.viplevel = viplevel;
		}
		public int getAuditpassed() {
			return auditpassed;
		}
		public void setAuditpassed(int audit) {
			this.auditpassed = audit;
		}
		public int getCategory() {
			return category;
		}
		public void setCategory(int category) {
			this.category = category;
		}
		public String getProvcode() {
			return provcode;
		}
		public void setProvcode(String provcode) {
			this.provcode = provcode;
		}
		
		public String getDistrictcode() {
			return districtcode;
		}
		public void setDistrictcode(String districtcode) {
			this.districtcode = districtcode;
		}
		

		public String getIntroduction() {
			return introduction;
		}
		

		
		public String getProvname() {
			return provname;
		}
		public void setProvname(String provname) {
			this.provname = provname;
		}
		
		public String getDistrictname() {
			return districtname;
		}
		public void setDistrictname(String districtname) {
			this.districtname = districtname;
		}
		public void setAccount(String account) {
			this.account = account;
		}
		
		public String getCityname() {
			return cityname;
		}
		public void setCityname(String cityname) {
			this.cityname = cityname;
		}
		public String getAccount() {
			return account;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		public int getSex() {
			return sex;
		}

		public void setHeadimgurl(String headimgurl) {
			this.headimgurl = headimgurl;
		}

		public String getHeadimgurl() {
			return headimgurl;
		}

		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}

		public String getAddtime() {
			return addtime;
		}

		public void setCitycode(String citycode) {
			this.citycode = citycode;
		}

		public String getCitycode() {
			return citycode;
		}

		public void setUsertype(int usertype) {
			this.usertype = usertype;
		}

		public int getUsertype() {
			return usertype;
		}
		
		public void setId(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

	}

}
