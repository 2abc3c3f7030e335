/*
 * Row for one actor: bind copies the name, category and introduction into text views, loads the
 * head and vip images through MImageLoader with placeholders, and picks a sex icon.
 */
package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.entity.ActorBean;
import com.evsabex.yanxin.http.MImageLoader;
import com.evsabex.yanxin.view.CircleImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_frg_actor)
public class ActorFrgViewHolder extends LinearLayout {


    @ViewById
    CircleImageView actorFrgHead;

    @ViewById
    TextView actorFrgIntro;

    @ViewById
    TextView actorFrgName;

    @ViewById
    ImageView actorFrgVip;

    @ViewById
    ImageView actorFrgSex;

    @ViewById
    TextView actorFrgType;

    public ActorFrgViewHolder(Context context) {
        super(context);
    }

    private final int PLATINA = 1;
    private final int GOLD = 2;
    private final int JEWEL = 3;

    /**
     * content must not be null, since every field is read from it without a check.
     */
    public void bind(ActorBean.Content content) {
        MImageLoader.displayImager(content.getHeadimgurl(), actorFrgHead, R.drawable.placeholder_head);
        actorFrgName.setText(content.getName());
        actorFrgType.setText(content.getCategoryname());
        actorFrgIntro.setText(content.getIntroduction());
        // Only sex 0 shows the woman icon; 1, 2 or any other value shows the male icon.
        if (content.getSex() == 0) {
            actorFrgSex.setImageResource(R.drawable.woman);
        } else {
            actorFrgSex.setImageResource(R.drawable.male);
        }
        // The vip badge is loaded from its url like the head image, with its own placeholder.
        MImageLoader.displayImager(content.getVipimgurl(), actorFrgVip, R.drawable.aaaa);

    }
}
