/* Stand-in for the Google Mobile Ads SDK: not the real SDK, only what GoogleAgent uses. */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

/** The one rewarded video of the app, from MobileAds.getRewardedVideoAdInstance. */
public class RewardedVideoAd
{
	private static boolean viewerSkipsNext;
	private RewardedVideoAdListener listener;
	private boolean loaded;

	/** Test's own call only: the viewer skips the next rewarded video shown. */
	public static void viewerSkipsNext()
	{
		viewerSkipsNext = true;
	}

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(String adUnitId, PublisherAdRequest request)
	{
		loaded = false;
		MobileAds.load(adUnitId, () -> {
			loaded = true;
			listener.onRewardedVideoAdLoaded();
		}, code -> listener.onRewardedVideoAdFailedToLoad(code));
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	/** Plays a loaded video; only one played to its end is completed and rewarded. */
	public void show()
	{
		if (!loaded)
		{
			return;
		}
		loaded = false;
		boolean toTheEnd = !viewerSkipsNext;
		viewerSkipsNext = false;
		// Every callback of one show is queued at once, so the video opens, plays and closes with
		// no time for the viewer, unlike the SDK, where the viewer watches and closes it.
		MobileAds.post(() -> listener.onRewardedVideoAdOpened());
		MobileAds.post(() -> listener.onRewardedVideoStarted());
		if (toTheEnd)
		{
			MobileAds.post(() -> listener.onRewardedVideoCompleted());
			MobileAds.post(() -> listener.onRewarded(new RewardItem()));
		}
		MobileAds.post(() -> listener.onRewardedVideoAdClosed());
	}
}
