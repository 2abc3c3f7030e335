/*
 * Feeds a grid of picked photos in which every cell is a square whose side is computed once in the
 * constructor, and the last cell is always an add button. getView builds a new CommonImgViewHolder
 * on each call and binds a PhotoModel for the earlier positions. For the last position it wires a
 * click that opens PhotoSelectorActivity for a result. The context must be a
 * PublishDynamicActivity, because the click casts to it to start the picker.
 */
package com.evsabex.yanxin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.activity.PublishDynamicActivity;
import com.evsabex.yanxin.adapter.viewholder.CommonImgViewHolder;
import com.evsabex.yanxin.adapter.viewholder.CommonImgViewHolder_;
import com.evsabex.yanxin.utlis.SizeUtils;
import com.evsabex.yanxin.utlis.WindowUtils;

import java.util.List;

/**
 * 发布动态页面图片适配器
 */
public class PublishDynamicGvAdapter extends BaseAdapter {
    List<PhotoModel> datas;
    Context context;
    /**
     * Request code passed to startActivityForResult; the activity's onActivityResult gets this
     * same value back with the picker's result.
     */
    private int REQUESTCODE = 100;
    int properImageSize;//gv上图片的尺寸


    @Override
    public int getCount() {
        // A null or empty list gives 0 cells, so neither the add button nor any photo appears.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call yields a new holder with its own size and click
        // listener.
        CommonImgViewHolder commonImgViewHolder = CommonImgViewHolder_.build(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(properImageSize, properImageSize);
        commonImgViewHolder.setLayoutParams(params);
        // The entry at the last index is never bound: with three entries, positions 0 and 1 show
        // photos and position 2 shows the add button.
        if (position == getCount() - 1) {//最后一项展示加号按钮
            commonImgViewHolder.getCommonImg().setImageResource(R.drawable.publish_add);
            commonImgViewHolder.getCommonImg().setScaleType(ImageView.ScaleType.FIT_XY);
            commonImgViewHolder.getCommonImg().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent photoPickerIntent = new Intent(context, PhotoSelectorActivity.class);
                    photoPickerIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    ((PublishDynamicActivity)context).startActivityForResult(photoPickerIntent, REQUESTCODE);
                }
            });
        } else {//展示添加进来的图片
            PhotoModel object = datas.get(position);
            if (object != null) {
                commonImgViewHolder.bind(object);
            }
        }
        return commonImgViewHolder;
    }


    public PublishDynamicGvAdapter(Context context, List<PhotoModel> datas) {
        this.datas = datas;
        this.context = context;
        properImageSize = WindowUtils.getProperImageSize(context, 3,
                SizeUtils.Dp2Px(context, 5), SizeUtils.Dp2Px(context, 24));
    }
}
