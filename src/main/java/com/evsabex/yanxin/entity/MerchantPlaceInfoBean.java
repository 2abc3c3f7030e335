/*
 * Holds a venue detail reply: company info plus separate lists of meeting rooms and guest rooms.
 * Both room types inherit every field from Room and differ only by class. That keeps the two lists
 * typed apart and changes the class name that toString prints.
 */
package com.evsabex.yanxin.entity;

import java.util.List;

/**
 * 场馆详情：公司信息、会议厅、接待房
 */
public class MerchantPlaceInfoBean {
	private Content content;

	public Content getContent() { return content; }
	public void setContent(Content content) { this.content = content; }

	public static class Content {
		private CompanyInfo companyInfo;
		private List<MeetingRoom> meetingRoom;
		private List<GuestRoom> guestRoom;

		public CompanyInfo getCompanyInfo() { return companyInfo; }
		public void setCompanyInfo(CompanyInfo companyInfo) { this.companyInfo = companyInfo; }
		public List<MeetingRoom> getMeetingRoom() { return meetingRoom; }
		public void setMeetingRoom(List<MeetingRoom> meetingRoom) { this.meetingRoom = meetingRoom; }
		public List<GuestRoom> getGuestRoom() { return guestRoom; }
		public void setGuestRoom(List<GuestRoom> guestRoom) { this.guestRoom = guestRoom; }

		/** 与商家详情的公司信息相同 */
		public static class CompanyInfo extends MerchantInfoBean.Content.CompanyInfo {
		}

		/** 房间；price/area/capcity 只拼进文字，用字符串保存 */
		public static class Room {
			private String name;
			/**
			 * Numbers are held as text, so a missing value is null rather than 0.
			 */
			private String price;
			private String area;
			private String capcity;
			private String addtime;
			private String imgurl;

			public String getName() { return name; }
			public void setName(String name) { this.name = name; }
			public String getPrice() { return price; }
			public void setPrice(String price) { this.price = price; }
			public String getArea() { return area; }
			public void setArea(String area) { this.area = area; }
			public String getCapcity() { return capcity; }
			public void setCapcity(String capcity) { this.capcity = capcity; }
			public String getAddtime() { return addtime; }
			public void setAddtime(String addtime) { this.addtime = addtime; }
			public String getImgurl() { return imgurl; }
			public void setImgurl(String imgurl) { this.imgurl = imgurl; }

			/**
			 * getClass().getSimpleName() makes a meeting room print as "MeetingRoom [name=...,
			 * ...]" and a guest room as "GuestRoom [...]".
			 */
			@Override
			public String toString() {
				return getClass().getSimpleName() + " [name=" + name + ", price=" + price + ", area=" + area
						+ ", capcity=" + capcity + ", addtime=" + addtime + ", imgurl=" + imgurl + "]";
			}
		}

		/** 会议厅 */
		public static class MeetingRoom extends Room {
		}

		/** 接待房 */
		public static class GuestRoom extends Room {
		}
	}
}
