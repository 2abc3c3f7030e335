// Stand-in for the Baidu location SDK (com.baidu.location); only what the app calls.
package com.baidu.location;

/** 定位结果 */
public class BDLocation {
	private final Address address;

	BDLocation(Address address) {
		this.address = address == null ? new Address() : address;
	}

	public Address getAddress() {
		return address;
	}
}
