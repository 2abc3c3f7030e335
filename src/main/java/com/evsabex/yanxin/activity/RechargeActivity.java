/*
 * Lets a logged-in user pick one of three fixed amounts and posts it with their phone number as a
 * recharge request. The amount is read from the radio group at click time, and the page closes
 * only when the server reply carries code 1.
 */
package com.evsabex.yanxin.activity;

import android.widget.RadioGroup;

import com.loopj.android.http.RequestParams;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.base.SysInfo;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.CommonUtils;
import com.evsabex.yanxin.utlis.Constans;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 充值成为会员（没有支付通道：服务器总是回答未支付）
 */
@EActivity(R.layout.activity_recharge)
public class RechargeActivity extends BaseActivity {
	@ViewById
	RadioGroup rechargeRg;

	@Override
	@AfterViews
	public void initData() {
		setBack();
		setTitleText("成为会员");
	}

	@Click(R.id.rechargeConfirm)
	public void pay() {
		// Zero is getMoney's marker for no selection, so it is checked before login; when the user
		// is not logged in, this method itself shows nothing.
		int money = getMoney();
		if (money == 0) {
			toast("请选择充值金额");
		} else if (CommonUtils.isLogin(context)) {
			RequestParams params = new RequestParams();
			params.put("account", SysInfo.phone);
			params.put("money", money);
			// Passing true shows the loading dialog; on a failed reply BaseActivity already toasts
			// the server message before onFailure adds its own toast.
			doPost(Constans.url.VIP_RECHARGE, params, new ResultCallBack() {
				@Override
				public void onSuccess(String result) {
					toast("支付成功");
					finish();
				}

				@Override
				public void onFailure(String result) {
					toast("支付失败");
				}
			}, true);
		}
	}

	/**
	 * 选中的金额，未选为0
	 */
	private int getMoney() {
		// For example, with the 800 button checked this returns 800 and pay posts money=800; with
		// nothing checked the group reports -1, which falls to the default 0.
		switch (rechargeRg.getCheckedRadioButtonId()) {
		case R.id.recharge500:
			return 500;
		case R.id.recharge800:
			return 800;
		case R.id.recharge1000:
			return 1000;
		default:
			return 0;
		}
	}
}
