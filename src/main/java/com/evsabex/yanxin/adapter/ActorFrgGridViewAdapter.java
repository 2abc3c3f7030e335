/*
 * Adapter for a grid of ActorFlag.Content tags. The cell at selectPosition gets the check9
 * background and bind mode 0, and every other cell gets option_no and bind mode 1. Callers move
 * the highlight with setSelectPosition.
 */
package com.evsabex.yanxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.base.MyBaseAdapter;
import com.evsabex.yanxin.adapter.viewholder.ActorFrgGvViewHolder;
import com.evsabex.yanxin.adapter.viewholder.ActorFrgGvViewHolder_;
import com.evsabex.yanxin.entity.ActorFlag;
import com.evsabex.yanxin.utlis.SizeUtils;
import com.evsabex.yanxin.utlis.WindowUtils;

import java.util.List;

/**
 * 标签的适配器
 * 
 */
public class ActorFrgGridViewAdapter extends MyBaseAdapter<ActorFlag.Content> {

	/**
	 * Starts at 0, so the first tag is highlighted until setSelectPosition is called.
	 */
	private int selectPosition = 0;
	private AbsListView.LayoutParams params;

	public ActorFrgGridViewAdapter(Context context, List<ActorFlag.Content> datas) {
		super(context, datas);
		// Built once and shared by every new cell. The width comes from getProperImageSize with 3,
		// 4 dp and 32 dp in pixels, and the height is 16*2-4 = 28 dp in pixels. Recycled cells
		// keep the params they were built with.
		this.params = new AbsListView.LayoutParams(WindowUtils.getProperImageSize(context, 3, SizeUtils.Dp2Px(context, 4), SizeUtils.Dp2Px(context, 16 * 2)),SizeUtils.Dp2Px(context, 16 * 2 - 4));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActorFrgGvViewHolder actorFrgGvViewHilder = null;
		if (convertView == null) {
			actorFrgGvViewHilder = ActorFrgGvViewHolder_.build(context);
			actorFrgGvViewHilder.setLayoutParams(params);
		} else {
			actorFrgGvViewHilder = (ActorFrgGvViewHolder) convertView;
		}
		ActorFlag.Content content = datas.get(position);
		if (content != null) {
				if(position == selectPosition){
					actorFrgGvViewHilder.setBackgroundResource(R.drawable.check9);
					actorFrgGvViewHilder.bind(0, content);
				}else{
					actorFrgGvViewHilder.setBackgroundResource(R.drawable.option_no);
					actorFrgGvViewHilder.bind(1, content);
				}
		}
		
		
		return actorFrgGvViewHilder;
	}

	/**
	 * Only stores the index. Cells already drawn keep their old background until getView runs for
	 * them again.
	 */
	public void setSelectPosition(int position){
		this.selectPosition = position;
	}
}
