/*
 * Checks whether the phone can send a text message.
 */
package com.ixvatra.security.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class AppUtils {

	private AppUtils() {
	}

	/**
	 * True when the phone has a SIM card ready to send a text message.
	 */
	public static boolean canSendSms(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// No telephony service, or a SIM that is absent, locked or not yet loaded, gives false.
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}
}
