/*
 * Image cell shared by the publish and show grids. bind loads a url String as a network image or a
 * PhotoModel as a local file, and getCommonImg lets an adapter set the image directly.
 */
package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.photoselector.model.PhotoModel;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.http.MImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

//通用图片显示holder
@EViewGroup(R.layout.item_common_img)
public class CommonImgViewHolder extends LinearLayout {
    @ViewById
    public ImageView commonImg;


    public CommonImgViewHolder(Context context) {
        super(context);
    }

    public ImageView getCommonImg() {
        return commonImg;
    }

    public void bind(Object object) {
        if (object instanceof String) {//展示网络图片
            MImageLoader.displayNumberImage((String) object, commonImg, R.drawable.merchant_plcaeholder);
        }
        if (object instanceof PhotoModel) {//展示本地选中的图片
            PhotoModel photoModel = (PhotoModel)object;
            MImageLoader.displayImager("file://"+photoModel.getOriginalPath(), commonImg, R.drawable.merchant_plcaeholder);
        }
    }
}
