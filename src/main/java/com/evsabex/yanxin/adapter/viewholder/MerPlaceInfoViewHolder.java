/*
 * Shows one meeting room or guest room of a merchant's venue as a row of item_mer_place_info. bind
 * takes a plain Object and picks a branch by its runtime type. Each branch writes the name, price,
 * area and capacity, with fixed currency and unit text around them.
 */
package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.entity.MerchantPlaceInfoBean;
import com.evsabex.yanxin.utlis.L;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_mer_place_info)
public class MerPlaceInfoViewHolder extends LinearLayout {
	@ViewById
	TextView merchantPlaceInfoName, merchantPlaceInfoMoney, merchantPlaceInfoPlace, merchantPlaceInfoNumber;
	
	public MerPlaceInfoViewHolder(Context context) {
		super(context);
	}
	
	
	public void bind(Object object) {
		// Both branches fill the same four views. Any other type, including null, fails both
		// instanceof checks and leaves the row as it was.
		if (object instanceof MerchantPlaceInfoBean.Content.MeetingRoom) {
			MerchantPlaceInfoBean.Content.MeetingRoom meetingRoom = (MerchantPlaceInfoBean.Content.MeetingRoom) object;
			merchantPlaceInfoName.setText(meetingRoom.getName());
			// Concatenation does not throw on a null getter result; the result is written as the
			// text null, so a null area shows as null平米.
			merchantPlaceInfoMoney.setText("￥" + meetingRoom.getPrice());
			merchantPlaceInfoPlace.setText(meetingRoom.getArea() + "平米");
			merchantPlaceInfoNumber.setText(meetingRoom.getCapcity() + "人");
		} else if (object instanceof MerchantPlaceInfoBean.Content.GuestRoom) {
			MerchantPlaceInfoBean.Content.GuestRoom guestRoom = (MerchantPlaceInfoBean.Content.GuestRoom) object;
			L.e("wowowo" + guestRoom.toString());
			merchantPlaceInfoName.setText(guestRoom.getName());
			merchantPlaceInfoMoney.setText("￥" + guestRoom.getPrice());
			merchantPlaceInfoPlace.setText(guestRoom.getArea() + "平米");
			merchantPlaceInfoNumber.setText(guestRoom.getCapcity() + "人");
		}
		
	}
	
}
