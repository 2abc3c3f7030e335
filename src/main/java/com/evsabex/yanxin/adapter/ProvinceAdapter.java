/*
 * Adapter for a list of CityBean.Content rows, each shown by a SelectCityViewHolder bound with one
 * item. Rows passed back by the list are reused by casting convertView. A null entry skips bind,
 * so that row keeps what it showed before.
 */
package com.evsabex.yanxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evsabex.yanxin.adapter.base.MyBaseAdapter;
import com.evsabex.yanxin.adapter.viewholder.SelectCityViewHolder;
import com.evsabex.yanxin.adapter.viewholder.SelectCityViewHolder_;
import com.evsabex.yanxin.entity.area.CityBean;

import java.util.List;

/**
 * 省
 * 
 */
public class ProvinceAdapter extends MyBaseAdapter<CityBean.Content> {

	public ProvinceAdapter(Context context, List<CityBean.Content> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectCityViewHolder selectCityViewHolder;
		if(convertView == null){
			selectCityViewHolder = SelectCityViewHolder_.build(context);
		}else{
			selectCityViewHolder = (SelectCityViewHolder) convertView;
		}
		CityBean.Content content = datas.get(position);
		if(content != null){
			selectCityViewHolder.bind(content);
		}
		return selectCityViewHolder;
	}

}
