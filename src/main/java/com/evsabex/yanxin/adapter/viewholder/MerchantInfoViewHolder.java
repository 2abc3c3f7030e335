/*
 * Shows the title of one merchant success case in the single text view of item_merchant_info. The
 * generated AndroidAnnotations subclass inflates the layout and injects the view before bind can
 * use it.
 */
package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.entity.MerchantInfoBean;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_merchant_info)
public class MerchantInfoViewHolder extends LinearLayout {
	@ViewById
	TextView merchantInfoIntro;
	
	public MerchantInfoViewHolder(Context context) {
		super(context);
	}
	
	
	public void bind(MerchantInfoBean.Content.SuccessCase successCase) {
		// A null successCase throws inside the try, and the text view keeps its previous content.
		try {
			merchantInfoIntro.setText(successCase.getTitle());
		} catch (Exception e) {
		
		}
	}
	
}
