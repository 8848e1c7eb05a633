/*
 * Adapts the Google Mobile Ads SDK to the BaseADAgent contract for interstitials, banners and
 * rewarded videos. Banners are kept per ADParam id, but interstitials and rewarded videos each use
 * one SDK object for the whole agent. As a result, the listener set by the latest load call
 * receives every callback, and each open call stores its ADParam in a field for those callbacks to
 * update. loadAdSource initializes the SDKs with the source's app id. loadIntersitial or loadVideo
 * must run before the matching open call, which dereferences the object they create.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.norneVio.BaseADAgent;

import java.util.HashMap;

public class GoogleAgent extends BaseADAgent {
    public static final String AGENTNAME = "Admob";
    private static final String TAG = "GoogleAgent";
    private FrameLayout mBannerAdContainer = null;
    /**
     * Created by the first loadIntersitial and kept for the agent's life; its ad unit id is set
     * only then, so later loads that pass a different code still request the first code's unit.
     */
    private PublisherInterstitialAd mPublisherInterstitialAd;

    private HashMap<Integer, InterstitialAd> mInterstitialAdMap = new HashMap<Integer, InterstitialAd>();
    private HashMap<Integer, PublisherAdView> mBannerAdMap = new HashMap<Integer, PublisherAdView>();
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Set when a video plays to the end and cleared once a completed close is reported; an early
     * close leaves it false.
     */
    private boolean videoComplete;
    /**
     * The ADParam passed to the most recent openVideo; the close callback reports the outcome on
     * it, and while it is null that callback does nothing.
     */
    ADParam openVideoParam;
    /**
     * Same role as openVideoParam, for interstitials.
     */
    private ADParam openInterstitialParam;

    @Override
    public String getAgentName() {
        return GoogleAgent.AGENTNAME;
    }

    @Override
    public boolean init(Activity act) {
        super.init(act);
        onInitFinish();
        return true;
    }

    @Override
    public void loadAdSource(ADSourceParam p) {
        // Native ads are initialized with the same app id before MobileAds itself.
        GoogleNativeAgent.initAD(p.getAppId(),mActivity);
        MobileAds.initialize(mActivity, p.getAppId());
    }

    @Override
    public void loadSplash(ADParam adParam) {
    }

    @Override
    public void openSplash(ADParam adParam) {
    }

    @Override
    public void loadIntersitial(final ADParam adParam) {
        try {

            String code = adParam.getCode();
            if (mPublisherInterstitialAd == null) {
                mPublisherInterstitialAd = new PublisherInterstitialAd(mActivity);
                //设置广告与广告单位ID相关的代码
                mPublisherInterstitialAd.setAdUnitId(code);

            }
            // The listener is set after loadAd on every call, replacing the previous one, so
            // callbacks go to the latest load call's listener and the adParam it captured.
            mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
            mPublisherInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    //广告加载成功时调用
                    Log.d(TAG, "InterstitialAd load successful");
                    adParam.setStatusLoadSuccess();
                    // stage 0 = load, 1 = open; result 0 = fail, 1 = success
                    ADManager.getInstance().onADTJ(adParam, 0, 1);

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    //当广告请求失败时，调用该函数
                    //errorCode参数让我们可以知道是什么类型的错误
                    Log.d(TAG, "InterstitialAd fail,code=" + errorCode);
                    adParam.setStatusLoadFail();
                    ADManager.getInstance().onADTJ(adParam, 0, 0);

                }

                @Override
                public void onAdOpened() {
                    //广告打开时调用
                    if (null != openInterstitialParam) {
                        Log.d(TAG, "InterstitialAd open");

                        openInterstitialParam.openSuccess();
                        openInterstitialParam.setStatusOpened();
                    }
                    // This report names the load-time adParam, which is a different object from
                    // openInterstitialParam whenever the load and open calls pass different
                    // ADParams.
                    ADManager.getInstance().onADTJ(adParam, 1, 1);
                    // A new request starts as soon as the ad opens, so a later isLoaded() check
                    // can succeed without another loadIntersitial call.
                    mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
                }

                @Override
                public void onAdLeftApplication() {
                    //用户在想要离开应用时调用，比如点击了广告，或者Home键
                }

                @Override
                public void onAdClosed() {
                    //当插页式广告被打开的activity关闭并控制权返回给你的调用了
                    if (null != openInterstitialParam) {
                        openInterstitialParam.setStatusClosed();
                    }
                    // The ad is requested again on close as well, so the single interstitial
                    // object is refilled after each display.
                    mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
                }

            });
        } catch (Exception e) {
            // Any exception while building, loading or attaching the listener is printed and
            // swallowed, so the caller sees no status change.
            e.printStackTrace();
        }
    }

    @Override
    public void openIntersitial(ADParam adParam) {
        Log.d(TAG, "InterstitialAd open");
        // Stored before the isLoaded check so the listener's open and close callbacks can update
        // this ADParam.
        this.openInterstitialParam = adParam;
        if (mPublisherInterstitialAd.isLoaded()) {
            mPublisherInterstitialAd.show();
        } else {
            // An ad that has not loaded yet gets openFail, but unlike openBanner and openVideo, no
            // onADTJ report is sent.
            this.openInterstitialParam.openFail();
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public void closeIntersitial(ADParam adParam) {

    }

    @Override
    public void loadBanner(final ADParam adParam) {
        if (mBannerAdContainer == null) {
            mBannerAdContainer = new FrameLayout(mActivity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // The container spans the full width, sits at the bottom and is centered horizontally.
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mActivity.addContentView(mBannerAdContainer, lp);
        }

        String code = adParam.getCode();
        PublisherAdView bv = new PublisherAdView(mActivity);
        bv.setAdUnitId(code);
        bv.setAdSizes(AdSize.BANNER);

        bv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        bv.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                adParam.setStatusLoadSuccess();
                ADManager.getInstance().onADTJ(adParam, 0, 1);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                adParam.setStatusClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "BannerAd fail,code=" + errorCode);
                adParam.setStatusLoadFail();
                ADManager.getInstance().onADTJ(adParam, 0, 0);

            }

        });
        bv.loadAd(new PublisherAdRequest.Builder().build());
        // A banner loaded again under the same id replaces the earlier view, which is taken down
        // and destroyed.
        PublisherAdView old = mBannerAdMap.put(adParam.getId(), bv);
        if (old != null) {
            if (old.getParent() != null) {
                ((ViewGroup) old.getParent()).removeView(old);
            }
            old.destroy();
        }
    }

    @Override
    public void openBanner(ADParam adParam) {
        PublisherAdView bv = mBannerAdMap.get(adParam.getId());
        if (mBannerAdContainer != null && bv != null) {
            ViewParent parent = bv.getParent();
            if (parent != null) {
                ((ViewGroup) bv.getParent()).removeView(bv);
            }
            // Banners already in the container are not removed, so the FrameLayout can hold
            // several at once.
            mBannerAdContainer.addView(bv);
            adParam.setStatusOpened();
            adParam.openSuccess();
            ADManager.getInstance().onADTJ(adParam, 1, 1);
        } else {
            adParam.openFail();
            ADManager.getInstance().onADTJ(adParam, 1, 0);
        }
    }

    @Override
    public void closeBanner(ADParam adParam) {
        PublisherAdView bv = mBannerAdMap.get(adParam.getId());
        // Does nothing before any loadBanner has created the container; the view stays in the map
        // so it can be reopened.
        if (mBannerAdContainer != null && bv != null) {
            ViewParent parent = bv.getParent();
            if (parent != null) {
                ((ViewGroup) bv.getParent()).removeView(bv);
            }
            adParam.setStatusClosed();
        }
    }

    @Override
    public void loadVideo(final ADParam adParam) {
        // MobileAds hands out one shared rewarded video object, so each call re-targets that
        // object and replaces its listener.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mActivity);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem reward) {

            }

            @Override
            public void onRewardedVideoAdLoaded() {
                adParam.setStatusLoadSuccess();
                ADManager.getInstance().onADTJ(adParam, 0, 1);
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Example: openVideo stores param P and the user watches to the end, so P gets
                // openSuccess and closed status, and onADTJ reports stage 1, result 1 for the
                // load-time adParam. If the user closes early, P gets openFail only, with no
                // report and no closed status.
                if (openVideoParam != null) {
                    if (videoComplete) {
                        openVideoParam.openSuccess();
                        openVideoParam.setStatusClosed();
                        ADManager.getInstance().onADTJ(adParam, 1, 1);
                        videoComplete = false;
                    } else {
                        openVideoParam.openFail();
                    }

                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Log.d(TAG, "RewardedVideoAd fail,code=" + errorCode);
                adParam.setStatusLoadFail();
                ADManager.getInstance().onADTJ(adParam, 0, 0);
            }

            @Override
            public void onRewardedVideoCompleted() {
                videoComplete = true;
            }
        });
        // The ad unit id goes with each request rather than being set on the shared object.
        mRewardedVideoAd.loadAd(adParam.getCode(), new PublisherAdRequest.Builder().build());

    }

    @Override
    public void openVideo(ADParam adParam) {
        this.openVideoParam = adParam;
        // mRewardedVideoAd is created only by loadVideo, so that call must have run first.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            adParam.openFail();
            ADManager.getInstance().onADTJ(adParam, 1, 0);
        }

    }

    /**
     * Leaves the shared rewarded video object as it is; it stays loaded or in use for the next
     * openVideo.
     */
    @Override
    public void closeVideo(final ADParam adParam) {
    }

    public void loadOfferWall(ADParam adParam) {
    }

    public void openOfferWall(ADParam adParam) {
    }

}
