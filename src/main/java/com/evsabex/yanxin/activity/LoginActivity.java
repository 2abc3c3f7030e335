/*
 * Signs the user in with a phone number and password. It can toggle the password between masked
 * and plain and opens the forget-password and register screens. A flag blocks overlapping
 * attempts. On success, it copies the returned user info and phone into SysInfo, saves the
 * credentials if the checkbox is ticked, and closes.
 */
package com.evsabex.yanxin.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.entity.LoginBean;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.IsTextEmpty;
import com.evsabex.yanxin.utlis.SPUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 登陆注册页面
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
	@ViewById EditText loginPhone,loginPassword;
	@ViewById ImageView loginShowPassword;
	@ViewById CheckBox loginCheckBox;
	@ViewById TextView loginConfirm,loginFrogetPassword;
	//密码是否显示的标志
	private Boolean isHide = true;
	
	@Click({R.id.loginConfirm, R.id.loginFrogetPassword, R.id.loginShowPassword, R.id.loginCheckBox})
	public void click(View view){
		switch (view.getId()) {
		case R.id.loginShowPassword:
			// isHide true means the password is currently masked, so the first tap shows it as
			// plain text and the flag then flips.
			if (isHide) {
				loginPassword.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
			} else {
				loginPassword.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
			}
			isHide = !isHide;
			break;
		case R.id.loginConfirm:
			// 登陆
			login();
			break;
		case R.id.loginFrogetPassword:  //忘记密码
			ForgetPasswordActivity_.intent(context).start();
			break;
		default:
			break;
		}
	}
	/**
	 * 是否正在登陆中的标志
	 */
	private Boolean isLogining = false;
	/**
	 * 登陆方法
	 */
	public void login() {
		// This rejects taps while a login request is pending. Every path below clears the flag
		// again.
		if (isLogining) {
			toast("正在登陆...");
			return;
		}
		isLogining = true;
		loginPhonestr = null;
		loginPasswordstr = null;
		//用户名密码
		loginPhonestr = loginPhone.getText().toString();
		loginPasswordstr = loginPassword.getText().toString();
		//信息是否为空
		if (IsTextEmpty.isEmpty(loginPhonestr,loginPasswordstr)) {
			toast(R.string.content_empty);
			isLogining = false;
		}else{
			//登陆请求
			RequestParams params = new RequestParams();
			params.put("account", loginPhonestr);
			params.put("password", loginPasswordstr);
			doPost("http://203.0.113.10:8080/YanXinManage/login/appLogin.action", params, new ResultCallBack() {
				@Override
				public void onSuccess(String result) {
					LoginBean loginBean = JSONObject.parseObject(result, LoginBean.class);
					// If the server returns no user info, name, vip and head image keep their
					// previous values, but the phone is still stored below.
					LoginBean.Content.UserInfo userInfo = loginBean.getContent().getUserInfo();
					if (userInfo!=null) {
						SysInfo.name = userInfo.getName();
						SysInfo.vip = userInfo.getViplevel();
						SysInfo.headImg = userInfo.getHeadimgurl();
					}
					remenberPhoneAndPass();
					toast("登录成功");
					//保存此次登陆的用户名
					SysInfo.phone = null;
					// SysInfo.phone is the value other screens, such as the profile editor, check
					// to decide whether a user is logged in.
					SysInfo.phone = loginPhonestr;
					finish();
					isLogining = false;
				}
				@Override
				public void onFailure(String result) {
					isLogining = false;
				}
			},false);
		}
	}
	/**
	 * These fields keep the values read at tap time, so the asynchronous callback saves the same
	 * phone and password that were sent.
	 */
	private String loginPhonestr,loginPasswordstr;
	/**
	 * 记住用户名，密码
	 */
	private void remenberPhoneAndPass() {
		// Credentials are written only when the box is ticked. Otherwise, any values saved earlier
		// stay untouched.
		if (loginCheckBox.isChecked()){
			//保存手机号
			SPUtils.putSharePre(context, "phone", loginPhonestr);
			//保存手机密码
			SPUtils.putSharePre(context, "password", loginPasswordstr);
		}
	}
	@Override
	@AfterViews
	public void initData() {
		setBack();
		setTitleText("登录");
		// The right title action opens the registration screen.
		setTitleTvRight("注册", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转至注册页面
				RegisterActivity_.intent(context).start();
			}
		});
	}
}
