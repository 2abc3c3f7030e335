/*
 * Shows one meeting room or guest room in the venue popup. bind picks a branch by runtime type and
 * sets the name and add time. It loads the room image through MImageLoader with the banner
 * placeholder, and it joins price, area and capacity into one line with fixed labels separated by
 * three spaces. Both branches fill the same four views; they differ only in the order of the image
 * and time calls.
 */
package com.evsabex.yanxin.adapter.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.entity.MerchantPlaceInfoBean;
import com.evsabex.yanxin.http.MImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_mer_place_room)
public class PopupRoomViewHolder extends LinearLayout {
	@ViewById
	TextView popupMerPlaceRoomName, popupMerPlaceRoomTime, popupMerPlaceContnet;
	@ViewById
	ImageView popupMerPlaceRoomImg;
	
	public PopupRoomViewHolder(Context context) {
		super(context);
	}
	
	
	/**
	 * Any other object, including null, matches neither branch, so the views keep whatever the
	 * last bind set.
	 */
	public void bind(Object object) {
		if (object instanceof MerchantPlaceInfoBean.Content.MeetingRoom) {
			MerchantPlaceInfoBean.Content.MeetingRoom meetingRoom = (MerchantPlaceInfoBean.Content.MeetingRoom) object;
			popupMerPlaceRoomName.setText(meetingRoom.getName());
			popupMerPlaceRoomTime.setText(meetingRoom.getAddtime());
			// For price 200, area 50 and capacity 30, the line reads 价格￥200, 面积50平方米 and 容纳30人,
			// each part separated by three spaces.
			popupMerPlaceContnet.setText("价格￥" + meetingRoom.getPrice() + "   " + "面积" + meetingRoom.getArea() + "平方米" + "   " + "容纳" + meetingRoom.getCapcity() + "人");
			MImageLoader.displayImager(meetingRoom.getImgurl(), popupMerPlaceRoomImg, R.drawable.banner_placeholder);
		} else if (object instanceof MerchantPlaceInfoBean.Content.GuestRoom) {
			MerchantPlaceInfoBean.Content.GuestRoom guestRoom = (MerchantPlaceInfoBean.Content.GuestRoom) object;
			popupMerPlaceRoomName.setText(guestRoom.getName());
			MImageLoader.displayImager(guestRoom.getImgurl(), popupMerPlaceRoomImg, R.drawable.banner_placeholder);
			popupMerPlaceRoomTime.setText(guestRoom.getAddtime());
			popupMerPlaceContnet.setText("价格￥" + guestRoom.getPrice() + "   " + "面积" + guestRoom.getArea() + "平方米" + "   " + "容纳" + guestRoom.getCapcity() + "人");
		}
		
	}
}
