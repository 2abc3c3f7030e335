/*
 * Adapts a list of discussion entries to ShowCommentViewHolder rows, reusing a recycled row when
 * the list offers one and binding the entry at each position.
 */
package com.evsabex.yanxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evsabex.yanxin.adapter.base.MyBaseAdapter;
import com.evsabex.yanxin.adapter.viewholder.ShowCommentViewHolder;
import com.evsabex.yanxin.adapter.viewholder.ShowCommentViewHolder_;
import com.evsabex.yanxin.entity.ShowBean;

import java.util.List;

public class ShowCommentAdapter extends MyBaseAdapter<ShowBean.ContentEntity.DyInfoEntity.DiscussListEntity> {

    public ShowCommentAdapter(Context context, List<ShowBean.ContentEntity.DyInfoEntity.DiscussListEntity> datas) {
        super(context, datas);
        this.datas = datas;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ShowCommentViewHolder showCommentViewHolder = null;
        if (convertView == null) {
            showCommentViewHolder = ShowCommentViewHolder_.build(context);
        } else {
            // A recycled view is cast straight to the holder, so it must be a view this adapter
            // produced. A null entry skips bind and leaves the recycled row showing its earlier
            // content.
            showCommentViewHolder = (ShowCommentViewHolder) convertView;
        }
        ShowBean.ContentEntity.DyInfoEntity.DiscussListEntity object = datas.get(position);
        if (object != null) {
            showCommentViewHolder.bind(object);
        }
        return showCommentViewHolder;
    }

}
