/* Stand-in for the Facebook Audience Network SDK: not the real SDK, only what FBADAgent uses. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What the stand-in's interstitial and rewarded video share: a load that fails on an empty
 * placement id, and callbacks posted to the main looper, none of them once the ad is destroyed.
 */
abstract class FullScreenAd implements Ad
{
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private final String placementId;
	AdListener listener;
	boolean loaded;
	private boolean destroyed;

	FullScreenAd(String placementId)
	{
		this.placementId = placementId;
	}

	public void loadAd()
	{
		loaded = false;
		post(() -> load(this, placementId, listener, () -> loaded = true));
	}

	/**
	 * No request is made: in this stub any non-empty placement id loads, unlike the SDK, where a
	 * load can also fail for lack of fill or network.
	 */
	static void load(Ad ad, String placementId, AdListener listener, Runnable onLoaded)
	{
		if (placementId == null || placementId.isEmpty())
		{
			listener.onError(ad, new AdError(1002, "empty placement id"));
		}
		else
		{
			onLoaded.run();
			listener.onAdLoaded(ad);
		}
	}

	/** Shows a loaded ad: each step is posted in turn; an ad not loaded shows nothing. */
	public boolean show()
	{
		if (!loaded || destroyed)
		{
			return false;
		}
		loaded = false;
		for (Runnable step : playSteps())
		{
			post(step);
		}
		return true;
	}

	abstract Runnable[] playSteps();

	public void destroy()
	{
		destroyed = true;
	}

	void post(Runnable r)
	{
		handler.post(() -> {
			if (!destroyed)
			{
				r.run();
			}
		});
	}

	static void postTo(Runnable r)
	{
		handler.post(r);
	}
}
