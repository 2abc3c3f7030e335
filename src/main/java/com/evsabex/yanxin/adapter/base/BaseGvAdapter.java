/*
 * Shows a grid of strings in common.CommonImgViewHolder cells. A type given at construction
 * chooses the cell size, and the same type is passed to every bind.
 */
package com.evsabex.yanxin.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.evsabex.yanxin.adapter.common.CommonImgViewHolder;
import com.evsabex.yanxin.adapter.common.CommonImgViewHolder_;
import com.evsabex.yanxin.utlis.SizeUtils;
import com.evsabex.yanxin.utlis.WindowUtils;

import java.util.List;

public class BaseGvAdapter extends MyBaseAdapter<String> {
    private int type;
    public static final int photoAlbumHome = 0;//相册首页item


    private int properImageSize;//gv上图片的尺寸
    /**
     * Built once and shared by every new cell, since all cells are the same square.
     */
    private AbsListView.LayoutParams commonParams;//gvitem的布局

    public BaseGvAdapter(Context context, List<String> datas, int type) {
        super(context, datas);
        this.type = type;
        // Only photoAlbumHome computes a size and layout params; any other type leaves
        // commonParams null for new cells.
        switch (type) {
            case photoAlbumHome:
                properImageSize = WindowUtils.getProperImageSize(context, 2,
                        SizeUtils.Dp2Px(context, 5), SizeUtils.Dp2Px(context, 24));
                commonParams = new AbsListView.LayoutParams(properImageSize, properImageSize);
                break;
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonImgViewHolder commonImgViewHolder = null;
        if (convertView == null) {
            commonImgViewHolder = CommonImgViewHolder_.build(context);
            commonImgViewHolder.setLayoutParams(commonParams);
        } else {
            commonImgViewHolder = (CommonImgViewHolder) convertView;
        }
        Object object = datas.get(position);
        if (object != null) {
            // The holder switches on CommonGvAdapter constants, and photoAlbumHome (0) equals
            // PHOTO_INFO (0), so a String entry is drawn as a url image.
            commonImgViewHolder.bind(object, type);
        }
        return commonImgViewHolder;
    }

}
