/* Stand-in for the Google Mobile Ads SDK: not the real SDK, only what GoogleAgent uses. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
	/** The error code of a load with an empty ad unit id. */
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static String appId;
	private static RewardedVideoAd rewardedVideoAd;

	/**
	 * Only keeps the id for getAppId; unlike the SDK's initialize, this starts nothing and ignores
	 * context.
	 */
	public static void initialize(Context context, String applicationId)
	{
		appId = applicationId;
	}

	/** The app id that initialize was given. */
	public static String getAppId()
	{
		return appId;
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
	{
		if (rewardedVideoAd == null)
		{
			rewardedVideoAd = new RewardedVideoAd();
		}
		return rewardedVideoAd;
	}

	/** Stand-in only: delivers an SDK callback later on the main looper. */
	public static void post(Runnable callback)
	{
		handler.post(callback);
	}

	/** Stand-in only: the result of loading the ad unit adUnitId, delivered later. */
	public static void load(String adUnitId, Runnable onLoaded, java.util.function.IntConsumer onFailed)
	{
		post(() -> {
			if (adUnitId == null || adUnitId.isEmpty())
			{
				onFailed.accept(ERROR_CODE_INVALID_REQUEST);
			}
			else
			{
				onLoaded.run();
			}
		});
	}
}
