/*
 * Joins any number of strings in order into one, with no separator.
 */
package com.evsabex.yanxin.utlis;

public class StringSpilceUtils
{
	public static String spilce(String... spilceArray)
	{
		StringBuilder sb = new StringBuilder();
		for (String spilce : spilceArray)
		{
			sb.append(spilce);
		}
		return sb.toString();
	}
}
