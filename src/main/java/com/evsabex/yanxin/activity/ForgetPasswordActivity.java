/*
 * Resets a forgotten password using an SMS code. One button validates the phone and requests a
 * code, starting a 60-second countdown that disables the button. The confirm button validates the
 * phone format, then that no field is empty, then that both passwords match. Only when all pass
 * does it post the phone, new password and code.
 */
package com.evsabex.yanxin.activity;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.IsTextEmpty;
import com.evsabex.yanxin.utlis.PhoneNumberUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 忘记密码
 */
@EActivity(R.layout.activity_forget_password)
public class ForgetPasswordActivity extends BaseActivity {
	@ViewById EditText forgetPasswordPhone,forgetPasswordCode,forgetPasswordPass,forgetPasswordConPass;
	@ViewById	TextView forgetPasswordTake;
	/**
	 * The timer runs 60000 ms with a tick every 1000 ms, so the label counts down about one second
	 * per tick.
	 */
	TimeCount time = new TimeCount(60000, 1000);

	@Click(R.id.resetPasswordConfirm)
	public void submit(){
		request();
	}
	@Click(R.id.forgetPasswordTake)
	public void takeCodeClick(){
		takeCode();
	}
	@Override
	@AfterViews
	public void initData() {
		setBack();
		setTitleText("忘记密码");
	}
	/**
	 * 获取验证码,60秒不能发送
	 */
	private void takeCode(){
		RequestParams params = new RequestParams();
		String phone = forgetPasswordPhone.getText().toString();
		// An invalid number stops here, before the countdown starts.
		if (!PhoneNumberUtils.isMobileNO(phone)) {
			toast(R.string.phone_number_fail);
			return;
		}
		// The countdown starts before the request is sent, so the button stays locked for 60
		// seconds even if sending fails.
		time.start();
		params.put("telNum", phone);
		doPost("http://203.0.113.10:8080/YanXinManage/sms/sendVerificationCode.action", params, new ResultCallBack() {
			@Override
			public void onSuccess(String result) {
				toast("发送成功");
			}

			@Override
			public void onFailure(String result) {
			}
		});
	}
	/**
	 * 重置密码
	 */
	public void request() {
		String phone = forgetPasswordPhone.getText().toString();
		String code = forgetPasswordCode.getText().toString();
		String password = forgetPasswordPass.getText().toString();
		String conPassword = forgetPasswordConPass.getText().toString();
		// Only the first failing check shows a message. For example, a valid phone with an empty
		// code reports empty content without comparing the passwords.
		if (!PhoneNumberUtils.isMobileNO(phone)) {
			toast(R.string.phone_number_fail);
		}else if (IsTextEmpty.isEmpty(phone,code,password,conPassword)) {
			toast(R.string.content_empty);
		}else if (!password.equals(conPassword)) {
			toast("两次密码不一致");
		}else {
			//重置密码
			RequestParams params = new RequestParams();
			params.put("account", phone);
			params.put("password", password);
			// The SMS code is sent under the key randomStr.
			params.put("randomStr", code);
			doPost("http://203.0.113.10:8080/YanXinManage/user/app_resetPassword.action", params, new ResultCallBack() {
				@Override
				public void onSuccess(String result) {
					toast("修改密码成功");
				}
				@Override
				public void onFailure(String result) {
					toast("修改密码失败");
				}
			});
		}
	}
	/**
	 * This inner class updates the activity's button directly, locking it on each tick and
	 * unlocking it in onFinish.
	 */
	class TimeCount extends CountDownTimer{

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
			forgetPasswordTake.setText("获取验证码");
			forgetPasswordTake.setClickable(true);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			forgetPasswordTake.setClickable(false);
			// Integer division truncates, so 42500 ms left shows 42s.
			forgetPasswordTake.setText(millisUntilFinished/1000+"s");
		}
	}
}
