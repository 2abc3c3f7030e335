/*
 * Shows one city's name as a row of item_select_city. The generated AndroidAnnotations subclass
 * inflates the layout and injects itemCity, which bind fills from CityBean.Content.getName.
 */
package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.entity.area.CityBean;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_select_city)
public class SelectCityViewHolder extends LinearLayout {
	@ViewById
	TextView itemCity;
	
	public SelectCityViewHolder(Context context) {
		super(context);
	}
	
	
	public void bind(CityBean.Content data) {
		itemCity.setText(data.getName());
	}
}
