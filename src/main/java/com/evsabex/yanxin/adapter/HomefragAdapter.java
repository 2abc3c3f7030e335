/*
 * Adapter for a list of ShowNoticeBean.Content rows. Each row is a HomeFragmentViewHolder bound
 * with the context and one item. A tap opens NoticeInfoActivity with that item as the "content"
 * extra.
 */
package com.evsabex.yanxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evsabex.yanxin.activity.NoticeInfoActivity_;
import com.evsabex.yanxin.adapter.base.MyBaseAdapter;
import com.evsabex.yanxin.adapter.viewholder.HomeFragmentViewHolder;
import com.evsabex.yanxin.adapter.viewholder.HomeFragmentViewHolder_;
import com.evsabex.yanxin.entity.ShowNoticeBean;

import java.util.List;

/**
 * 首页fragment中listview适配器
 * 
 */
public class HomefragAdapter extends MyBaseAdapter<ShowNoticeBean.Content> {

	/**
	 * Holds the row from the latest getView call only, and each call overwrites it before using
	 * it.
	 */
	private HomeFragmentViewHolder homeFrgViewHolder;

	public HomefragAdapter(Context context, List<ShowNoticeBean.Content> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			homeFrgViewHolder = HomeFragmentViewHolder_.build(context);
		} else
			homeFrgViewHolder = (HomeFragmentViewHolder) convertView;
		final ShowNoticeBean.Content content = datas.get(position);
		if (content != null) {
			homeFrgViewHolder.bind(context, content);
		}
		// Set on every call, even for a null entry, so a reused row always replaces the listener
		// from its earlier item.
		homeFrgViewHolder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NoticeInfoActivity_.intent(context).extra("content", content).start();
			}

		});
		return homeFrgViewHolder;
	}
}
