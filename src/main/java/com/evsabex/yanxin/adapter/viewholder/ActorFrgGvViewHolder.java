/*
 * Text cell whose bind sets the color and text of itemActorGvName by a type code.
 */
package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.entity.ActorFlag;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_actor_option)
public class ActorFrgGvViewHolder extends LinearLayout {
    @ViewById
    TextView itemActorGvName;

    public ActorFrgGvViewHolder(Context context) {
        super(context);
    }

    /**
     * Types 0 and 1 differ only in text color, and both show the category name. Type 2 ignores
     * actorFlag, shows a fixed text and aligns it left. Any other type changes nothing.
     */
    public void bind(int type, ActorFlag.Content actorFlag) {
        if (type == 0) {//公会牌子
            itemActorGvName.setTextColor(getResources().getColor(R.color.color_white));
            itemActorGvName.setText(actorFlag.getCategoryname());
        } else if (type == 1) {//分类栏
            itemActorGvName.setTextColor(getResources().getColor(R.color.color_title));
            itemActorGvName.setText(actorFlag.getCategoryname());
        } else if (type == 2) {//分类下面的具体内容
            itemActorGvName.setTextColor(getResources().getColor(R.color.color_gray_4c4c4c));
            itemActorGvName.setText("20121年7月我们曾在一起原创歌曲");
            // Gravity is set only here, so other types keep whatever gravity the view already has.
            itemActorGvName.setGravity(Gravity.LEFT);
        }

    }
}
