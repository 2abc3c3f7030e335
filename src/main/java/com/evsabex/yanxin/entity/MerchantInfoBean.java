/*
 * Holds a merchant detail reply: content carries one CompanyInfo and a list of SuccessCase entries
 * with a title and link. CompanyInfo is also the base of MerchantPlaceInfoBean's company info, so
 * fields added here appear there too.
 */
package com.evsabex.yanxin.entity;

import java.util.List;

/**
 * 商家详情：公司信息和成功案例
 */
public class MerchantInfoBean {
	private Content content;

	public Content getContent() { return content; }
	public void setContent(Content content) { this.content = content; }

	public static class Content {
		private CompanyInfo companyInfo;
		/**
		 * Has no default, so it stays null until set.
		 */
		private List<SuccessCase> successCase;

		public CompanyInfo getCompanyInfo() { return companyInfo; }
		public void setCompanyInfo(CompanyInfo companyInfo) { this.companyInfo = companyInfo; }
		public List<SuccessCase> getSuccessCase() { return successCase; }
		public void setSuccessCase(List<SuccessCase> successCase) { this.successCase = successCase; }

		/**
		 * MerchantPlaceInfoBean.Content.CompanyInfo extends this class, so it has to stay a
		 * non-final static nested class.
		 */
		public static class CompanyInfo {
			private String showimgurl;
			private String name;
			private String introduction;
			private String linkman;
			private String account; // 显示为联系电话
			private String address;

			public String getShowimgurl() { return showimgurl; }
			public void setShowimgurl(String showimgurl) { this.showimgurl = showimgurl; }
			public String getName() { return name; }
			public void setName(String name) { this.name = name; }
			public String getIntroduction() { return introduction; }
			public void setIntroduction(String introduction) { this.introduction = introduction; }
			public String getLinkman() { return linkman; }
			public void setLinkman(String linkman) { this.linkman = linkman; }
			public String getAccount() { return account; }
			public void setAccount(String account) { this.account = account; }
			public String getAddress() { return address; }
			public void setAddress(String address) { this.address = address; }
		}

		public static class SuccessCase {
			private String title;
			private String linkurl; // 在 WebActivity 中打开

			public String getTitle() { return title; }
			public void setTitle(String title) { this.title = title; }
			public String getLinkurl() { return linkurl; }
			public void setLinkurl(String linkurl) { this.linkurl = linkurl; }
		}
	}
}
