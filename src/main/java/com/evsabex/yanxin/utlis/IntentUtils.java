/*
 * Holds one static, argument-less method, ssC, whose body is empty.
 */
package com.evsabex.yanxin.utlis;

public class IntentUtils {
	public static void ssC() {
	}

}
