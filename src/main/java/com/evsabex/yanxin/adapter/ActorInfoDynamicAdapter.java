/*
 * Adapter for a list of ActorInfoDynamicBean.Content rows. Each row is an
 * ActorInfoDynamicViewHolder bound with the context, one item and the name given to the
 * constructor. Recycled rows are cast back from convertView, and a null entry leaves the row as it
 * was.
 */
package com.evsabex.yanxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evsabex.yanxin.adapter.base.MyBaseAdapter;
import com.evsabex.yanxin.adapter.viewholder.ActorInfoDynamicViewHolder;
import com.evsabex.yanxin.adapter.viewholder.ActorInfoDynamicViewHolder_;
import com.evsabex.yanxin.entity.ActorInfoDynamicBean;

import java.util.List;

/**
 * 主播动态列表适配器
 * 
 */
public class ActorInfoDynamicAdapter extends
		MyBaseAdapter<ActorInfoDynamicBean.Content> {

	/**
	 * Set once in the constructor and passed unchanged to every row's bind.
	 */
	private String name;

	public ActorInfoDynamicAdapter(Context context,
			List<ActorInfoDynamicBean.Content> datas,String name) {
		super(context, datas);
		this.name = name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActorInfoDynamicViewHolder actorInfoDynamicViewHolder;
		if (convertView == null) {
			actorInfoDynamicViewHolder = ActorInfoDynamicViewHolder_.build(context);
		} else {
			actorInfoDynamicViewHolder = (ActorInfoDynamicViewHolder) convertView;
		}
		ActorInfoDynamicBean.Content content = datas.get(position);
		if (content != null) {
			actorInfoDynamicViewHolder.bind(context, content,name);
		}


		return actorInfoDynamicViewHolder;
	}

}
