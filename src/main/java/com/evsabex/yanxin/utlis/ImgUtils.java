package com.evsabex.yanxin.utlis;

/**
 * 基本功能：图片操作方面的工具类
 */
public class ImgUtils {
}
