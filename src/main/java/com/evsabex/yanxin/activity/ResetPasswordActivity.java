/*
 * Changes the logged-in account's password. On confirm it checks that the account and all three
 * fields are filled and that the two new entries match. It then posts the account, old password
 * and new password and reports the outcome in a toast.
 */
package com.evsabex.yanxin.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.IsTextEmpty;
import com.evsabex.yanxin.utlis.L;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 重置密码
 */
@EActivity(R.layout.activity_reset_password)
public class ResetPasswordActivity extends BaseActivity {
    @ViewById
    EditText resetPasswordOld,resetPasswordPass,resetPasswordConPass;
    @ViewById
    TextView resetPasswordConfirm;



    @Click(R.id.resetPasswordConfirm)
    public void onClick(){
        request();
    }

    @AfterViews
    @Override
    public void initData() {
        setBack();
        setTitleText("重置密码");
    }

    public void request(){
        String pOldPass = resetPasswordOld.getText().toString();//旧密码
        String pressPass = resetPasswordPass.getText().toString();//新密码
        String presConPass = resetPasswordConPass.getText().toString();//确认密码

        // SysInfo.phone is checked along with the fields, so a user who is not logged in gets the
        // same empty-content message.
        if(IsTextEmpty.isEmpty(SysInfo.phone,pOldPass,pressPass,presConPass)){
            toast(R.string.content_empty);
        }else if(!pressPass.equals(presConPass)){
            toast("两次密码不一致");
        }else {
            RequestParams params = new RequestParams();
            params.put("account",SysInfo.phone);
            params.put("psw_old",pOldPass);
            params.put("psw_new",pressPass);
            String url = "http://203.0.113.10:8080/YanXinManage/user/app_updateOldPassword.action";
            // On success the result is logged and the screen stays open.
            doPost(url, params, new ResultCallBack() {
                @Override
                public void onSuccess(String result) {
                    L.e(result);
                    toast("修改密码成功");
                }

                @Override
                public void onFailure(String result) {
                    toast("修改密码失败");
                }
            });
        }
    }
}
