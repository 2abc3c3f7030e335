/*
 * Shows an actor's header (photo and name) above a three-page pager of basic, dynamic and photo
 * fragments, built from the account, headUrl and name extras. Three inputs are kept in step: the
 * title buttons, the actorInfoRg radio buttons and the pager. Clicking a title sets the page and
 * checks the matching radio button. Checking a radio button sets the page, and a swipe checks the
 * radio button. Page indexes 0, 1 and 2 map to actorInfoSelect1, 2 and 3 throughout.
 */
package com.evsabex.yanxin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.MerchantFrgVpAdapter;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.fragment.actor.ActorInfoBasicFragment;
import com.evsabex.yanxin.fragment.actor.ActorInfoBasicFragment_;
import com.evsabex.yanxin.fragment.actor.ActorInfoDynamicFragment;
import com.evsabex.yanxin.fragment.actor.ActorInfoDynamicFragment_;
import com.evsabex.yanxin.fragment.actor.ActorInfoPhotoFragment;
import com.evsabex.yanxin.fragment.actor.ActorInfoPhotoFragment_;
import com.evsabex.yanxin.http.MImageLoader;
import com.evsabex.yanxin.utlis.IsTextEmpty;
import com.evsabex.yanxin.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_actor_info)
public class ActorInfoActivity extends BaseActivity {
    /**
     * Not shown on screen; it is only handed on to the three fragments in their arguments.
     */
    @Extra
    String account;
    @ViewById
    ImageView actorInfoBakc;
    @ViewById
    CircleImageView actorInfoHead;
    @ViewById
    TextView actorInfoName;
    @ViewById
    RadioGroup actorInfoRg;
    @ViewById
    RadioButton actorInfoSelect1;
    @ViewById
    RadioButton actorInfoSelect2;
    @ViewById
    RadioButton actorInfoSelect3;
    @ViewById
    TextView actorInfoShare;
    @ViewById
    RelativeLayout actorInfoTitle;
    @ViewById
    RadioButton actorInfoTitleBasic;
    @ViewById
    RadioButton actorInfoTitleDynamic;
    @ViewById
    RadioButton actorInfoTitlePhoto;
    @ViewById
    ViewPager actorInfoVp;
    private ActorInfoBasicFragment basicFrg;
    private ActorInfoDynamicFragment dynamicFrg;
    private List<Fragment> frgList;
    @Extra
    String headUrl;
    @Extra
    String name;
    private ActorInfoPhotoFragment photo;

    @Click(R.id.actorInfoShare)
    public void share() {
    }

    @Click({R.id.actorInfoBakc, R.id.actorInfoTitleBasic, R.id.actorInfoTitleDynamic, R.id.actorInfoTitlePhoto})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actorInfoBakc:
                finish();
                return;
            case R.id.actorInfoTitleBasic:
                // Checking the radio button also fires the group listener, which asks for this
                // same page.
                this.actorInfoVp.setCurrentItem(0);
                this.actorInfoSelect1.setChecked(true);
                return;
            case R.id.actorInfoTitleDynamic:
                this.actorInfoVp.setCurrentItem(1);
                this.actorInfoSelect2.setChecked(true);
                return;
            case R.id.actorInfoTitlePhoto:
                this.actorInfoVp.setCurrentItem(2);
                this.actorInfoSelect3.setChecked(true);
                return;
            default:
                return;
        }
    }

    @AfterViews
    @Override
    public void initData() {
        // This runs before the listener is attached and before the pager has an adapter, so it
        // only sets the indicator.
        this.actorInfoSelect1.setChecked(true);
        this.actorInfoRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is a view id; map it to the page index
                if (checkedId == R.id.actorInfoSelect1) {
                    ActorInfoActivity.this.actorInfoVp.setCurrentItem(0);
                } else if (checkedId == R.id.actorInfoSelect2) {
                    ActorInfoActivity.this.actorInfoVp.setCurrentItem(1);
                } else if (checkedId == R.id.actorInfoSelect3) {
                    ActorInfoActivity.this.actorInfoVp.setCurrentItem(2);
                }
            }
        });
        // The header is filled only when IsTextEmpty reports the pair as not empty. Otherwise the
        // layout's own header stays.
        if (!IsTextEmpty.isEmpty(this.headUrl, this.name)) {
            if (this.headUrl.startsWith("http")) {
                MImageLoader.displayImager(this.headUrl, this.actorInfoHead, R.drawable.placeholder_head);
            } else {
                MImageLoader.displayImager("file://" + this.headUrl, this.actorInfoHead, R.drawable.placeholder_head);
            }
            this.actorInfoName.setText(this.name);
        }
        // All three fragments get this same Bundle object, holding account and name.
        Bundle bundle = new Bundle();
        bundle.putString("account", this.account);
        bundle.putString("name", this.name);
        this.basicFrg = new ActorInfoBasicFragment_();
        this.basicFrg.setArguments(bundle);
        this.dynamicFrg = new ActorInfoDynamicFragment_();
        this.dynamicFrg.setArguments(bundle);
        this.photo = new ActorInfoPhotoFragment_();
        this.photo.setArguments(bundle);
        // Insertion order fixes the page indexes: basic 0, dynamic 1, photo 2.
        this.frgList = new ArrayList<>();
        this.frgList.add(this.basicFrg);
        this.frgList.add(this.dynamicFrg);
        this.frgList.add(this.photo);
        this.actorInfoVp.setAdapter(new MerchantFrgVpAdapter(getSupportFragmentManager(), this.frgList));
        // Keeps the radio indicator in step when the user swipes instead of tapping.
        this.actorInfoVp.addOnPageChangeListener(new VpContentOnPage());
    }

    class VpContentOnPage implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Positions other than 0 to 2 leave the indicator unchanged.
            switch (position) {
                case 0:
                    ActorInfoActivity.this.actorInfoSelect1.setChecked(true);
                    return;
                case 1:
                    ActorInfoActivity.this.actorInfoSelect2.setChecked(true);
                    return;
                case 2:
                    ActorInfoActivity.this.actorInfoSelect3.setChecked(true);
                    return;
                default:
                    return;
            }
        }
    }
}
