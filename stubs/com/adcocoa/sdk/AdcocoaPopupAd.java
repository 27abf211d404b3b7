package com.adcocoa.sdk;

import android.content.Context;

/** Stand-in for Adcocoa's popup ad (no ad network here): every request reports an error. */
public class AdcocoaPopupAd {
	public static final int ERROR_NO_NETWORK = -1;

	public static void setCloseableOnBackPressd(boolean closeable) {
	}

	public static void prepareAndOpen(Context context, AdcocoaPopupAdListener listener) {
		listener.onError(ERROR_NO_NETWORK, "no ad network");
	}
}
