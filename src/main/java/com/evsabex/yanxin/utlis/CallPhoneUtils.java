/*
 * Opens the dialer with the number filled in, without placing the call. A non-Activity context
 * gets NEW_TASK, which starting an activity from outside one requires, and a missing dialer is
 * only logged.
 */
package com.evsabex.yanxin.utlis;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CallPhoneUtils {
	/** 打开拨号界面 */
	public static void dial(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			L.e("no dialer: " + e);
		}
	}
}
