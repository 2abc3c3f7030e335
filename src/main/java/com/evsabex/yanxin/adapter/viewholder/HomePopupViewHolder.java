/*
 * Turns taps on the five category rows of the home popup into one callback. A single @Click
 * handler maps the tapped view id to a Constans.number code and a fixed label, then passes both to
 * the HomePopupResult listener. The listener is supplied through setHomePopupResult; while none is
 * set, taps do nothing.
 */
package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.interfaces.HomePopupResult;
import com.evsabex.yanxin.utlis.Constans;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_home_popupwindow)
public class HomePopupViewHolder extends LinearLayout {
	@ViewById
	public TextView homePupopAll, homePupopShow, homePupopActor, homePupopDevice, homePupopPlace;
	/**
	 * This stays null until setHomePopupResult is called, and click checks it on every tap before
	 * it routes anything.
	 */
	private HomePopupResult homePopupResult;
	
	public HomePopupViewHolder(Context context) {
		super(context);
	}
	
	
	@Click({R.id.homePupopAll, R.id.homePupopShow, R.id.homePupopActor, R.id.homePupopDevice, R.id.homePupopPlace})
	public void click(View view) {
		if (homePopupResult != null) {
			// Each id here must also be in the @Click list above. An id added only to the list
			// reaches default and is ignored, and an id added only here is never routed to this
			// method.
			switch (view.getId()) {
				case R.id.homePupopAll:
					homePopupResult.onClickResult(Constans.number.POPUPALL, "全部");
					break;
				case R.id.homePupopShow:
					homePopupResult.onClickResult(Constans.number.POPUPSHOW, "演出公告");
					break;
				case R.id.homePupopActor:
					homePopupResult.onClickResult(Constans.number.POPUPACTOR, "演员公告");
					break;
				case R.id.homePupopDevice:
					homePopupResult.onClickResult(Constans.number.POPUPDEVICE, "设备公告");
					break;
				case R.id.homePupopPlace:
					homePopupResult.onClickResult(Constans.number.POPUPPLACE, "场地公告");
					break;
				default:
					break;
			}
		}
		
	}
	
	
	public HomePopupResult getHomePopupResult() {
		return homePopupResult;
	}
	
	public void setHomePopupResult(HomePopupResult homePopupResult) {
		this.homePopupResult = homePopupResult;
	}
}
