/*
 * Shows a merchant's company details in a popup. bind stores the CompanyInfo and puts its
 * introduction in one text view. The other text view gets a block of contact person, phone and
 * address, which setContent builds from the stored field.
 */
package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.entity.MerchantPlaceInfoBean;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_mer_place_company)
public class PopupCompanyViewHolder extends LinearLayout {
	@ViewById
	TextView popupMerPlaceCompanyIntro, popupMerPlaceCompanyContent;
	private MerchantPlaceInfoBean.Content.CompanyInfo companyInfo;
	public PopupCompanyViewHolder(Context context) {
		super(context);
	}
	
	
	public void bind(MerchantPlaceInfoBean.Content.CompanyInfo companyInfo) {
		// setContent reads this field instead of taking a parameter, so it must be assigned before
		// setContent runs.
		this.companyInfo = companyInfo;
		popupMerPlaceCompanyIntro.setText(companyInfo.getIntroduction());
		popupMerPlaceCompanyContent.setText(setContent());
	}
	
	
	/*
	* 功能 : 拼接Content内容
	*/
	private String setContent() {
		StringBuilder stringBuilder = new StringBuilder();
		// A missing value is replaced by the literal text null. Every line, including the last,
		// ends with a newline, so the block always has three labelled lines and a trailing line
		// break.
		stringBuilder.append("联系人:").append(companyInfo.getLinkman() == null ? "null" : companyInfo.getLinkman()).append("\n").append("联系电话:").append(companyInfo.getAccount() == null ? "null" : companyInfo.getAccount()).append("\n").append("地址:").append(companyInfo.getAddress() == null ? "null" : companyInfo.getAddress()).append("\n");
		return stringBuilder.toString();
	}
}
