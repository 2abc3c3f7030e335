// Stand-in for the Baidu location SDK (com.baidu.location); only what the app calls.
package com.baidu.location;

/** 定位回调 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
