/*
 * Adapter for a list of plain Objects. Each non-null item is handed to a MerPlaceInfoViewHolder's
 * bind, and rows passed back by the list are reused by casting convertView. A null item skips
 * bind, which leaves the row as built or as last bound.
 */
package com.evsabex.yanxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evsabex.yanxin.adapter.base.MyBaseAdapter;
import com.evsabex.yanxin.adapter.viewholder.MerPlaceInfoViewHolder;
import com.evsabex.yanxin.adapter.viewholder.MerPlaceInfoViewHolder_;

import java.util.List;

/**
 * 店铺详情的适配器
 *
 */
public class MerPlaceInfoAdapter extends MyBaseAdapter<Object> {

	public MerPlaceInfoAdapter(Context context, List<Object> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MerPlaceInfoViewHolder merPlaceInfoViewHolder;
		if (convertView == null) {
			merPlaceInfoViewHolder = MerPlaceInfoViewHolder_.build(context);
		} else {
			merPlaceInfoViewHolder = (MerPlaceInfoViewHolder) convertView;
		}
		Object object = datas.get(position);
		if (object != null) {
			merPlaceInfoViewHolder.bind(object);
		}
		return merPlaceInfoViewHolder;
	}

}
