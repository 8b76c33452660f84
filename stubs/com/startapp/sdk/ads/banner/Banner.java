// Stand-in for the StartApp SDK, an ad service: no ad is ever shown.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;

/** An empty banner view. */
public class Banner extends View {

	public Banner(Context context) {
		super(context);
	}
}
