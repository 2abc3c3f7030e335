/*
 * Shows a venue merchant: a banner, an introduction and a two-page ViewPager of MeetingFragment
 * instances, the first for meeting rooms and the second for guest rooms. initData builds the pager
 * and tab state before sending the request. The reply fills the header and hands each non-empty
 * room list to its fragment. Radio buttons and pager stay in step both ways: a tap sets the pager
 * page, and a page change goes through changeRb to move the check and underline. companyInfo, kept
 * from the reply, feeds the info dialog, and `object` gates sharing.
 */
package com.evsabex.yanxin.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMusic;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.MerchantFrgVpAdapter;
import com.evsabex.yanxin.adapter.viewholder.PopupCompanyViewHolder;
import com.evsabex.yanxin.adapter.viewholder.PopupCompanyViewHolder_;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.entity.MerchantPlaceInfoBean;
import com.evsabex.yanxin.fragment.merchant.place.MeetingFragment;
import com.evsabex.yanxin.fragment.merchant.place.MeetingFragment_;
import com.evsabex.yanxin.http.MImageLoader;
import com.evsabex.yanxin.interfaces.ResultCallBack;
import com.evsabex.yanxin.view.dialog.InfoDialog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 商家场地信息
 * 
 */
@EActivity(R.layout.activity_merchan_place_info)
public class MerchanPlaceInfoActivity extends BaseActivity {

	/**
	 * Optional; the title is only set when this is non-null.
	 */
	@Extra
	String titleName;
	@Extra
	String account;
	/**
	 * Null until a reply parses; showConfirmDialog returns early while it is null.
	 */
	MerchantPlaceInfoBean object;
	@ViewById
	ImageView merchantPlaceInfoImg;
	@ViewById
	TextView merchantPlacetInfoIntro;
	@ViewById
	ViewPager merchantPlacetFrgVpContent;
	@ViewById
	RadioButton merchantPlaceInfoMeeting;
	@ViewById
	RadioButton merchantPlaceInfoGuest;

	/**
	 * Both pages use the same fragment class; the list each one receives decides its role. Index 0
	 * is meeting rooms and index 1 is guest rooms, an order shared by listFrg, RadioButtonClick
	 * and changeRb.
	 */
	private MeetingFragment meetingFrg, guestRoomFrg;
	/**
	 * Created lazily on first changeRb and reused, so the underline moves between buttons rather
	 * than being rebuilt.
	 */
	Drawable bottomDrawable;
	List<Fragment> listFrg;

	@ViewById
	TextView merchantPlacePlaceInfoConfirm;
	@ViewById
	TextView merchantPlacetInfoClick;
	/**
	 * Taken from the reply; before that it is null and the dialog is bound with null.
	 */
	private MerchantPlaceInfoBean.Content.CompanyInfo companyInfo;

	/**
	 * The holder is placed into the dialog before bind fills it with the current companyInfo, then
	 * the dialog is shown.
	 */
	@Click(R.id.merchantPlacetInfoClick)
	public void infoClick() {
		PopupCompanyViewHolder popupCompanyViewHolder = PopupCompanyViewHolder_
				.build(context);
		InfoDialog instance = InfoDialog.getInstance(context);
		instance.setContentView(popupCompanyViewHolder);
		popupCompanyViewHolder.bind(companyInfo);
		instance.show();
	}

	/**
	 * Maps each button to its pager index; the resulting page change calls back into changeRb to
	 * update the underline.
	 */
	@Click({ R.id.merchantPlaceInfoMeeting, R.id.merchantPlaceInfoGuest })
	public void RadioButtonClick(View v) {
		switch (v.getId()) {
		case R.id.merchantPlaceInfoMeeting:
			merchantPlacetFrgVpContent.setCurrentItem(0);
			break;
		case R.id.merchantPlaceInfoGuest:
			merchantPlacetFrgVpContent.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	@AfterViews
	public void initData() {
		setBack();
		if (titleName != null) {
			setTitleText(titleName);
		}

		setTitleTvRight("分享", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showConfirmDialog();
			}
		});
		// Fragments are created here and kept in fields so requestData can later pass room lists
		// straight to them.
		listFrg = new ArrayList<Fragment>();
		meetingFrg = new MeetingFragment_();
		guestRoomFrg = new MeetingFragment_();
		listFrg.add(meetingFrg);
		listFrg.add(guestRoomFrg);
		MerchantFrgVpAdapter adapter = new MerchantFrgVpAdapter(
				getSupportFragmentManager(), listFrg);
		// changeRb(0) marks the meeting tab to match the pager's first page; later changes arrive
		// through VpContentOnPage.
		merchantPlacetFrgVpContent.addOnPageChangeListener(new VpContentOnPage());
		merchantPlacetFrgVpContent.setAdapter(adapter);
		changeRb(0);
		requestData();

	}

