/*
 * Holds the list of actor types; each Content pairs a numeric num with its display name.
 */
package com.evsabex.yanxin.entity;

import java.util.List;

/**
 * 演员类型列表；第 0 项是“全部”，num 等于它在列表中的位置
 */
public class ActorFlag {
	private List<Content> content;

	public List<Content> getContent() { return content; }
	public void setContent(List<Content> content) { this.content = content; }

	public static class Content {
		private int num;
		private String categoryname;

		public int getNum() { return num; }
		public void setNum(int num) { this.num = num; }
		public String getCategoryname() { return categoryname; }
		public void setCategoryname(String categoryname) { this.categoryname = categoryname; }
	}
}
