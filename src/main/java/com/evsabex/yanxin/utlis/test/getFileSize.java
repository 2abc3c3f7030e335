/*
 * Declares an instance method ss taking a File, whose body does nothing.
 */
package com.evsabex.yanxin.utlis.test;

import java.io.File;

public class getFileSize
{
	public void ss(File f)
	{
	}
}
