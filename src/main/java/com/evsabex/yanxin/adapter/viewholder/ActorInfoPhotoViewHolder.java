/*
 * Album cell whose bind takes no data and always shows the same xx_head drawable in commonImg,
 * which item_common_img supplies by id.
 */
package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evsabex.yanxin.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

//相册首页某个相册图片显示holder
@EViewGroup(R.layout.item_common_img)
public class ActorInfoPhotoViewHolder extends LinearLayout {
    @ViewById
    ImageView commonImg;


    public ActorInfoPhotoViewHolder(Context context) {
        super(context);
    }

    public void bind() {
        commonImg.setImageResource(R.drawable.xx_head);
    }
}
