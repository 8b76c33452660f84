// Stand-in for Google Mobile Ads, an ad service: no ad is ever served.
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize LARGE_BANNER = new AdSize();
}
