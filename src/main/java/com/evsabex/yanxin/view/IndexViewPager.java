package com.evsabex.yanxin.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 轮播图的 ViewPager：单击回调 onSingleTouch()，滑动照常
 */
public class IndexViewPager extends ViewPager {

	public interface OnSingleTouchListener {
		void onSingleTouch();
	}

	private OnSingleTouchListener onSingleTouchListener;
	private final int touchSlop;
	private float downX, downY;
	private boolean isTap;

	public IndexViewPager(Context context) {
		this(context, null);
	}

	public IndexViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnSingleTouchListener(OnSingleTouchListener listener) {
		this.onSingleTouchListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				isTap = true;
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
					isTap = false;
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_CANCEL:
				isTap = false;
				break;
			case MotionEvent.ACTION_UP:
				if (isTap && Math.abs(ev.getX() - downX) <= touchSlop && Math.abs(ev.getY() - downY) <= touchSlop
						&& onSingleTouchListener != null) {
					isTap = false;
					boolean handled = super.dispatchTouchEvent(ev);
					onSingleTouchListener.onSingleTouch();
					return handled;
				}
				isTap = false;
				break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
