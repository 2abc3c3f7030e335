/*
 * Adapter for a list of MerchantInfoBean.Content.SuccessCase rows, each shown by a
 * MerchantInfoViewHolder bound with one item. Rows passed back by the list are reused by casting
 * convertView, so every convertView must be a view this adapter built. A null entry skips bind.
 */
package com.evsabex.yanxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evsabex.yanxin.adapter.base.MyBaseAdapter;
import com.evsabex.yanxin.adapter.viewholder.MerchantInfoViewHolder;
import com.evsabex.yanxin.adapter.viewholder.MerchantInfoViewHolder_;
import com.evsabex.yanxin.entity.MerchantInfoBean;

import java.util.List;

public class MerchantInfoAdapter extends
		MyBaseAdapter<MerchantInfoBean.Content.SuccessCase> {

	public MerchantInfoAdapter(Context context,
			List<MerchantInfoBean.Content.SuccessCase> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MerchantInfoViewHolder merchantInfoViewHolder;
		if (convertView == null) {
			merchantInfoViewHolder = MerchantInfoViewHolder_.build(context);
		} else {
			merchantInfoViewHolder = (MerchantInfoViewHolder) convertView;
		}
		MerchantInfoBean.Content.SuccessCase object = datas.get(position);
		if (object != null) {
			merchantInfoViewHolder.bind(object);
		}

		return merchantInfoViewHolder;
	}

}
