/*
 * Carries a response made of a text msg, an int code and a list of Content entries. Each entry
 * describes one listing with its account, name, introduction, region codes, street address,
 * display image, contact person and phone, VIP level and badge image, and time added. Accessors
 * only store and return values, and setContent keeps the list reference it is given, so later
 * changes to that list show up in the bean.
 */
package com.evsabex.yanxin.entity;

import java.util.List;

public class MerchantBean {
	
	private String msg;
	private int code;
	private List<Content> content;

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setContent(List<Content> content) {
		this.content = content;
	}

	public List<Content> getContent() {
		return content;
	}

	/**
	 * Printing the bean also prints every entry, because the list's own toString calls
	 * Content.toString on each element; a null list prints as null.
	 */
	@Override
	public String toString() {
		return "MerchantBean [msg=" + msg + ", code=" + code + ", content=" + content + "]";
	}


	/**
	 * An inner, non-static class, so each entry needs an enclosing MerchantBean. Unlike
	 * BaseInfo.Content, it holds region codes only, with no province, city or district names.
	 */
	public class Content {

		private int usertype;
		private String vipimgurl;
		private int id;
		private String account;
		
		private String name;
		private String introduction;

		private String provcode;
		private String citycode;
		private String districtcode;

		private String address;
		private String showimgurl;

		private String linkman;
		private String connecttel;
		private int viplevel;
		private String addtime;

		public void setUsertype(int usertype) {
			this.usertype = usertype;
		}

		public int getUsertype() {
			return usertype;
		}

		public void setVipimgurl(String vipimgurl) {
			this.vipimgurl = vipimgurl;
		}

		public String getVipimgurl() {
			return vipimgurl;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

		public void setAccount(String account) {
			this.account = account;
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

		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}

		public String getIntroduction() {
			return introduction;
		}

		public void setProvcode(String provcode) {
			this.provcode = provcode;
		}

		public String getProvcode() {
			return provcode;
		}

		public void setCitycode(String citycode) {
			this.citycode = citycode;
		}

		public String getCitycode() {
			return citycode;
		}

		public void setDistrictcode(String districtcode) {
			this.districtcode = districtcode;
		}

		public String getDistrictcode() {
			return districtcode;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getAddress() {
			return address;
		}

		public void setShowimgurl(String showimgurl) {
			this.showimgurl = showimgurl;
		}

		public String getShowimgurl() {
			return showimgurl;
		}

		public void setLinkman(String linkman) {
			this.linkman = linkman;
		}

		public String getLinkman() {
			return linkman;
		}

		public void setConnecttel(String connecttel) {
			this.connecttel = connecttel;
		}

		public String getConnecttel() {
			return connecttel;
		}

		public void setViplevel(int viplevel) {
			this.viplevel = viplevel;
		}

		public int getViplevel() {
			return viplevel;
		}

		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}

		public String getAddtime() {
			return addtime;
		}

		/**
		 * Lists every field in declaration order; a field added to Content must be added here too
		 * or it will not appear in printed output.
		 */
		@Override
		public String toString() {
			return "Content [usertype=" + usertype + ", vipimgurl=" + vipimgurl + ", id=" + id + ", account=" + account + ", name=" + name
					+ ", introduction=" + introduction + ", provcode=" + provcode + ", citycode=" + citycode + ", districtcode=" + districtcode
					+ ", address=" + address + ", showimgurl=" + showimgurl + ", linkman=" + linkman + ", connecttel=" + connecttel + ", viplevel="
					+ viplevel + ", addtime=" + addtime + "]";
		}

	}
}
