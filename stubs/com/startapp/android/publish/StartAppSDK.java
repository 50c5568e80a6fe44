/*
 * Stand-in for the StartApp ad SDK's StartAppSDK, which no registry serves: only the call the app
 * makes, and it does nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
