/*
 * Adapts the Facebook Audience Network SDK to the BaseADAgent contract for interstitials, banners
 * and rewarded videos, while the splash, ad-source and offer-wall calls do nothing. Each load call
 * builds a fresh SDK object for the ADParam's code and attaches a listener that updates that
 * ADParam's status and reports to ADManager.onADTJ. It then starts loading and stores the object
 * under the ADParam's id. The matching open and close calls look the object up by that id, so a
 * load must come first for the same id. All banners share one bottom-anchored container, and all
 * rewarded videos share one completion flag.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.norneVio.BaseADAgent;

import java.util.HashMap;

public class FBADAgent extends BaseADAgent
{
	public static final String AGENTNAME = "facebook";
	private static final String TAG = "FBADAgent";
	/**
	 * Created by the first loadBanner and reused by every banner after it; while it is still null,
	 * openBanner fails.
	 */
	private FrameLayout mBannerAdContainer = null;
	/**
	 * Keyed by ADParam.getId(); a later load under the same id overwrites the entry.
	 */
	private HashMap<Integer, InterstitialAd> mInterstitialAdMap = new HashMap<Integer, InterstitialAd>();
	private HashMap<Integer, AdView> mBannerAdMap = new HashMap<Integer, AdView>();
	private HashMap<Integer, RewardedVideoAd> videoMap = new HashMap<Integer, RewardedVideoAd>();
	/**
	 * Set by a video's completion callback and read and reset by its close callback, so it decides
	 * whether a closed video counts as a successful open; one flag serves every video in videoMap.
	 */
	private boolean videoComplete=false;

	public String getAgentName()
	{
		return FBADAgent.AGENTNAME;
	}

	/**
	 * Needs no SDK setup here, so it reports init finished at once and always returns true.
	 */
	public boolean init(Activity act)
	{
		super.init(act);
		onInitFinish();
		return true;
	}

	@Override
	public void loadAdSource(ADSourceParam p)
	{
	}

	@Override
	public void loadSplash(ADParam adParam)
	{
	}

	@Override
	public void openSplash(ADParam adParam)
	{
	}

	/**
	 * Nothing is returned; the outcome arrives later through the listener as ADParam status
	 * changes and onADTJ reports.
	 */
	@Override
	public void loadIntersitial(final ADParam adParam)
	{
		String code = adParam.getCode();
		InterstitialAd ai = new InterstitialAd(mActivity, code);
		ai.setAdListener(new InterstitialAdListener()
		{
			@Override
			public void onAdClicked(Ad ad)
			{
				Log.i(TAG, "ON InterstitialAD Clicked");
				// Clicks are reported with stage 0 and result 2, the same pairing the banner and
				// video listeners use.
				adParam.onClicked();
				// stage 0 = load, 1 = open; result 0 = fail, 1 = success, 2 = click
				ADManager.getInstance().onADTJ(adParam, 0, 2);
			}

			@Override
			public void onError(Ad ad, AdError ae)
			{
				Log.i(TAG, "LoadInterstitialAd Fail:" + ae.getErrorMessage());
				adParam.setStatusLoadFail();
				ADManager.getInstance().onADTJ(adParam, 0, 0);
			}

			@Override
			public void onInterstitialDisplayed(Ad ad)
			{
				Log.i(TAG, "ON InterstitialAD Opened");
				// An interstitial counts as opened only here, once the SDK displays it, not when
				// openIntersitial calls show().
				adParam.setStatusOpened();
				adParam.openSuccess();
				ADManager.getInstance().onADTJ(adParam, 1, 1);
			}

			@Override
			public void onAdLoaded(Ad ad)
			{
				adParam.setStatusLoadSuccess();
				ADManager.getInstance().onADTJ(adParam, 0, 1);
			}

			@Override
			public void onInterstitialDismissed(Ad ad)
			{
				Log.i(TAG, "ON InterstitialAD Closed");
				// Closing only updates status; nothing is reported to ADManager.
				adParam.setStatusClosed();
			}

			@Override
			public void onLoggingImpression(Ad ad)
			{
				Log.d(TAG, "onLoggingImpression");
			}
		});
		ai.loadAd();
		// Stored as soon as loading starts rather than on onAdLoaded, so openIntersitial finds an
		// entry for this id whether or not loading has finished.
		mInterstitialAdMap.put(adParam.getId(), ai);
		
	}

	@Override
	public void openIntersitial(ADParam adParam)
	{
		// Only a missing entry fails at once; with an entry, success is reported later by
		// onInterstitialDisplayed.
		InterstitialAd ai = mInterstitialAdMap.get(adParam.getId());
		if (ai != null) {
			ai.show();
		} else {
			adParam.openFail();
			ADManager.getInstance().onADTJ(adParam, 1, 0);
		}
	}

	@Override
	public void closeIntersitial(ADParam adParam)
	{
		InterstitialAd ai = mInterstitialAdMap.get(adParam.getId());
		if (ai != null)
		{
			// Releases the SDK object for this id if one was loaded.
			ai.destroy();
		}
	}

	@Override
	public void loadBanner(final ADParam adParam)
	{
		// The container is made once, full width and wrapping its content, and pinned to the
		// bottom of the activity's content area on top of the existing layout.
		if (mBannerAdContainer == null)
		{
			mBannerAdContainer = new FrameLayout(mActivity);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					 LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			lp.gravity=Gravity.BOTTOM;
			mActivity.addContentView(mBannerAdContainer, lp);
		}
	
		String code = adParam.getCode();
		// A fixed 50dp-high banner for the code carried by adParam.
		AdView bv = new AdView(mActivity, code,AdSize.BANNER_HEIGHT_50 );
          LinearLayout.LayoutParams lp_bv = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		      lp_bv.gravity = Gravity.CENTER;
		bv.setLayoutParams(lp_bv);
		bv.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded(Ad ad)
			{
				Log.i(TAG, "ONBannerReceive");
				adParam.setStatusLoadSuccess();
				ADManager.getInstance().onADTJ(adParam, 0, 1);
			}

			@Override
			public void onAdClicked(Ad ad)
			{
				adParam.onClicked();
				ADManager.getInstance().onADTJ(adParam, 0, 2);
			}

			@Override
			public void onError(Ad ad, AdError ae)
			{
				Log.i(TAG, "BannerNoAD\uff0c"+"eCode="+ae.getErrorCode());
				adParam.setStatusLoadFail();
				ADManager.getInstance().onADTJ(adParam, 0, 0);
			}

			@Override
			public void onLoggingImpression(Ad ad)
			{
				Log.d(TAG, "onLoggingImpression");
			}
		});
		bv.loadAd();
		// A banner loaded again under the same id replaces the earlier view, which is taken down
		// and destroyed.
		AdView old = mBannerAdMap.put(adParam.getId(), bv);
		if (old != null)
		{
			if (old.getParent() != null)
			{
				((ViewGroup)old.getParent()).removeView(old);
			}
			old.destroy();
		}
	}

	@Override
	public void openBanner(ADParam adParam)
	{
		AdView bv = mBannerAdMap.get(adParam.getId());
		if (mBannerAdContainer != null && bv != null)
		{
			// Clearing the shared container first keeps at most one banner on screen at a time.
			mBannerAdContainer.removeAllViews();
			// A view can have only one parent, and addView throws IllegalStateException otherwise,
			// so bv is detached from wherever it sits first.
			ViewParent parent = bv.getParent();
			if (parent != null)
			{
				((ViewGroup)bv.getParent()).removeView(bv);
			}
			adParam.setStatusOpened();
			adParam.openSuccess();
			mBannerAdContainer.addView(bv);
			ADManager.getInstance().onADTJ(adParam, 1, 1);
		}
		else
		{
			adParam.openFail();
			ADManager.getInstance().onADTJ(adParam, 1, 0);
		}
	}

	@Override
	public void closeBanner(ADParam adParam)
	{
		// The view stays in mBannerAdMap, so a later openBanner with the same id can show it again
		// without reloading.
		AdView bv = mBannerAdMap.get(adParam.getId());
		if (bv != null)
		{
			ViewParent parent = bv.getParent();
			if (parent != null)
			{
				((ViewGroup)bv.getParent()).removeView(bv);
			}
			adParam.setStatusClosed();
		}
	}

	@Override
	public void loadVideo(final ADParam adParam){
		String code = adParam.getCode();
	    RewardedVideoAd videoAD = new RewardedVideoAd(mActivity, code);
	    videoAD.setAdListener(new RewardedVideoAdListener() {
	    	
	        @Override
	        public void onError(Ad ad, AdError error) {
	            Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());
				adParam.setStatusLoadFail();
				ADManager.getInstance().onADTJ(adParam, 0, 0);
	        }

	        @Override
	        public void onAdLoaded(Ad ad) {
	            Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
				adParam.setStatusLoadSuccess();
				ADManager.getInstance().onADTJ(adParam, 0, 1);
	        }

	        @Override
	        public void onAdClicked(Ad ad) {
	            Log.d(TAG, "Rewarded video ad clicked!");
				adParam.onClicked();
				ADManager.getInstance().onADTJ(adParam, 0, 2);
	        }

	        @Override
	        public void onLoggingImpression(Ad ad) {
	            Log.d(TAG, "Rewarded video ad impression logged!");
	        }

			@Override
			public void onRewardedVideoCompleted() {
				Log.d(TAG, "Rewarded video completed!");
				// Completion alone reports nothing; the outcome is settled when the video closes.
				videoComplete=true;
			}

	        @Override
	        public void onRewardedVideoClosed() {
	            Log.d(TAG, "Rewarded video ad closed!");
				// Example: a video watched to the end has set videoComplete, so closing calls
				// openSuccess and reports stage 1, result 1. Closing early calls openFail and
				// reports nothing. Either way the ADParam ends up closed.
				if(videoComplete){
					adParam.openSuccess();
					adParam.setStatusOpened();
					ADManager.getInstance().onADTJ(adParam, 1, 1);
					videoComplete=false;
				}else{
					adParam.openFail();
				}
				adParam.setStatusClosed();
	        }

	    });

	    videoAD.loadAd();
		videoMap.put(adParam.getId(), videoAD);
		
	}

	@Override
	public void openVideo(final ADParam adParam){
		// Showing needs an earlier loadVideo for this id; a missing entry is reported at once as
		// stage 1, result 0.
		RewardedVideoAd videoAD = videoMap.get(adParam.getId());
		if (videoAD != null) {
			videoAD.show();
		}else{
			adParam.openFail();
			ADManager.getInstance().onADTJ(adParam, 1, 0);
		}
		
	}

	@Override
	public void closeVideo(final ADParam adParam){
		RewardedVideoAd videoAD = videoMap.get(adParam.getId());
		if (videoAD != null) {
			// Releases the SDK object for this id if one was loaded.
			videoAD.destroy();
		}
	}
	
	public void loadOfferWall(ADParam adParam)
	{
	}

	public void openOfferWall(ADParam adParam)
	{
	}

}
