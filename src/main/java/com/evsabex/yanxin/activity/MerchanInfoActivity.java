/*
 * Shows one merchant's profile. On view setup it posts the account extra to the server and parses
 * the reply into `object`. setDate then fills the banner, introduction, contact block and
 * success-case list from it. The share button reads the same `object`, so sharing does nothing
 * until a request has succeeded. Tapping a success case opens its link in WebActivity, found
 * through the same successCase list that backs the adapter, so positions match.
 */
package com.evsabex.yanxin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.MerchantInfoAdapter;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.entity.MerchantInfoBean;
import com.evsabex.yanxin.http.MImageLoader;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.utlis.Constans;
import com.evsabex.yanxin.view.NoScrollListview;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 商家信息
 */
@EActivity(R.layout.activity_merchan_info)
public class MerchanInfoActivity extends BaseActivity {
	/**
	 * Sent as the "account" post parameter and picks which merchant's details come back.
	 */
	@Extra
	String account;
	/**
	 * Used as the screen title; null is replaced with an empty string before use.
	 */
	@Extra
	String titleName;

	@ViewById
	ImageView merchanInfoImg;
	@ViewById
	NoScrollListview merchanInfoListView;
	@ViewById
	TextView merchanInfoIntro;
	@ViewById
	TextView merchanInfoSuccess;
	@ViewById
	View merchanInfoView;
	@ViewById
	TextView merchanInfoRelation;

	private MerchantInfoAdapter adapter;

	/**
	 * Set in setDate from the reply and read again by the item-click handler; stays null until
	 * data arrives.
	 */
	private List<MerchantInfoBean.Content.SuccessCase> successCase;
	/**
	 * Null until a reply parses; showConfirmDialog and setDate both depend on it being filled.
	 */
	MerchantInfoBean object;

	/**
	 * Back button and title are set before the request goes out; the share button only works once
	 * requestData has filled `object`.
	 */
	@AfterViews
	public void initData() {
		setBack();
		if (titleName == null) {
			titleName = "";
		}
		setTitleText(titleName);
		requestData();
		setTitleTvRight("分享", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showConfirmDialog();

			}
		});
	}

	/**
	 * Builds the share panel from the company image, name and introduction, and reports the
	 * outcome of each platform with a toast.
	 */
	public void showConfirmDialog() {
		// nothing to share until the merchant data has loaded
		if (object == null) {
			return;
		}

		UMImage img = new UMImage(this, object.getContent().getCompanyInfo()
				.getShowimgurl());

		new ShareAction(this)
				.setDisplayList(Constans.Constan.DISPLAY_SHARE_LIST)
				.withMedia(img)
				.withTitle(object.getContent().getCompanyInfo().getName())
				.withText(
						object.getContent().getCompanyInfo().getIntroduction())
				.withTargetUrl("https://segmentfault.com/q/1010000003010172")
				.setListenerList(new UMShareListener() {

					@Override
					public void onResult(SHARE_MEDIA platform) {
						Toast.makeText(MerchanInfoActivity.this,
								platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onError(SHARE_MEDIA platform, Throwable t) {
						Toast.makeText(MerchanInfoActivity.this,
								platform + " 分享失败啦", Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						Toast.makeText(MerchanInfoActivity.this,
								platform + " 分享取消了", Toast.LENGTH_SHORT).show();

					}
				}).open();

	}

	/**
	 * onFailure does nothing, so a failed request leaves the views unfilled and `object` null,
	 * which keeps share disabled.
	 */
	public void requestData() {
		final String url = "http://203.0.113.10:8080/YanXinManage/company/app_viewCompanyDetailInfoByAcc.action";
		RequestParams params = new RequestParams();
		params.put("account", account);
		doPost(url, params, new ResultCallBack() {

			@Override
			public void onSuccess(String result) {
				object = JSONObject.parseObject(result,
						MerchantInfoBean.class);
				// The null check keeps setDate from running when nothing parsed; setDate itself
				// assumes content and company info are present.
				if (object != null) {
					setDate();
				}
			}

			@Override
			public void onFailure(String result) {

			}
		}, true);
	}

	private void setDate() {
		MImageLoader.displayImager(object.getContent().getCompanyInfo()
				.getShowimgurl(), merchanInfoImg, R.drawable.banner_placeholder);
		merchanInfoIntro.setText(object.getContent().getCompanyInfo()
				.getIntroduction());
		// Produces three lines, e.g. "联系人 : Li\n联系电话 : 138...\n地址 : X road"; a null field is
		// printed as the text "null" by string concatenation.
		StringBuilder builder = new StringBuilder();
		builder.append("联系人 : ")
				.append(object.getContent().getCompanyInfo().getLinkman() + "\n")
				.append("联系电话 : ")
				.append(object.getContent().getCompanyInfo().getAccount() + "\n")
				.append("地址 : ")
				.append(object.getContent().getCompanyInfo().getAddress());
		merchanInfoRelation.setText(builder.toString());
		successCase = object.getContent().getSuccessCase();// 成功案例

		// With no cases, the heading, the list and the divider view are all hidden, so no empty
		// section shows.
		if (successCase != null && successCase.size() > 0) {
			adapter = new MerchantInfoAdapter(context, successCase);
			merchanInfoListView.setAdapter(adapter);

		} else {
			merchanInfoSuccess.setVisibility(View.GONE);
			merchanInfoListView.setVisibility(View.GONE);
			merchanInfoView.setVisibility(View.GONE);
		}
	}

	/**
	 * The position indexes successCase directly; the list only has an adapter when successCase is
	 * non-empty, so clicks can't arrive before it is set.
	 */
	@ItemClick
	public void merchanInfoListViewItemClicked(int position) {
		String url = successCase.get(position).getLinkurl();
		WebActivity_.intent(context).extra("url", url).start();
	}
}
