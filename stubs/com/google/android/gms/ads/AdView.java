/*
 * Stand-in for the Google Mobile Ads banner (com.google.android.gms:play-services-ads), which the
 * registry does not serve; an ad service is not rebuilt here. It is an empty view the layout can
 * hold, and loadAd shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void loadAd(AdRequest request) {
	}
}
