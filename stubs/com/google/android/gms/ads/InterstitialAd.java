// Stand-in for Google Mobile Ads' InterstitialAd: no ad server here, so an ad never loads and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context pContext) {
	}

	public void setAdUnitId(String pAdUnitId) {
	}

	public void setAdListener(AdListener pAdListener) {
	}

	public void loadAd(AdRequest pAdRequest) {
	}

	public boolean isLoaded() {
		// Fixed false, unlike a loaded real ad.
		return false;
	}

	public void show() {
	}
}
