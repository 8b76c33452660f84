package com.easy.pedia;

import android.app.Activity;

import java.util.HashMap;

/**
 * The screens create one each and give it a listener, but send no request through it.
 */
public class RequestNetwork {

	private Activity activity;

	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}

	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);

		void onErrorResponse(String tag, String message);
	}
}
