package com.umeng.fb;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng feedback (no feedback server here): opening it is logged. */
public class FeedbackAgent {
	public FeedbackAgent(Context context) {
	}

	public void startFeedbackActivity() {
		Log.i("FeedbackAgent", "feedback opened");
	}
}
