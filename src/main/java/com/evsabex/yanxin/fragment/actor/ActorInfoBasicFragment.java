/*
 * Loads one actor's basic profile for the account passed in as a fragment argument and fills the
 * text views once the response arrives. The phone number stays masked until a logged-in user with
 * a vip value other than -1 or 0 taps the look control. Users with those vip values get a dialog
 * that links to recharge. Tapping again masks the number.
 */
package com.evsabex.yanxin.fragment.actor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.activity.RechargeActivity_;
import com.evsabex.yanxin.base.BaseFragment;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.entity.ActorBasicBean;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.ActorTypeChange;
import com.evsabex.yanxin.utlis.CommonUtils;
import com.evsabex.yanxin.utlis.IsTextEmpty;
import com.evsabex.yanxin.utlis.StringSpilceUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_actor_info_basic)
public class ActorInfoBasicFragment extends BaseFragment {

    @FragmentArg
    String account;
    @ViewById
    TextView actorInfoBasicIntro, actorInfoBasicName, actorInfoBasicPlace, actorInfoBasicSex, actorInfoBasicType,
            actorInfoBasicPhone, actorInfoBasicExperience, actorInfoBasicLook;
    @ViewById
    LinearLayout actorInfoBasicIsActor;
    /**
     * The parsed response. It stays null until the request succeeds, and setData skips all view
     * updates while it is null.
     */
    private ActorBasicBean object;
    /**
     * Filled from the profile's account field in setData and shown only when the look control
     * unmasks it.
     */
    private String phone;
    /**
     * Tracks whether the phone view currently shows the real number, so each tap toggles between
     * masked and shown.
     */
    private boolean isShow=false;

    @Click
    public void actorInfoBasicLook() {
        if (isShow){
            isShow=false;
            actorInfoBasicPhone.setText("*******");
        } else{
            if (CommonUtils.isLogin(context)){
               // A vip value of -1 or 0 leads to the recharge dialog. Any other value reveals the
               // number, or a placeholder when the request has not supplied one yet.
               if (SysInfo.vip==-1||SysInfo.vip==0){
                   new AlertDialog.Builder(context).setMessage("您还不是演信会员，充值会员即可查看演员手机号码")
                           .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {

                       }
                   }).setPositiveButton("成为会员", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           RechargeActivity_.intent(context).start();
                       }
                   }).show();
               } else{
                   isShow=true;
                   actorInfoBasicPhone.setText(phone == null ? "暂无信息" : phone);
               }
            }
        }
    }

    /**
     * Runs once after view injection. A failed request leaves every view at its layout default.
     */
    @Override
    @AfterViews
    public void initData() {
        RequestParams params = new RequestParams();
        params.put("account", account);
        doPost("http://203.0.113.10:8080/manage/actor/app_getActorBaseInfoByAcc.action", params, new ResultCallBack() {
            @Override
            public void onSuccess(String result) {
                object = JSONObject.parseObject(result, ActorBasicBean.class);
                setData();
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    private void setData() {
        if (object != null) {
            ActorBasicBean.Content content = object.getContent();
            actorInfoBasicName.setText(content.getName());
            actorInfoBasicType.setText(ActorTypeChange.typeChange(content.getCategory()));
            // A sex value of 0 shows the female label; every other value, including unexpected
            // ones, shows the male label.
            if (content.getSex() == 0) {
                actorInfoBasicSex.setText("女");
            } else actorInfoBasicSex.setText("男");
            phone = content.getAccount();
            // Joins province, city and district with "-" separators.
            actorInfoBasicPlace.setText(StringSpilceUtils.spilce(content.getProvname(), "-", content.getCityname(), "-", content.getDistrictname()));
            // When IsTextEmpty.isEmpty reports true for the introduction and experience, the whole
            // section is hidden instead of showing blank fields.
            if (IsTextEmpty.isEmpty(content.getIntroduction(), content.getExperience())) {
                actorInfoBasicIsActor.setVisibility(View.GONE);
            } else {
                actorInfoBasicIntro.setText(content.getIntroduction());
                actorInfoBasicExperience.setText(content.getExperience());
            }
        }
    }
}
