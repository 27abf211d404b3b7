package com.adcocoa.sdk;

/** Stand-in for Adcocoa's popup ad listener (no ad network here). */
public interface AdcocoaPopupAdListener {
	void onSucceed();

	void onError(int errorCode, String errorMsg);
}
