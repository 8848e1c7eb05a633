/* Stand-in for the Google Mobile Ads SDK: not the real SDK, only what GoogleAgent uses. */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;

public class PublisherInterstitialAd
{
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public PublisherInterstitialAd(Context context)
	{
	}

	/**
	 * The id can be set again in this stub, while the SDK's interstitial throws when its ad unit
	 * id is set a second time.
	 */
	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	/** The listener is read when a callback is delivered, so one set after loadAd hears it. */
	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(PublisherAdRequest request)
	{
		loaded = false;
		MobileAds.load(adUnitId, () -> {
			loaded = true;
			listener.onAdLoaded();
		}, code -> listener.onAdFailedToLoad(code));
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	/** Shows a loaded ad, which plays and closes by itself; one not loaded shows nothing. */
	public void show()
	{
		if (loaded)
		{
			loaded = false;
			MobileAds.post(() -> listener.onAdOpened());
			MobileAds.post(() -> listener.onAdClosed());
		}
	}
}
