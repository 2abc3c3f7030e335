// Stand-in for the Baidu location SDK (com.baidu.location); only what the app calls.
package com.baidu.location;

/** 地址：省、市、区，未知时为 null */
public class Address {
	public String province;
	public String city;
	public String district;
}