	/**
	 * The four platforms offered in the share panel.
	 */
	final SHARE_MEDIA displaylist[] = { SHARE_MEDIA.WEIXIN,
			SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE };

	public void showConfirmDialog() {
		// nothing to share until the merchant data has loaded
		if (object == null) {
			return;
		}

		UMImage img = new UMImage(this, object.getContent().getCompanyInfo()
				.getShowimgurl());

		UMusic music = new UMusic("www.baidu.com");
		music.setTitle("sdasdasd");
		music.setThumb(new UMImage(this,
				"http://www.umeng.com/images/pic/social/chart_1.png"));
		new ShareAction(this)
				.setDisplayList(displaylist)
				.withMedia(img)
				.withTitle(object.getContent().getCompanyInfo().getName())
				.withText(
						object.getContent().getCompanyInfo().getIntroduction())
				.setListenerList(new UMShareListener() {

					@Override
					public void onResult(SHARE_MEDIA platform) {
						Toast.makeText(MerchanPlaceInfoActivity.this,
								platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onError(SHARE_MEDIA platform, Throwable t) {
						Toast.makeText(MerchanPlaceInfoActivity.this,
								platform + " 分享失败啦", Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						Toast.makeText(MerchanPlaceInfoActivity.this,
								platform + " 分享取消了", Toast.LENGTH_SHORT).show();

					}
				}).open();

	}

	/**
	 * Fills the header and both fragments from one reply; onFailure is empty, so a failed request
	 * leaves the screen as first built.
	 */
	private void requestData() {
		final String url = "http://203.0.113.10:8080/YanXinManage/company/app_viewCompanyDetailInfoByAcc.action";
		RequestParams params = new RequestParams();
		params.put("account", account);
		doPost(url, params, new ResultCallBack() {

			@Override
			public void onSuccess(String result) {
				object = JSONObject.parseObject(result,
						MerchantPlaceInfoBean.class);
				if (object != null) {
					MerchantPlaceInfoBean.Content content = object.getContent();
					companyInfo = content.getCompanyInfo();
					MImageLoader.displayImager(companyInfo.getShowimgurl(),
							merchantPlaceInfoImg, R.drawable.merchant_plcaeholder);
					merchantPlacetInfoIntro.setText(companyInfo
							.getIntroduction());
					// 会议室
					List<MerchantPlaceInfoBean.Content.MeetingRoom> meetingRoomList = content
							.getMeetingRoom();
					// Empty or missing lists are not passed, so that fragment keeps whatever it
					// showed before.
					if (meetingRoomList != null && meetingRoomList.size() > 0) {
						meetingFrg.setData(meetingRoomList);
					}
					// 接待房
					List<MerchantPlaceInfoBean.Content.GuestRoom> guestRoomList = content.getGuestRoom();
					if (guestRoomList != null && guestRoomList.size() > 0) {
						guestRoomFrg.setData(guestRoomList);
					}

				}
			}

			@Override
			public void onFailure(String result) {

			}
		}, true);
	}

	/**
	 * Clears both underlines first so only one tab ever shows it; e.g. position 1 checks and
	 * underlines the guest button and leaves the meeting button bare. Any other position leaves
	 * both bare.
	 */
	private void changeRb(int position) {
		// 均取消状态
		merchantPlaceInfoMeeting.setCompoundDrawables(null, null, null, null);
		merchantPlaceInfoGuest.setCompoundDrawables(null, null, null, null);
		// 设置下划线
		if (bottomDrawable == null) {
			bottomDrawable = getResources().getDrawable(
					R.drawable.mer_title_no_line);
			// setCompoundDrawables draws using the drawable's own bounds, so they must be set
			// before the drawable will show.
			bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(),
					bottomDrawable.getMinimumHeight());
		}

		switch (position) {
		case 0:
			merchantPlaceInfoMeeting.setChecked(true);
			merchantPlaceInfoMeeting.setCompoundDrawables(null, null, null,
					bottomDrawable);
			break;

		case 1:
			merchantPlaceInfoGuest.setChecked(true);
			merchantPlaceInfoGuest.setCompoundDrawables(null, null, null,
					bottomDrawable);
			break;

		default:
			break;
		}
	}

	/**
	 * vp界面监听器
	 */
	class VpContentOnPage implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Keeps the tabs in step when the user swipes; the other two callbacks are not needed.
		 */
		@Override
		public void onPageSelected(int position) {
			changeRb(position);
		}

	}
}
