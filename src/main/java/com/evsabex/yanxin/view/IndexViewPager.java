/*
 * A ViewPager that passes every touch to a GestureDetector before its normal dispatch. It calls
 * the optional listener on a single tap, while swipes still page as usual because the event
 * continues to super.
 */
package com.evsabex.yanxin.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 轮播图的 ViewPager：单击时回调 onSingleTouch()，滑动照常
 */
public class IndexViewPager extends ViewPager {

	public interface OnSingleTouchListener {
		void onSingleTouch();
	}

	private OnSingleTouchListener onSingleTouchListener;
	private final GestureDetector tapDetector;

	public IndexViewPager(Context context) {
		this(context, null);
	}

	public IndexViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (onSingleTouchListener != null) {
					onSingleTouchListener.onSingleTouch();
				}
				// dispatchTouchEvent ignores the detector's result, so this value does not affect
				// paging.
				return false;
			}
		});
	}

	public void setOnSingleTouchListener(OnSingleTouchListener listener) {
		this.onSingleTouchListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Sees every event reaching this view, before the pager or any child handles it.
		tapDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
