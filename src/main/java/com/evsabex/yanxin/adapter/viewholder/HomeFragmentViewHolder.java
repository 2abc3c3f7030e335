/*
 * Fills one home-screen list row from a ShowNoticeBean.Content. The logo URL goes to MImageLoader
 * with a placeholder drawable, and the title, demand and add time go into text views that
 * AndroidAnnotations injects into its generated subclass.
 */
package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.entity.ShowNoticeBean;
import com.evsabex.yanxin.http.MImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_frg_home)
public class HomeFragmentViewHolder extends LinearLayout {
	@ViewById
	TextView homeFrgTitle, homeFrgInfo, homeFrgTimer;
	@ViewById
	ImageView homeFrgShow;
	
	public HomeFragmentViewHolder(Context context) {
		super(context);
	}
	
	
	public void bind(Context context, ShowNoticeBean.Content datas) {
		// If any step throws, for example on a null datas, the later setText calls are skipped and
		// the catch drops the exception, so those views keep their previous text.
		try {
			MImageLoader.displayImager(datas.getLogourl(),homeFrgShow, R.drawable.merchant_plcaeholder);
			homeFrgTitle.setText(datas.getTitle());
			homeFrgInfo.setText(datas.getDemand());
			homeFrgTimer.setText(datas.getAddtime());
		} catch (Exception e) {
		
		}
	}
	
}
