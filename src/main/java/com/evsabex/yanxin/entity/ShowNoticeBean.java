/*
 * Holds the notice-list response that HomeFragment parses with fastjson: a text msg, an int code
 * and a list of Content notices. Each notice carries its posting account, a type, show time,
 * address and region, title, demand text, contact person and phone, logo URL and time added. All
 * values are stored as received, with no conversion or checks.
 */
package com.evsabex.yanxin.entity;

import java.io.Serializable;
import java.util.List;

public class ShowNoticeBean implements Serializable{
	
	/**
	 * Fixed at 1 so the class keeps the same serial identity across edits; changing a field's type
	 * still stops older serialized copies from being read back.
	 */
	private static final long serialVersionUID = 1L;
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
	 * Each instance keeps a hidden reference to its enclosing ShowNoticeBean because the class is
	 * not static. Serializing one notice therefore also writes the whole outer bean, which works
	 * only because the outer class is Serializable as well.
	 */
	public class Content implements Serializable{
		private static final long serialVersionUID = 1L;
		private int id;
		private String account;
		private int type;
		private String showtime;
		private String showaddr;
		private String title;
		private String demand;
		private String linkman;
		private String connecttel;
		private String logourl;
		private String addtime;
		private String showprov;
		private String showcity;
		private String showdistrict;
		public void setId(int id) {
			this.id = id;
		}
		public int getId() {
			return id;
		}
		public void setAccount(String account) {
			this.account = account;
		}
		public String getShowprov() {
			return showprov;
		}
		public void setShowprov(String showprov) {
			this.showprov = showprov;
		}
		public String getShowcity() {
			return showcity;
		}
		public void setShowcity(String showcity) {
			this.showcity = showcity;
		}
		public String getShowdistrict() {
			return showdistrict;
		}
		public void setShowdistrict(String showdistrict) {
			this.showdistrict = showdistrict;
		}
		public String getAccount() {
			return account;
		}
		public void setType(int type) {
			this.type = type;
		}
		public int getType() {
			return type;
		}
		public void setShowtime(String showtime) {
			this.showtime = showtime;
		}
		public String getShowtime() {
			return showtime;
		}
		public void setShowaddr(String showaddr) {
			this.showaddr = showaddr;
		}
		public String getShowaddr() {
			return showaddr;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getTitle() {
			return title;
		}
		public void setDemand(String demand) {
			this.demand = demand;
		}
		public String getDemand() {
			return demand;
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
		public void setLogourl(String logourl) {
			this.logourl = logourl;
		}
		public String getLogourl() {
			return logourl;
		}
		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}
		public String getAddtime() {
			return addtime;
		}

	}
}
