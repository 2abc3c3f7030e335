/*
 * Fills one merchant list row from a MerchantBean.Content. The show image goes to MImageLoader
 * with a placeholder, and the VIP badge goes without one. The name and introduction go into text
 * views injected by the generated AndroidAnnotations subclass.
 */
package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.entity.MerchantBean;
import com.evsabex.yanxin.http.MImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_frg_merchant)
public class MerchantFrgViewHolder extends LinearLayout {
	@ViewById
	ImageView merchantFrgImg, merchantFrgVipLogo;
	@ViewById
	TextView merchantFrgName, merchantFrgInfo;
	
	public MerchantFrgViewHolder(Context context) {
		super(context);
	}
	
	
	public void bind(Context context, MerchantBean.Content datas) {
		// A throw from any call, such as on a null datas, skips the remaining lines, and the empty
		// catch drops it.
		try {
			MImageLoader.displayImager(datas.getShowimgurl(), merchantFrgImg, R.drawable.merchant_plcaeholder);
			MImageLoader.displayImager(datas.getVipimgurl(), merchantFrgVipLogo);
			merchantFrgName.setText(datas.getName());
			merchantFrgInfo.setText(datas.getIntroduction());
		} catch (Exception e) {
		
		}
	}
}
