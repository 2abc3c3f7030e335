/*
 * Adapter for a list of ActorBean.Content rows. Each row is an ActorFrgViewHolder bound with one
 * item, and tapping the row opens ActorInfoActivity with that item's account, head image URL and
 * name as extras. A row passed back by the list is reused by casting convertView, so every
 * convertView must be a view this adapter built.
 */
package com.evsabex.yanxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evsabex.yanxin.activity.ActorInfoActivity_;
import com.evsabex.yanxin.adapter.base.MyBaseAdapter;
import com.evsabex.yanxin.adapter.viewholder.ActorFrgViewHolder;
import com.evsabex.yanxin.adapter.viewholder.ActorFrgViewHolder_;
import com.evsabex.yanxin.entity.ActorBean;

import java.util.List;

/**
 * 主播fragment的listview的適配器
 */
public class ActorFrgAdapter extends MyBaseAdapter<ActorBean.Content> {
	public ActorFrgAdapter(Context context, List<ActorBean.Content> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActorFrgViewHolder actorFrgViewHolder;
		if (convertView == null) {
			actorFrgViewHolder = ActorFrgViewHolder_.build(context);
		} else {
			actorFrgViewHolder = (ActorFrgViewHolder) convertView;
		}
		Object object = datas.get(position);
		// instanceof also fails for null, so a null entry skips both bind and the click listener.
		if (object instanceof ActorBean.Content) {
			final ActorBean.Content content = (ActorBean.Content) object;
			actorFrgViewHolder.bind(content);
			actorFrgViewHolder.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ActorInfoActivity_.intent(context).extra("account", content.getAccount()).extra("headUrl", content.getHeadimgurl()).extra("name", content.getName()).start();
				}
			});
		}

		return actorFrgViewHolder;
	}

}
