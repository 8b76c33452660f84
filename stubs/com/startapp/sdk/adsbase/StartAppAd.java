// Stand-in for the StartApp SDK, an ad service: no ad is ever shown.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

	/** Would show an interstitial; there is none to show. */
	public static void showAd(Context context) {
	}
}
