package com.evsabex.yanxin.entity;

/**
 * Bare response envelope with public fields; code and msg are both ints here.
 */
public class BaseBean{
	
	public int code;
	
	public int msg;		
	
}
