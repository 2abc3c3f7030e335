/*
 * Adapts ShowBean content entries to ShowFrgViewHolder rows, passing each row the context, the
 * owning ShowFragment, the whole list and its position.
 */
package com.evsabex.yanxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evsabex.yanxin.adapter.base.MyBaseAdapter;
import com.evsabex.yanxin.adapter.viewholder.ShowFrgViewHolder;
import com.evsabex.yanxin.adapter.viewholder.ShowFrgViewHolder_;
import com.evsabex.yanxin.entity.ShowBean;
import com.evsabex.yanxin.fragment.ShowFragment;

import java.util.List;

public class ShowFrgAdapter extends MyBaseAdapter<ShowBean.ContentEntity> {
    ShowFragment frg;
    public ShowFrgAdapter(Context context, ShowFragment frg, List<ShowBean.ContentEntity> datas) {
        super(context, datas);
        this.frg = frg;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ShowFrgViewHolder showFrgViewHolder = null;
        if (convertView == null) {
            showFrgViewHolder = ShowFrgViewHolder_.build(context);
        } else {
            // Every holder built here is an instance of the generated ShowFrgViewHolder_ subclass,
            // so the cast holds for views this adapter made.
            showFrgViewHolder = (ShowFrgViewHolder_) convertView;
        }
        // bind gets the full list and the index rather than one item, so a null entry is not
        // filtered here.
        showFrgViewHolder.bind(context, frg,  datas, position);
        return showFrgViewHolder;
    }

}
