// Stand-in for the Baidu location SDK (com.baidu.location); only what the app calls.
// start() reads Android's LocationManager last known location, fills the address through
// android.location.Geocoder and calls every listener exactly once (empty address when unknown).
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** 定位客户端 */
public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null) listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		if (option != null) this.option = option;
	}

	public void start() {
		if (started) return;
		started = true;
		// 像真 SDK 一样异步回调
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!started) return;
				BDLocation location = new BDLocation(locate());
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					l.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	/** 最近一次已知位置 -> 省市区；未知时返回空地址 */
	private Address locate() {
		// Only Android's last known fixes are read, so with none stored the address stays empty;
		// the Baidu SDK instead obtains its own fix through its positioning service.
		Address address = new Address();
		Location best = null;
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			if (lm != null) {
				for (String provider : lm.getAllProviders()) {
					try {
						Location l = lm.getLastKnownLocation(provider);
						if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
					} catch (SecurityException | IllegalArgumentException e) {
						// 没有权限或没有此 provider
					}
				}
			}
			if (best != null && option.needAddress && Geocoder.isPresent()) {
				List<android.location.Address> list = new Geocoder(context, Locale.CHINA)
						.getFromLocation(best.getLatitude(), best.getLongitude(), 1);
				if (list != null && !list.isEmpty()) {
					android.location.Address a = list.get(0);
					address.province = a.getAdminArea();
					address.city = a.getLocality();
					address.district = a.getSubLocality();
				}
			}
		} catch (Exception e) {
			// 定位失败：空地址
		}
		return address;
	}
}
