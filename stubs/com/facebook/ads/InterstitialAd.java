/* Stand-in for the Facebook Audience Network SDK: not the real SDK, only what FBADAgent uses. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd
{
	/**
	 * context is unused in this stub, unlike in the SDK.
	 */
	public InterstitialAd(Context context, String placementId)
	{
		super(placementId);
	}

	public void setAdListener(InterstitialAdListener listener)
	{
		this.listener = listener;
	}

	@Override
	Runnable[] playSteps()
	{
		InterstitialAdListener l = (InterstitialAdListener) listener;
		return new Runnable[] {() -> l.onInterstitialDisplayed(this), () -> l.onLoggingImpression(this),
				() -> l.onInterstitialDismissed(this)};
	}
}
