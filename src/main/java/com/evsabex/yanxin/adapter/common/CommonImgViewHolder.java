/*
 * Grid cell that loads one image into commonImg through MImageLoader, choosing how to read the
 * item from the adapter type it is given.
 */
package com.evsabex.yanxin.adapter.common;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.entity.ActorInfoAlbum;
import com.evsabex.yanxin.http.MImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations generates CommonImgViewHolder_, whose build inflates item_common_img into
 * this layout and injects commonImg by its id. Instances should come from build so that commonImg
 * is set before bind.
 */
@EViewGroup(R.layout.item_common_img)
public class CommonImgViewHolder extends LinearLayout {
    @ViewById
    public ImageView commonImg;

    public CommonImgViewHolder(Context context) {
        super(context);
    }

    /**
     * Draws a url String for PHOTO_INFO and an ActorInfoAlbum.Content for PHOTO_ALBUM. Any other
     * type or object leaves the image as it was.
     */
    public void bind(Object object, int type) {
        switch (type) {
            case CommonGvAdapter.PHOTO_INFO:
                if (object instanceof String) {
                    MImageLoader.displayNumberImage((String) object, commonImg,
                            R.drawable.merchant_plcaeholder);
                }
                break;
            case CommonGvAdapter.PHOTO_ALBUM:
                // Album items carry their url in getImgurl, while PHOTO_INFO items are the url
                // itself.
                if (object instanceof ActorInfoAlbum.Content) {
                    ActorInfoAlbum.Content content = ((ActorInfoAlbum.Content) object);
                    MImageLoader.displayNumberImage(content.getImgurl(), commonImg,
                            R.drawable.merchant_plcaeholder);
                }
                break;

        }
    }

}
