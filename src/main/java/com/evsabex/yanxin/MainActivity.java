/*
 * Hosts five bottom tabs and swaps the matching fragment into mainContent when the radio group
 * selection changes. Each fragment is created on its first selection and reused after that. The
 * show fragment gets the handler, and through it can hide the tab bar (200) or restore it (100).
 * Hiding sets isShowComment, so onKeyDown closes the comment instead of running the back-to-exit
 * logic. initData must run first, because showFragment needs the fragment manager it sets.
 */
package com.evsabex.yanxin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.fragment.ActorFragment;
import com.evsabex.yanxin.fragment.ActorFragment_;
import com.evsabex.yanxin.fragment.HomeFragment;
import com.evsabex.yanxin.fragment.HomeFragment_;
import com.evsabex.yanxin.fragment.MerchantFragment;
import com.evsabex.yanxin.fragment.MerchantFragment_;
import com.evsabex.yanxin.fragment.MyFragment;
import com.evsabex.yanxin.fragment.MyFragment_;
import com.evsabex.yanxin.fragment.ShowFragment;
import com.evsabex.yanxin.fragment.ShowFragment_;
import com.evsabex.yanxin.utlis.Constans;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    ActorFragment actorFrg;
    private FragmentManager fragmentManager;
    HomeFragment homeFrg;
    /**
     * True only between hideEnd and showEnd, meaning the tab bar is gone and a comment view is
     * open.
     */
    private boolean isShowComment;
    MerchantFragment merchantFrg;
    MyFragment myFrg;
    @ViewById
    RadioGroup radioGroup;
    ShowFragment showFrg;
    /**
     * Code 100 restores the tab bar and code 200 hides it. Other codes are ignored.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    MainActivity.this.showEnd();
                    return;
                case 200:
                    MainActivity.this.hideEnd();
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Starting at 0 makes the first back press differ from now by far more than 1000 ms, so it can
     * never exit.
     */
    private long lastTime = 0;

    @AfterViews
    @Override
    public void initData() {
        this.radioGroup = findViewById(R.id.radioGroup);
        // Must be set before the showFragment call below, which begins a transaction on it.
        this.fragmentManager = getSupportFragmentManager();
        // Home is shown before the listener is attached, so this first display does not pass
        // through onCheckedChanged and homeFrg always exists afterwards.
        showFragment(R.id.mainRbHome);
        this.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                MainActivity.this.showFragment(checkedId);
            }
        });
    }

    /**
     * replace drops whatever fragment is in mainContent and adds the chosen one. An id matching no
     * tab commits an empty transaction.
     */
    private void showFragment(int checkedId) {
        FragmentTransaction fragmentT = this.fragmentManager.beginTransaction();
        switch (checkedId) {
            case R.id.mainRbHome:
                if (this.homeFrg == null) {
                    this.homeFrg = new HomeFragment_();
                }
                fragmentT.replace(R.id.mainContent, this.homeFrg);
                break;
            case R.id.mainRbMerchant:
                if (this.merchantFrg == null) {
                    this.merchantFrg = new MerchantFragment_();
                }
                fragmentT.replace(R.id.mainContent, this.merchantFrg);
                break;
            case R.id.mainRbActor:
                if (this.actorFrg == null) {
                    this.actorFrg = new ActorFragment_();
                }
                fragmentT.replace(R.id.mainContent, this.actorFrg);
                break;
            case R.id.mainRbShow:
                if (this.showFrg == null) {
                    this.showFrg = new ShowFragment_();
                    // The handler is set only when the fragment is created, so the single reused
                    // instance keeps it.
                    this.showFrg.setHandler(this.handler);
                }
                fragmentT.replace(R.id.mainContent, this.showFrg);
                break;
            case R.id.mainRbMy:
                if (this.myFrg == null) {
                    this.myFrg = new MyFragment_();
                }
                fragmentT.replace(R.id.mainContent, this.myFrg);
                break;
        }
        fragmentT.commit();
    }

    /**
     * While the comment view is open, any key closes it and is consumed. Otherwise only
     * KEYCODE_BACK is handled. Two presses under 1000 ms apart exit the process, and a slower
     * press just records the time. Other keys return false for default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHold = true;
        if (this.isShowComment) {
            showEnd();
            // showFrg must exist here, otherwise this call throws NullPointerException.
            this.showFrg.hideComment();
            this.isShowComment = false;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Example: presses at 5000 ms and 5600 ms differ by 600, so the process exits.
                // Presses at 5000 and 6200 differ by 1200, so the second press only moves lastTime
                // to 6200 and shows the toast again.
                if (System.currentTimeMillis() - this.lastTime < 1000) {
                    System.exit(0);
                    finish();
                } else {
                    this.lastTime = System.currentTimeMillis();
                    toast("再次点击退出");
                    return isHold;
                }
            }
            // Keys other than back, when no comment is open, report false.
            isHold = false;
        }
        return isHold;
    }

    public void hideEnd() {
        // GONE also removes the bar from layout, so the content can use its space.
        this.radioGroup.setVisibility(View.GONE);
        this.isShowComment = true;
    }

    public void showEnd() {
        this.radioGroup.setVisibility(View.VISIBLE);
        this.isShowComment = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The address request returns the city under the key "cityReqeustCode". homeFrg is non-null
        // because initData always creates it.
        if (data != null && requestCode == Constans.Constan.ADDRESS_REQUEST_CODE) {
            String city = (String) data.getExtras().get("cityReqeustCode");
            this.homeFrg.setLocation(city);
        }
        // Every result reaches the superclass, including ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
