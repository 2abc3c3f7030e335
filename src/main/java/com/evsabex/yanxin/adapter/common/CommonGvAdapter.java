/*
 * Reusable grid adapter whose type, fixed at construction, picks both the square cell size and how
 * each item is drawn. The constructor computes the size once for that type, and all new cells
 * share one layout params object. getView hands each non-null item, together with the type, to the
 * holder's bind, so the element class in the list must match the type.
 */
package com.evsabex.yanxin.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.evsabex.yanxin.adapter.base.MyBaseAdapter;
import com.evsabex.yanxin.utlis.SizeUtils;
import com.evsabex.yanxin.utlis.WindowUtils;

import java.util.List;

//可复用的gv适配器
public class CommonGvAdapter extends MyBaseAdapter<Object> {

    private int type;
    public static final int PHOTO_INFO = 0;//个人相册首页glide上的图片
    public static final int PHOTO_ALBUM = 1;//相册处glv上的单张图片

    private int properImageSize;//gv上图片的尺寸
    private AbsListView.LayoutParams commonParams;//gvitem的布局

    public CommonGvAdapter(Context context, List<Object> datas, int type) {
        super(context, datas);
        this.type = type;
        // PHOTO_INFO passes 4 and PHOTO_ALBUM passes 3 to getProperImageSize, with the same 2dp
        // and 1dp values; any other type leaves commonParams null.
        switch (type) {
            case PHOTO_INFO:
                properImageSize = WindowUtils.getProperImageSize(context, 4,
                        SizeUtils.Dp2Px(context, 2), SizeUtils.Dp2Px(context, 1));
                commonParams = new AbsListView.LayoutParams(properImageSize, properImageSize);
                break;
            case PHOTO_ALBUM:
                properImageSize = WindowUtils.getProperImageSize(context, 3,
                        SizeUtils.Dp2Px(context, 2), SizeUtils.Dp2Px(context, 1));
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
            // Recycled cells keep the shared params set when they were first built.
            commonImgViewHolder = (CommonImgViewHolder) convertView;
        }
        Object object = datas.get(position);
        if (object != null) {
            commonImgViewHolder.bind(object, type);
        }
        return commonImgViewHolder;
    }

}
