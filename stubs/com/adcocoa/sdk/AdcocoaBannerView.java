package com.adcocoa.sdk;

import android.content.Context;
import android.view.View;

/** Stand-in for Adcocoa's banner (no ad network here): a plain view that shows no ad. */
public class AdcocoaBannerView extends View {
	public AdcocoaBannerView(Context context) {
		super(context);
	}
}
