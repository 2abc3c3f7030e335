/*
 * Declares an empty utility class with no fields or methods.
 */
package com.evsabex.yanxin.view.popupwindow;

public class PopupWindowUtils {

}
