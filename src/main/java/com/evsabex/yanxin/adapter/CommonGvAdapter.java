/*
 * Adapter for an image grid of square CommonImgViewHolder cells, whose side is computed once in
 * the constructor. Only String items are bound. Any other item, or a null one, leaves the cell as
 * built or as last bound.
 */
package com.evsabex.yanxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.evsabex.yanxin.adapter.base.MyBaseAdapter;
import com.evsabex.yanxin.adapter.viewholder.CommonImgViewHolder;
import com.evsabex.yanxin.adapter.viewholder.CommonImgViewHolder_;
import com.evsabex.yanxin.utlis.SizeUtils;
import com.evsabex.yanxin.utlis.WindowUtils;

import java.util.List;

/**
 * 简单的图片gridview的适配器
 * 
 */
public class CommonGvAdapter extends MyBaseAdapter<Object> {

	int properImageSize;
	/**
	 * Holds the same list reference passed to super, and getView reads items from this field.
	 */
	List<Object> datas;

	public CommonGvAdapter(Context context, List<Object> datas) {
		super(context, datas);
		this.datas = datas;
		// Unlike the 10 dp value, 20 is passed as is, without Dp2Px. The result is used for both
		// width and height of each new cell.
		properImageSize = WindowUtils.getProperImageSize(context, 3, SizeUtils.Dp2Px(context, 10), 20);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CommonImgViewHolder commonImgViewHolder;
		if (convertView == null) {
			commonImgViewHolder = CommonImgViewHolder_.build(context);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(properImageSize, properImageSize);
			commonImgViewHolder.setLayoutParams(params);
		} else {
			commonImgViewHolder = (CommonImgViewHolder) convertView;
		}
		Object object = datas.get(position);
		if (object != null) {
			if (object instanceof String) {
				commonImgViewHolder.bind(object);
			}
		}
		return commonImgViewHolder;
	}
}
