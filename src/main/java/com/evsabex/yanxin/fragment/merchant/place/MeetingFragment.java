/*
 * Runs the same room-list-and-dialog flow as the pull-to-refresh room fragment, but on a plain
 * ListView with no header, so a click position maps straight to a list index. setData replaces
 * meetingList and installs a new adapter. itemClick is wired by @ItemClick and reads from that
 * same list.
 */
package com.evsabex.yanxin.fragment.merchant.place;

import android.widget.ListView;

import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.MerPlaceInfoAdapter;
import com.evsabex.yanxin.adapter.viewholder.PopupRoomViewHolder;
import com.evsabex.yanxin.adapter.viewholder.PopupRoomViewHolder_;
import com.evsabex.yanxin.base.BaseFragment;
import com.evsabex.yanxin.view.dialog.InfoDialog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 基本功能：会议厅
 */
@EFragment(R.layout.common_empty_listview)
public class MeetingFragment extends BaseFragment {
	@ViewById
	ListView commeon_listview;
	MerPlaceInfoAdapter adapter;
	List meetingList = new ArrayList<>();
	@Override
	@AfterViews
	public void initData() {
	
	}
	public void setData(List guestRoomList) {
		// A null list leaves the current list and adapter unchanged.
		if (guestRoomList == null) {
			return;
		}
		this.meetingList=guestRoomList;
		
		adapter = new MerPlaceInfoAdapter(context,meetingList);
		commeon_listview.setAdapter(adapter);
	}
	@ItemClick(R.id.commeon_listview)
	public void itemClick(int position) {
		// No offset is needed here, because position 0 is the first item.
		Object object = meetingList.get(position);
		if (object != null) {
			InfoDialog guestDialog = new InfoDialog(context);
			PopupRoomViewHolder viewHolder = PopupRoomViewHolder_.build(context);
			viewHolder.bind(object);
			guestDialog.setContentView(viewHolder);
			guestDialog.show();
		}
	}
}
