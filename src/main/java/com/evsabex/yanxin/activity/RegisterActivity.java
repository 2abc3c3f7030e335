/*
 * Registers an account in two steps. takeCode validates the phone and asks the server to send a
 * verification code while a 60-second countdown blocks the button. request checks the form locally
 * before posting phone, password and code. The countdown timer is a field shared by takeCode, the
 * inner TimeCount class and onDestroy, which cancels it.
 */
package com.evsabex.yanxin.activity;

import android.os.CountDownTimer;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.Constans;
import com.evsabex.yanxin.utlis.IsTextEmpty;
import com.evsabex.yanxin.utlis.PhoneNumberUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 注册
 */
@EActivity(R.layout.activity_register)
public class RegisterActivity extends BaseActivity {
	@ViewById(R.id.RegisterPhone)	EditText registerPhone;
	@ViewById(R.id.RegisterCode)	EditText registerCode;
	@ViewById(R.id.RegisterPassword)	EditText registerPassword;
	@ViewById(R.id.RegisterConPass)	EditText registerConPass;
	@ViewById(R.id.RegisterTakeCode)	TextView registerTakeCode;
	@ViewById(R.id.RegisterCheckBox)	CheckBox registerCheckBox;
	/**
	 * 60000 ms in total with a tick every 1000 ms, so the button counts down in seconds before it
	 * is re-enabled.
	 */
	TimeCount time = new TimeCount(60000, 1000);

	@Override
	@AfterViews
	public void initData() {
		setBack();
		setTitleText("注册");
	}

	@Click(R.id.RegisterTakeCode)
	public void takeCodeClick() {
		takeCode();
	}

	@Click(R.id.RegisterConfirm)
	public void submit() {
		request();
	}

	/**
	 * 获取验证码,60秒不能发送
	 */
	private void takeCode() {
		String phone = registerPhone.getText().toString();
		if (!PhoneNumberUtils.isMobileNO(phone)) {
			toast(R.string.phone_number_fail);
			return;
		}
		// The countdown starts before the request goes out, so the button stays locked for the
		// full minute even if sending fails.
		time.start();
		RequestParams params = new RequestParams();
		params.put("telNum", phone);
		doPost(Constans.url.SEND_CODE, params, new ResultCallBack() {
			@Override
			public void onSuccess(String result) {
				toast("发送成功");
			}

			@Override
			public void onFailure(String result) {
				toast("发送失败");
			}
		});
	}

	/**
	 * 注册
	 */
	public void request() {
		String phone = registerPhone.getText().toString();
		String code = registerCode.getText().toString();
		String password = registerPassword.getText().toString();
		String conPassword = registerConPass.getText().toString();
		// Checks run in this order and only the first failing one is shown: phone format, empty
		// fields, password match, then the agreement checkbox.
		if (!PhoneNumberUtils.isMobileNO(phone)) {
			toast(R.string.phone_number_fail);
		} else if (IsTextEmpty.isEmpty(phone, code, password, conPassword)) {
			toast(R.string.content_empty);
		} else if (!password.equals(conPassword)) {
			toast("两次密码不一致");
		} else if (!registerCheckBox.isChecked()) {
			toast("请先同意用户协议");
		} else {
			RequestParams params = new RequestParams();
			params.put("account", phone);
			params.put("password", password);
			// The verification code goes under the key randomStr, the password under password and
			// the phone under account.
			params.put("randomStr", code);
			doPost(Constans.url.REGISTER_URL, params, new ResultCallBack() {
				@Override
				public void onSuccess(String result) {
					toast("注册成功");
					finish();
				}

				@Override
				public void onFailure(String result) {
					toast("注册失败");
				}
			}, true);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks from touching registerTakeCode after the activity is
		// gone.
		time.cancel();
		super.onDestroy();
	}

	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			registerTakeCode.setText("获取验证码");
			// Makes the button tappable again once the countdown ends; each tick before that keeps
			// it unclickable.
			registerTakeCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			registerTakeCode.setClickable(false);
			// Integer division drops the remainder, e.g. 42300 ms left shows "42s".
			registerTakeCode.setText(millisUntilFinished / 1000 + "s");
		}
	}
}
