/* Stand-in for the IronSource mediation SDK: not the real SDK, only what IronSourceAgent uses. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.aa;
import com.ironsource.mediationsdk.sdk.m;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The SDK's static calls, under the SDK's own short names. Once started with the rewarded-video
 * unit, a video loads by itself, and another after each show.
 */
public class IronSource
{
	public enum AD_UNIT
	{
		OFFERWALL, INTERSTITIAL, REWARDED_VIDEO, BANNER
	}

	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static String userId;
	private static String appKey;
	private static List<AD_UNIT> adUnits;
	private static m interstitialListener;
	private static boolean interstitialReady;
	private static aa videoListener;
	private static boolean videoAvailable;
	private static Activity activity;
	private static boolean resumed;

	static void post(Runnable callback)
	{
		handler.post(callback);
	}

	/** Stand-in only: forgets all state, as a new app process would (tests call it). */
	public static void reset()
	{
		userId = null;
		appKey = null;
		adUnits = null;
		interstitialListener = null;
		interstitialReady = false;
		videoListener = null;
		videoAvailable = false;
		activity = null;
		resumed = false;
	}

	/** The advertiser id of this device, made from the app's context. */
	public static String a(Context context)
	{
		// Derived from the package name alone, so every device running the app gets the same id,
		// unlike the SDK, which reads the device's own advertising id.
		return UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString();
	}

	/** Sets the user id. */
	public static void a(String id)
	{
		userId = id;
	}

	/** Starts the SDK with the app key and the ad units it serves. */
	public static void a(Activity act, String key, AD_UNIT... units)
	{
		activity = act;
		appKey = key;
		adUnits = Arrays.asList(units);
		if (adUnits.contains(AD_UNIT.REWARDED_VIDEO))
		{
			loadVideo();
		}
	}

	private static void loadVideo()
	{
		post(() -> {
			videoAvailable = true;
			if (videoListener != null)
			{
				videoListener.onRewardedVideoAvailabilityChanged(true);
			}
		});
	}

	/** Sets the interstitial listener. */
	public static void a(m listener)
	{
		interstitialListener = listener;
	}

	/** Loads an interstitial; it fails before the SDK is started. */
	public static void g()
	{
		// Always loads once the interstitial unit was started, with no wait for the network,
		// unlike the SDK, where a load can fail for lack of a fill.
		post(() -> {
			if (adUnits == null || !adUnits.contains(AD_UNIT.INTERSTITIAL))
			{
				interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(510, "SDK not started"));
			}
			else
			{
				interstitialReady = true;
				interstitialListener.onInterstitialAdReady();
			}
		});
	}

	/** Whether an interstitial is ready. */
	public static boolean i()
	{
		return interstitialReady;
	}

	/** Shows the interstitial at a placement. */
	public static void l(String placement)
	{
		if (!interstitialReady)
		{
			post(() -> interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "no ad to show")));
			return;
		}
		interstitialReady = false;
		post(() -> interstitialListener.onInterstitialAdOpened());
		post(() -> interstitialListener.onInterstitialAdShowSucceeded());
		post(() -> interstitialListener.onInterstitialAdClosed());
	}

	/** Creates a banner. */
	public static IronSourceBannerLayout a(Activity act, ISBannerSize size)
	{
		// The size is ignored in this stub; the SDK lays out the banner at the size given.
		return new IronSourceBannerLayout(act);
	}

	/** Loads a banner. */
	public static void a(IronSourceBannerLayout banner)
	{
		post(() -> {
			if (!banner.destroyed)
			{
				banner.listener.onBannerAdLoaded();
			}
		});
	}

	/** Destroys a banner: it sends nothing more. */
	public static void b(IronSourceBannerLayout banner)
	{
		banner.destroyed = true;
	}

	/** Whether a rewarded video is available. */
	public static boolean e()
	{
		return videoAvailable;
	}

	/** Sets the rewarded-video listener. */
	public static void a(aa listener)
	{
		videoListener = listener;
	}

	/** Shows the rewarded video; the next one loads after it. */
	public static void d()
	{
		if (!videoAvailable)
		{
			post(() -> videoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "no video to show")));
			return;
		}
		videoAvailable = false;
		Placement placement = new Placement();
		// All callbacks of one show are queued at once, so the video always plays to its end and
		// is always rewarded with no viewer step between, unlike the SDK, where the viewer may
		// close it early.
		post(() -> videoListener.onRewardedVideoAvailabilityChanged(false));
		post(() -> videoListener.onRewardedVideoAdOpened());
		post(() -> videoListener.onRewardedVideoAdStarted());
		post(() -> videoListener.onRewardedVideoAdEnded());
		post(() -> videoListener.onRewardedVideoAdRewarded(placement));
		post(() -> videoListener.onRewardedVideoAdClosed());
		loadVideo();
	}

	/** The app is resumed in this activity. */
	public static void a(Activity act)
	{
		activity = act;
		resumed = true;
	}

	/** The app is paused in this activity. */
	public static void b(Activity act)
	{
		activity = act;
		resumed = false;
	}

	public static String getUserId()
	{
		return userId;
	}

	public static String getAppKey()
	{
		return appKey;
	}

	public static List<AD_UNIT> getAdUnits()
	{
		return adUnits;
	}

	public static Activity getActivity()
	{
		return activity;
	}

	public static boolean isResumed()
	{
		return resumed;
	}
}
