/* Stand-in for the Google Mobile Ads SDK: not the real SDK, only what GoogleAgent uses. */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

/** A banner: a plain coloured view; a click on it opens the ad, which leaves the app. */
public class PublisherAdView extends View
{
	private String adUnitId;
	private AdListener listener;

	public PublisherAdView(Context context)
	{
		super(context);
		setBackgroundColor(Color.GREEN);
		setMinimumHeight(50);
		setOnClickListener(v -> MobileAds.post(() -> {
			listener.onAdOpened();
			listener.onAdLeftApplication();
		}));
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	/**
	 * The sizes are ignored in this stub, unlike the SDK, which requests and lays out an ad of the
	 * sizes given here.
	 */
	public void setAdSizes(AdSize... adSizes)
	{
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(PublisherAdRequest request)
	{
		MobileAds.load(adUnitId, () -> listener.onAdLoaded(), code -> listener.onAdFailedToLoad(code));
	}

	/** A destroyed banner sends nothing more: its listener is one that does nothing. */
	public void destroy()
	{
		listener = new AdListener() { };
	}
}
