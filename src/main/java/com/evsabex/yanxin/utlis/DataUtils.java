/*
 * Supplies sample data: a string array resource as a list, optionally cut to a page size, and a
 * fixed list of four strings.
 */
package com.evsabex.yanxin.utlis;

import android.content.Context;

import com.evsabex.yanxin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 基本功能： 用于模拟数据
 */
public class DataUtils {

	public static List getData(Context context) {
		String[] data = context.getResources()
				.getStringArray(R.array.data);
		// The length check always passes, so any non-null array becomes a fixed-size list backed
		// by that array.
		if (data != null && data.length >= 0) {
			List data_list = Arrays.asList(data);
			return data_list;
		}
		return null;
	}

	public static List getData(Context context, int pageSize) {
		List data_list = getData(context);

		if (pageSize > 0) {
			// A pageSize larger than the array throws IndexOutOfBoundsException; for example, a
			// pageSize of 5 keeps items 0 to 4.
			data_list = data_list.subList(0, pageSize);
			L.e(data_list.size() + "......");
		}
		return data_list;
	}
	
	/**
	 * Returns the same four literal strings on every call.
	 */
	public static ArrayList<String> getAutoUrl(Context context){
		ArrayList<String> data = new ArrayList<String>();
		data.add("dd");
		data.add("ddd");
		data.add("ddd");
		data.add("ddd");
		return data;
	}
	
}
