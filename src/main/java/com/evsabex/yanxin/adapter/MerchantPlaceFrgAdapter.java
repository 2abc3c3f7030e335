/*
 * Adapter over a list of plain Objects. Its constructor computes a cell size from the window, and
 * getView returns the img field as the view for every position.
 */
package com.evsabex.yanxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evsabex.yanxin.adapter.base.MyBaseAdapter;
import com.evsabex.yanxin.utlis.SizeUtils;
import com.evsabex.yanxin.utlis.WindowUtils;

import java.util.List;

public class MerchantPlaceFrgAdapter extends MyBaseAdapter<Object> {

	private int properImageSize;
	private ImageView img;

	public MerchantPlaceFrgAdapter(Context context, List<Object> datas) {
		super(context, datas);
		// Uses getProperImageSize with 3, 10 dp in pixels and a raw 20.
		properImageSize = WindowUtils.getProperImageSize(context, 3, SizeUtils.Dp2Px(context, 10), 20);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return img;
	}

}
