/*
 * Holds a static setType method whose body performs no action.
 */
package com.evsabex.yanxin.utlis;

public class TextTypeUtils
{
	public static void setType()
	{
	}
}
