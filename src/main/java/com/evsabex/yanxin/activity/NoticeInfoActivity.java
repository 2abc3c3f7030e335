/*
 * Displays one performance notice passed in as the `content` extra: title, time, logo image and a
 * multi-line details block built by setContent. Nothing is fetched from the network; all text
 * comes from the extra.
 */
package com.evsabex.yanxin.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.entity.ShowNoticeBean;
import com.evsabex.yanxin.http.MImageLoader;
import com.evsabex.yanxin.utlis.L;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_notice_info)
public class NoticeInfoActivity extends BaseActivity {
	@ViewById
	ImageView noticeInfoImg;
	@ViewById
	TextView noticeInfoTitle;
	@ViewById
	TextView noticeInfoTime;
	@ViewById
	TextView noticeInfoContent;
	/**
	 * Must be supplied by the caller; initData dereferences it without a null check.
	 */
	@Extra
	ShowNoticeBean.Content content;

	@AfterViews
	public void initData() {
		setBack();
		setTitleText("演出公告");
		noticeInfoTitle.setText(content.getTitle());
		noticeInfoTime.setText(content.getAddtime());
		MImageLoader.displayImager(content.getLogourl(), noticeInfoImg,
				R.drawable.banner_placeholder);
		noticeInfoContent.setText(setContent());
	}

	/**
	 * Each label is followed by its value and a newline; location is joined with hyphens, e.g.
	 * province A, city B, district C gives "演出地点:A-B-C". Null fields print as "null".
	 */
	private String setContent() {
		L.e(content.getAccount() + "");
		StringBuffer contentStr = new StringBuffer();
		contentStr.append("演出时间:")
				.append(content.getShowtime() + "\n")
				.append("演出地点:")
				.append(content.getShowprov() + "-" + content.getShowcity()
						+ "-" + content.getShowdistrict() + "\n")
				.append("详细地点:").append(content.getShowaddr() + "\n")
				.append("演出要求:").append(content.getDemand() + "\n")
				.append("联系人:").append(content.getLinkman() + "\n")
				.append("联系方式:").append(content.getAccount() + "\n");
		return contentStr.toString();
	}
}
