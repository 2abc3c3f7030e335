// Stand-in for the Baidu location SDK (com.baidu.location); only what the app calls.
package com.baidu.location;

/** 定位参数（此替身只保存） */
public class LocationClientOption {
	String coorType;
	boolean needAddress;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
