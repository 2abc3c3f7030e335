/*
 * Adapter for a photo grid whose cells are CommonImgViewHolder views, each bound with the raw list
 * item of any type. New cells get a fixed width and a height that wraps content. Recycled cells
 * keep the params they were built with.
 */
package com.evsabex.yanxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evsabex.yanxin.adapter.base.MyBaseAdapter;
import com.evsabex.yanxin.adapter.viewholder.CommonImgViewHolder;
import com.evsabex.yanxin.adapter.viewholder.CommonImgViewHolder_;
import com.evsabex.yanxin.utlis.SizeUtils;
import com.evsabex.yanxin.utlis.WindowUtils;

import java.util.List;

public class ActorInfoGvPhotoAdapter extends MyBaseAdapter<Object>{

	private int properImageSize;
	public ActorInfoGvPhotoAdapter(Context context, List<Object> datas) {
		super(context, datas);
		// Computed once from the window via getProperImageSize with 3, 10 dp and 20 dp in pixels,
		// then reused for every new cell.
		properImageSize = WindowUtils.getProperImageSize(context, 3, SizeUtils.Dp2Px(context, 10), SizeUtils.Dp2Px(context, 20));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonImgViewHolder commonImgViewHolder;
		if(convertView == null){
			commonImgViewHolder = CommonImgViewHolder_.build(context);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(properImageSize, ViewGroup.LayoutParams.WRAP_CONTENT);
			commonImgViewHolder.setLayoutParams(params);
		}else{
			commonImgViewHolder = (CommonImgViewHolder) convertView;
		}
		commonImgViewHolder.bind(datas.get(position));
		return commonImgViewHolder;
	}

}
