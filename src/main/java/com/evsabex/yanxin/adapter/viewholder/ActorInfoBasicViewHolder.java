/*
 * Inflates the actor basic-info layout; bind has no body, so the view shows only what
 * item_actor_info_basic itself defines.
 */
package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.widget.LinearLayout;

import com.evsabex.yanxin.R;

import org.androidannotations.annotations.EViewGroup;

/**
 * 演员详情基本资料
 */
@EViewGroup(R.layout.item_actor_info_basic)
public class ActorInfoBasicViewHolder extends LinearLayout {

    public ActorInfoBasicViewHolder(Context context) {
        super(context);
    }

    public void bind() {

    }
}
