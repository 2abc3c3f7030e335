/*
 * Adapter for lists of MerchantBean.Content rows. Each row is a MerchantFrgViewHolder bound with
 * the context and one item. Tapping a row opens one of two detail screens, chosen by the type
 * given at construction. The listener captures the item from the current getView call, so a reused
 * row opens the item it shows now.
 */
package com.evsabex.yanxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evsabex.yanxin.activity.MerchanInfoActivity_;
import com.evsabex.yanxin.activity.MerchanPlaceInfoActivity_;
import com.evsabex.yanxin.adapter.base.MyBaseAdapter;
import com.evsabex.yanxin.adapter.viewholder.MerchantFrgViewHolder;
import com.evsabex.yanxin.fragment.merchant.ShowPlaceFragment;
import com.evsabex.yanxin.adapter.viewholder.MerchantFrgViewHolder_;
import com.evsabex.yanxin.entity.MerchantBean;

import java.util.List;

/**
 * 商家fragment的listview的適配器
 * 
 */
public class MerchantFrgAdapter extends MyBaseAdapter<MerchantBean.Content> {

	/**
	 * -1 when built without a type; only ShowPlaceFragment.MERCHANT_PLACE changes the tap target.
	 */
	private int type = -1;

	/**
	 * Leaves type at -1, so taps open the merchant detail screen.
	 */
	public MerchantFrgAdapter(Context context, List<MerchantBean.Content> datas) {
		super(context, datas);
	}
	
	/**
	 * Pass ShowPlaceFragment.MERCHANT_PLACE here to make taps open the place detail screen
	 * instead.
	 */
	public MerchantFrgAdapter(Context context, List<MerchantBean.Content> datas,int type) {
		super(context, datas);
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MerchantFrgViewHolder merchantFrgViewHolder;
		if (convertView == null) {
			merchantFrgViewHolder = MerchantFrgViewHolder_.build(context);
		} else {
			merchantFrgViewHolder = (MerchantFrgViewHolder) convertView;
		}
		final MerchantBean.Content object = datas.get(position);
		// A null entry skips both bind and the click listener.
		if (object != null) {
			merchantFrgViewHolder.bind(context, object);
			merchantFrgViewHolder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// MERCHANT_PLACE opens the place detail screen; any other value, including -1, opens
					// the merchant detail screen. Both pass titleName and account.
					if(type == ShowPlaceFragment.MERCHANT_PLACE){
						MerchanPlaceInfoActivity_.intent(context).extra("titleName", object.getName()).extra("account", object.getAccount()).start();
					}else{
						MerchanInfoActivity_.intent(context).extra("titleName", object.getName()).extra("account", object.getAccount()).start();
					}
				}
			});
		}
		return merchantFrgViewHolder;
	}
}
