/*
 * Plain mutable bean: a content list whose entries each carry only a name string.
 */
package com.evsabex.yanxin.entity.area;

import java.util.List;

/**
 * 省、市、区列表（三级共用）
 */
public class CityBean {
	/**
	 * Stays null until setContent is called, because no empty list is created.
	 */
	private List<Content> content;

	public List<Content> getContent() { return content; }
	public void setContent(List<Content> content) { this.content = content; }

	public static class Content {
		private String name;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
	}
}
