/*
 * Shows a grid of image url strings as square CommonImgViewHolder cells whose side is computed
 * once in the constructor, reusing recycled cells.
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

public class ShowFrgGvAdapter extends MyBaseAdapter<String> {

    /**
     * Holds the same list handed to the superclass; getView reads this field.
     */
    List<String> datas;
    int properImageSize;//gv上图片的尺寸


    public ShowFrgGvAdapter(Context context, List<String> datas) {
        super(context, datas);
        this.datas = datas;
        properImageSize = WindowUtils.getProperImageSize(context, 3,
                SizeUtils.Dp2Px(context, 10), SizeUtils.Dp2Px(context, 40));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonImgViewHolder commonImgViewHolder = null;
        if (convertView == null) {
            commonImgViewHolder = CommonImgViewHolder_.build(context);
            // Layout params are set only on a new cell; a recycled cell already carries the same
            // square size.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(properImageSize, properImageSize);
            commonImgViewHolder.setLayoutParams(params);
        } else {
            commonImgViewHolder = (CommonImgViewHolder) convertView;
        }
        Object object = datas.get(position);
        // Entries that are null or not strings are not bound, so a recycled cell keeps its
        // previous image.
        if (object != null && object instanceof String) {
            commonImgViewHolder.bind(object);
        }
        return commonImgViewHolder;
    }

}
