/*
 * Holds the feed reply: each ContentEntity pairs an author (UserInfoEntity) with a post
 * (DyInfoEntity), and the post carries its images, comments and likes. The post's three lists
 * start empty, and their setters replace a null with a new empty list. Readers such as
 * ShowFrgViewHolder therefore get back a list they can append to and share with an adapter.
 */
package com.evsabex.yanxin.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 演艺圈动态列表：content[].userInfo（作者）和 content[].dyInfo（动态、评论、点赞）
 */
public class ShowBean {
	private List<ContentEntity> content;

	/**
	 * The outer list has no default and is null when the reply omits content.
	 */
	public List<ContentEntity> getContent() { return content; }
	public void setContent(List<ContentEntity> content) { this.content = content; }

	public static class ContentEntity {
		private UserInfoEntity userInfo;
		/**
		 * dyInfo has no default, so an entry without one returns null here.
		 */
		private DyInfoEntity dyInfo;

		public UserInfoEntity getUserInfo() { return userInfo; }
		public void setUserInfo(UserInfoEntity userInfo) { this.userInfo = userInfo; }
		public DyInfoEntity getDyInfo() { return dyInfo; }
		public void setDyInfo(DyInfoEntity dyInfo) { this.dyInfo = dyInfo; }

		/** 作者 */
		public static class UserInfoEntity {
			private String account;
			private String name;
			private String headimgurl;

			public String getAccount() { return account; }
			public void setAccount(String account) { this.account = account; }
			public String getName() { return name; }
			public void setName(String name) { this.name = name; }
			public String getHeadimgurl() { return headimgurl; }
			public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
		}

		/** 动态；评论和点赞列表从不为 null（页面直接往里加） */
		public static class DyInfoEntity {
			/**
			 * int fields default to 0 when the key is missing.
			 */
			private int id;
			private String account;
			private String content;
			private String addtime;
			private List<String> imgList = new ArrayList<String>();
			private List<DiscussListEntity> discussList = new ArrayList<DiscussListEntity>();
			private List<PraiseListEntity> praiseList = new ArrayList<PraiseListEntity>();
			private int isPraise; // 1 当前用户已点赞

			public int getId() { return id; }
			public void setId(int id) { this.id = id; }
			public String getAccount() { return account; }
			public void setAccount(String account) { this.account = account; }
			public String getContent() { return content; }
			public void setContent(String content) { this.content = content; }
			public String getAddtime() { return addtime; }
			public void setAddtime(String addtime) { this.addtime = addtime; }
			public List<String> getImgList() { return imgList; }
			/**
			 * For example, setImgList(null) stores a fresh empty list, so getImgList().size() is 0
			 * rather than throwing.
			 */
			public void setImgList(List<String> imgList) { this.imgList = imgList != null ? imgList : new ArrayList<String>(); }
			public List<DiscussListEntity> getDiscussList() { return discussList; }
			/**
			 * A non-null argument is stored as is, not copied, so the caller's list and this
			 * entity share it.
			 */
			public void setDiscussList(List<DiscussListEntity> discussList) { this.discussList = discussList != null ? discussList : new ArrayList<DiscussListEntity>(); }
			public List<PraiseListEntity> getPraiseList() { return praiseList; }
			public void setPraiseList(List<PraiseListEntity> praiseList) { this.praiseList = praiseList != null ? praiseList : new ArrayList<PraiseListEntity>(); }
			public int getIsPraise() { return isPraise; }
			public void setIsPraise(int isPraise) { this.isPraise = isPraise; }

			/** 评论；berepliedname 为空表示直接评论动态，否则是回复 */
			public static class DiscussListEntity {
				private int dyid;
				private String disaccount;
				private String disname;
				private String berepliedaccount;
				private String berepliedname;
				private String content;

				public int getDyid() { return dyid; }
				public void setDyid(int dyid) { this.dyid = dyid; }
				public String getDisaccount() { return disaccount; }
				public void setDisaccount(String disaccount) { this.disaccount = disaccount; }
				public String getDisname() { return disname; }
				public void setDisname(String disname) { this.disname = disname; }
				public String getBerepliedaccount() { return berepliedaccount; }
				public void setBerepliedaccount(String berepliedaccount) { this.berepliedaccount = berepliedaccount; }
				public String getBerepliedname() { return berepliedname; }
				public void setBerepliedname(String berepliedname) { this.berepliedname = berepliedname; }
				public String getContent() { return content; }
				public void setContent(String content) { this.content = content; }
			}

			/** 点赞的人 */
			public static class PraiseListEntity {
				private String account;
				private String name;

				public String getAccount() { return account; }
				public void setAccount(String account) { this.account = account; }
				public String getName() { return name; }
				public void setName(String name) { this.name = name; }
			}
		}
	}
}
