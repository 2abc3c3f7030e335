/*
 * Shows the chosen photos in a swipeable pager with an n/m counter, lets the user delete the
 * current one, and hands the remaining photos back as the activity result. initData copies the
 * usable photos into list, which the adapter, showTurn, delete and finish all read; the incoming
 * photos extra is never modified.
 */
package com.evsabex.yanxin.activity.img;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.photoselector.model.PhotoModel;
import com.evsabex.yanxin.R;
import com.evsabex.yanxin.base.BaseActivity;
import com.evsabex.yanxin.http.MImageLoader;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 浏览已选图片，可删除；返回时把剩下的图片（不含加号占位）交给发表动态页面
 */
@EActivity(R.layout.activity_img_travel_layout)
public class ImageTravelActivity extends BaseActivity {
	@ViewById
	ViewPager imgTravelImgVpr;
	@ViewById
	TextView imgTravelTurnTv;
	@Extra
	ArrayList<PhotoModel> photos;
	@Extra
	int currentPosition;

	// 真实的图片（去掉占位）
	private final ArrayList<PhotoModel> list = new ArrayList<PhotoModel>();
	private PagerAdapter adapter;

	@Override
	@AfterViews
	public void initData() {
		if (photos != null) {
			for (PhotoModel photo : photos) {
				// Entries that are null or have no original path are dropped, so positions in list
				// can differ from those in photos.
				if (photo != null && photo.getOriginalPath() != null) {
					list.add(photo);
				}
			}
		}
		adapter = new PagerAdapter() {
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView iv = new ImageView(context);
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				MImageLoader.displayImager("file://" + list.get(position).getOriginalPath(), iv);
				container.addView(iv);
				return iv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			// Returning POSITION_NONE makes the pager discard and re-create every page after
			// notifyDataSetChanged, so the pages after a deleted one shift into place.
			@Override
			public int getItemPosition(Object object) {
				// 删除后全部重建
				return POSITION_NONE;
			}
		};
		imgTravelImgVpr.setAdapter(adapter);
		imgTravelImgVpr.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTurn();
			}
		});
		// An out-of-range index is ignored and the pager stays on the first page; the index is
		// applied to the filtered list, not to photos.
		if (currentPosition >= 0 && currentPosition < list.size()) {
			imgTravelImgVpr.setCurrentItem(currentPosition);
		}
		showTurn();
	}

	// 页码 n/m
	private void showTurn() {
		int size = list.size();
		// For example, on the second of three photos this shows "2/3".
		imgTravelTurnTv.setText(size == 0 ? "0/0" : (imgTravelImgVpr.getCurrentItem() + 1) + "/" + size);
	}

	@Click(R.id.imgTravelLeftIv)
	public void back() {
		finish();
	}

	// 删除当前图片
	@Click(R.id.imgTravelOperateContainerLl)
	public void delete() {
		if (list.isEmpty()) {
			return;
		}
		// Removing the current item and then notifying the adapter keeps list and the pager in
		// step; if that was the last photo, the page closes.
		list.remove(imgTravelImgVpr.getCurrentItem());
		adapter.notifyDataSetChanged();
		if (list.isEmpty()) {
			finish();
		} else {
			showTurn();
		}
	}

	/**
	 * The back icon and the empty-after-delete case both end here, so the result carries a copy of
	 * the remaining photos under the key "photos".
	 */
	@Override
	public void finish() {
		setResult(RESULT_OK, new Intent().putExtra("photos", new ArrayList<PhotoModel>(list)));
		super.finish();
	}
}
