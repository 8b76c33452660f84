// Stand-in for the StartApp SDK, an ad service: no ad is ever shown.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;

/** An empty banner view. */
public class Banner extends View {

	public Banner(Context context) {
		super(context);
	}

	/** With nothing to show it takes no room beyond what its parent fixes. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
	}
}
