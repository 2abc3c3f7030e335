package com.evsabex.yanxin.entity;

/**
 * Bare response envelope with public fields: an int code (1 = success) and a text msg.
 */
public class BaseBean{
	
	public int code;
	
	public String msg;		
	
}
