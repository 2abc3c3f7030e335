/*
 * Base list adapter that keeps a context and a data list for subclasses, which supply getView; the
 * count treats a null list as empty and each item id is its position.
 */
package com.evsabex.yanxin.adapter.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 适配器基类；datas 与调用者共用同一个列表（不复制），改动后 notifyDataSetChanged()
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> datas;

	public MyBaseAdapter(Context context, List<T> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	/**
	 * Not null-guarded; with a null list getCount reports 0, so the list view has no positions to
	 * ask for.
	 */
	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
