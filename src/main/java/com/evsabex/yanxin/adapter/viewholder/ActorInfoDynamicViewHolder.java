/*
 * Row for one dynamic post: bind fills in the poster name, text and time, then either hides the
 * image grid or fills it with a CommonGvAdapter and a click listener. A tap on a grid cell turns
 * the current image list into a String array and opens ImagePagerActivity at the tapped index.
 */
package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetia.drawableshow.ImagePagerActivity;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.CommonGvAdapter;
import com.evsabex.yanxin.entity.ActorInfoDynamicBean;
import com.evsabex.yanxin.utlis.ToastUtils;
import com.evsabex.yanxin.view.NoScrollGridView;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 演员详情动态
 */
@EViewGroup(R.layout.item_actor_info_dynamic)
public class ActorInfoDynamicViewHolder extends LinearLayout {
    @ViewById
    NoScrollGridView actorInfodynamicPhotoAll;

    @ViewById
    TextView actorInfodynamicName;

    @ViewById
    TextView actorInfodynamicContent;

    @ViewById
    TextView actorInfodynamicTime;

    /**
     * Raw list set on each bind and read by the click listener at click time, so a tap uses the
     * list from the latest bind.
     */
    List imgList;
    public ActorInfoDynamicViewHolder(Context context) {
        super(context);
    }

    public void bind(final Context context, ActorInfoDynamicBean.Content content, String name) {
        actorInfodynamicName.setText(name);
        actorInfodynamicContent.setText(content.getContent());
        actorInfodynamicTime.setText(content.getAddtime());

        imgList = content.getImgList();
        // The grid is set up only when there is at least one image; otherwise it is hidden.
        if (imgList != null&&imgList.size()>0){
            actorInfodynamicPhotoAll.setVisibility(VISIBLE);
            CommonGvAdapter adapter = new CommonGvAdapter(context,imgList);
            actorInfodynamicPhotoAll.setAdapter(adapter);
            // Drops any listener from an earlier bind before the new one is set.
            actorInfodynamicPhotoAll.setOnItemClickListener(null);
            actorInfodynamicPhotoAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Built at each click; entries that are not strings leave a null in their
                    // slot. With urls a, b and c and a tap on the second cell, the array holds a,
                    // b and c and image_index is 1.
                    String[] putArray = new String[imgList.size()];
                    for (int i = 0; i < imgList.size(); i++) {
                        if (imgList.get(i) instanceof String){
                            putArray[i] = (String) imgList.get(i);
                        }
                    }
                    if (putArray != null && putArray.length > 0) {
                        Intent intent = new Intent(context, ImagePagerActivity.class);
                        intent.putExtra("image_urls", putArray);
                        intent.putExtra("image_index", position);
                        context.startActivity(intent);
                    } else {
                        // Reached only when the list has become empty after bind, since a
                        // non-empty list gives an array of the same length.
                        ToastUtils.quickToast(context, "不能点击");
                    }
                }
            });

        } else {
            actorInfodynamicPhotoAll.setVisibility(GONE);
        }
    }
}
