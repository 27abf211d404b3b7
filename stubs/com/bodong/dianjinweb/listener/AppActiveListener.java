package com.bodong.dianjinweb.listener;

/** Stand-in for the DianJin offer wall's reward listener (no offer wall here). */
public interface AppActiveListener {
	void onError(int code, String message);

	void onSuccess(long value);
}
