/*
 * Profile tab that shows either a logged-in header (name, phone, avatar) or a not-logged-in
 * prompt, and routes taps to login, profile editing, recharge, help, settings, actor info or the
 * actor upgrade flow. Login state comes from the static SysInfo fields. loginInit runs on every
 * resume, switches between the two header layouts and sets isLogin, which the header tap then uses
 * to choose between editing and login. The photo and upgrade taps check CommonUtils.isLogin at tap
 * time instead.
 */
package com.evsabex.yanxin.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.activity.ActorInfoActivity_;
import com.evsabex.yanxin.activity.EditPresonActivity_;
import com.evsabex.yanxin.activity.HelpActivity_;
import com.evsabex.yanxin.activity.LoginActivity_;
import com.evsabex.yanxin.activity.RechargeActivity_;
import com.evsabex.yanxin.activity.SettingActivity_;
import com.evsabex.yanxin.activity.UpGradeActivity_;
import com.evsabex.yanxin.base.BaseFragment;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.http.MImageLoader;
import com.evsabex.yanxin.utlis.CommonUtils;
import com.evsabex.yanxin.utlis.L;
import com.evsabex.yanxin.view.CircleImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_my)
public class MyFragment extends BaseFragment {

    @ViewById
    CircleImageView myFrgHead;
    @ViewById
    TextView commonTitleMiddle, myFrgHelp, myFrgSetting, myFrgNoLogin,
            myFrgName, myFrgPhoto, myFrgPhone, myFrgVip;
    @ViewById
    ImageView commonTitleRight;
    @ViewById
    LinearLayout myFrgTitle, myFrgLogin;

    /**
     * Cached from SysInfo.phone in loginInit; false until the first resume.
     */
    private Boolean isLogin = false;

    @Click({
            R.id.myFrgTitle, R.id.myFrgHelp, R.id.myFrgSetting,
            R.id.myFrgVip, R.id.myFrgUp, R.id.myFrgPhoto
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myFrgTitle:
                // Uses the state cached at the last resume rather than re-reading SysInfo.
                if (isLogin) {
                    EditPresonActivity_.intent(context).start();
                } else {
                    LoginActivity_.intent(context).start();
                }
                break;
            case R.id.myFrgVip:
                RechargeActivity_.intent(context).start();
                break;
            case R.id.myFrgUp:
                upGradeAcoter();
                break;
            case R.id.myFrgPhoto:
                // Without login the actor screen is not opened and a toast is shown instead.
                if (CommonUtils.isLogin(context)) {
                    // Hands the stored account, name and avatar URL to the screen as extras.
                    ActorInfoActivity_.intent(context)
                            .extra("account", SysInfo.phone)
                            .extra("name", SysInfo.name)
                            .extra("headUrl", SysInfo.headImg)
                            .start();
                } else {
                    toast("请先登陆后，在查询");
                }
                break;
            case R.id.myFrgHelp:
                HelpActivity_.intent(context).start();
                break;
            case R.id.myFrgSetting:
                SettingActivity_.intent(context).start();
                break;
        }
    }

    private void upGradeAcoter() {
        // A user who is not logged in gets no response at all from this tap.
        if (CommonUtils.isLogin(context)) {
            L.e(SysInfo.vip + "vip  vip  vip ");
            // A vip value of -1 or 0 counts as a non-member and only gets an explanatory dialog.
            // Any other value, e.g. 1, opens the upgrade screen.
            if (SysInfo.vip == -1 || SysInfo.vip == 0) {
                new AlertDialog.Builder(context)
                        .setMessage("成为会员才能升级为演员")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dissmisDialog();
                            }
                        })
                        .show();
            } else {
                UpGradeActivity_.intent(context).start();
            }
        }
    }

    @Override
    public void onResume() {
        try {
            // Refreshes the header each time the tab returns, so a login or logout done in another
            // screen shows up here.
            loginInit();
        } catch (Exception e) {

        }
        super.onResume();
    }

    @AfterViews
    @Override
    public void initData() {
        setTitleText(commonTitleMiddle, "我");
    }

    public void loginInit() {
        // A non-null phone is taken as logged in.
        if (SysInfo.phone != null) {
            isLogin = true;
            myFrgNoLogin.setVisibility(View.GONE);
            myFrgLogin.setVisibility(View.VISIBLE);
            // Falls back to a greeting when no name is stored.
            myFrgName.setText(SysInfo.name == null ? "Hi:你好": SysInfo.name);
            myFrgPhone.setText(SysInfo.phone);
            if (SysInfo.headImg.startsWith("http")) {
                MImageLoader.displayImager(SysInfo.headImg, myFrgHead, R.drawable.placeholder_head);
            } else {
                MImageLoader.displayImager("file://" + SysInfo.headImg, myFrgHead, R.drawable.placeholder_head);
            }
        } else {
            // The layouts are only swapped when the prompt is not yet visible.
            if (myFrgNoLogin.getVisibility() != View.VISIBLE) {
                myFrgNoLogin.setVisibility(View.VISIBLE);
                myFrgLogin.setVisibility(View.GONE);
            }
            // Resets the avatar so a previous user's picture does not remain after logout.
            myFrgHead.setImageResource(R.drawable.placeholder_head);
            isLogin = false;
        }
    }
}
