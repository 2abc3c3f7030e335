/*
 * Shows a pull-to-refresh list of rooms passed in through setData and, when a row is tapped, opens
 * an InfoDialog holding a PopupRoomViewHolder bound to that row's object. initData runs once the
 * views are injected and sets up the list. setData must also run after injection, since it uses
 * the injected list view. It stores the list that itemClick later reads from.
 */
package com.evsabex.yanxin.fragment.merchant.place;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.adapter.MerPlaceInfoAdapter;
import com.evsabex.yanxin.adapter.viewholder.PopupRoomViewHolder;
import com.evsabex.yanxin.adapter.viewholder.PopupRoomViewHolder_;
import com.evsabex.yanxin.base.BaseFragment;
import com.evsabex.yanxin.utlis.L;
import com.evsabex.yanxin.view.dialog.InfoDialog;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 *  
 * 基本功能：演出厅 
 */
@EFragment(R.layout.commen_pull_listview)
public class GuestRoomFragment extends BaseFragment {
	@ViewById
	PullToRefreshListView commeon_listview;
	List guestList;
	@Override
	@AfterViews
	public void initData() {
		// Only the pull-up gesture at the end of the list is enabled.
		commeon_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// A plain listener is attached here rather than @ItemClick, so itemClick receives the list
		// view's own position.
		commeon_listview.setOnItemClickListener((parent, view, position, id) -> itemClick(position));
	}

	MerPlaceInfoAdapter adapter;

	public void setData(List guestRoomList) {
		this.guestList=guestRoomList;
		// Every call builds a new adapter that replaces any earlier one.
		adapter = new MerPlaceInfoAdapter(context,guestRoomList);
		commeon_listview.setAdapter(adapter);
	}

	public void itemClick(int position) {
		L.e(""+position+"wowoshijia");
		// the pull-to-refresh list counts its header as position 0
		Object object = guestList.get(position - 1);
		// Null entries are skipped, so no dialog opens for them.
		if (object != null) {
			InfoDialog guestDialog = new InfoDialog(context);
			PopupRoomViewHolder viewHolder = PopupRoomViewHolder_.build(context);
			viewHolder.bind(object);
			guestDialog.setContentView(viewHolder);
			guestDialog.show();
		}
	}
}
