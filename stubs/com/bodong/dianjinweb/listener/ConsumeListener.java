package com.bodong.dianjinweb.listener;

/** Stand-in for the DianJin offer wall's spend listener (no offer wall here). */
public interface ConsumeListener {
	void onError(int code, String message);

	void onSuccess();
}
