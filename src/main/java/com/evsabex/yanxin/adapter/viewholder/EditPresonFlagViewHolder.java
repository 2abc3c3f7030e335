/*
 * Text cell that shows a flag's category name in itemEditPresonFlag. It is inflated from
 * item_actor_info_basic, the same layout ActorInfoBasicViewHolder uses, and content must not be
 * null.
 */
package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.entity.ActorFlag;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_actor_info_basic)
public class EditPresonFlagViewHolder extends LinearLayout{
    @ViewById
    TextView itemEditPresonFlag;

    public EditPresonFlagViewHolder(Context context) {
        super(context);
    }

    public void bind(ActorFlag.Content content) {
        itemEditPresonFlag.setText(content.getCategoryname());
    }
}
