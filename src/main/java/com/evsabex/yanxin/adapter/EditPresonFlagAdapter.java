/*
 * Adapter for a list of ActorFlag.Content rows, each shown by an EditPresonFlagViewHolder bound
 * with one item. Rows passed back by the list are reused by casting convertView. A null entry
 * skips bind, so that row keeps whatever it showed before.
 */
package com.evsabex.yanxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evsabex.yanxin.adapter.base.MyBaseAdapter;
import com.evsabex.yanxin.adapter.viewholder.EditPresonFlagViewHolder;
import com.evsabex.yanxin.adapter.viewholder.EditPresonFlagViewHolder_;
import com.evsabex.yanxin.entity.ActorFlag;

import java.util.List;

/**
 * 编辑个人资料中标签的listview的适配器
 * 
 */
public class EditPresonFlagAdapter extends MyBaseAdapter<ActorFlag.Content> {

	public EditPresonFlagAdapter(Context context, List<ActorFlag.Content> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EditPresonFlagViewHolder editPresonFlagViewHolder;
		if (convertView == null) {
			editPresonFlagViewHolder = EditPresonFlagViewHolder_.build(context);
		} else {
			editPresonFlagViewHolder = (EditPresonFlagViewHolder) convertView;
		}
		ActorFlag.Content content = datas.get(position);
		if (content != null) {
			editPresonFlagViewHolder.bind(content);
		}
		return editPresonFlagViewHolder;
	}

}
