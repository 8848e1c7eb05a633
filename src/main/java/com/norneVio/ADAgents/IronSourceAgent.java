/*
 * Connects the IronSource SDK to the BaseADAgent contract for interstitial, banner and
 * rewarded-video ads; the splash and offer-wall methods do nothing. loadAdSource passes the app id
 * and all four AD_UNIT values to the SDK, then repeats an interstitial load requested before that
 * point. Each load method stores its ADParam. Interstitial and banner load results come through a
 * listener bound to that param, while a video load result is decided at once by the boolean
 * IronSource.e() returns. Show, click and close events go to the param that the matching open
 * method stored last. Every status change is set on an ADParam, and most are also reported to
 * ADManager.onADTJ.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.aa;
import com.ironsource.mediationsdk.sdk.b;
import com.ironsource.mediationsdk.sdk.m;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.norneVio.BaseADAgent;

public class IronSourceAgent extends BaseADAgent {

    private final String AgentName="irons";
    private String TAG="IronSourceAgent";

    /**
     * Last param passed to loadIntersitial; loadAdSource loads again with it, so a load asked for
     * before the SDK call there is repeated.
     */
    private ADParam interstitialLoadParam;
    /**
     * Banner made by the latest loadBanner and null before that. openBanner attaches it and
     * closeBanner passes it to IronSource.b.
     */
    private IronSourceBannerLayout banner;
    /**
     * Bottom-centered host for the banner, added to the activity content once by the first
     * loadBanner and reused after that.
     */
    private FrameLayout bannerContainer;
    /**
     * Stored only when IronSource.i() returned true in openIntersitial; the listener's show, close
     * and click callbacks act on it.
     */
    private ADParam interstitialOpenParam;
    /**
     * Last param given to loadVideo; openIntersitial loads the video again with it.
     */
    private ADParam videoLoadParam;
    private ADParam videoOpenParam;
    /**
     * Set false by a loadVideo that finds the video ready and true by one that does not.
     */
    private boolean canLoadVideo=true;//视频未就绪时允许openIntersitial重新加载视频
    /**
     * Param of the latest openBanner, stored whether that open succeeded or failed; the banner's
     * click and dismiss callbacks act on it.
     */
    private ADParam openBannerParam;

    @Override
    public String getAgentName() {
        return AgentName;
    }

    /**
     * Reports the init as finished at once; the SDK itself is set up later in loadAdSource.
     */
    @Override
    public boolean init(Activity activity)
    {
        super.init(activity);
        onInitFinish();
        return true;
    }

    @Override
    public void loadAdSource(ADSourceParam param)
    {
        String adsId = param.getAppId();
        IronSource.a(IronSource.a((Context) mActivity));
        IronSource.a(mActivity, adsId, IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL,
                IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        Log.i(TAG,"inited");

        // Only interstitial loads are repeated here. A video load asked for earlier is not.
        if(interstitialLoadParam!=null)
        loadIntersitial(interstitialLoadParam);
    }

    /**
     * Both splash methods leave the param untouched, so its status never changes.
     */
    @Override
    public void loadSplash(ADParam param) {

    }

    @Override
    public void openSplash(ADParam param) {

    }

    @Override
    public void loadIntersitial(ADParam adParam)
    {
        // Stored before the listener is set, so loadAdSource can repeat this load later.
        interstitialLoadParam=adParam;
        Log.i(TAG,"loadIntersitial");
        // The listener captures this call's param for load results. Show, close and click events
        // go to interstitialOpenParam and are dropped until openIntersitial has stored one.
        IronSource.a(new m() {
            @Override
            public void onInterstitialAdReady() {
                adParam.setStatusLoadSuccess();
                Log.i(TAG,"plaque load success");
                // Load results pass 0 as the first argument, show results 1 and clicks 2; the
                // second argument is 1 on success and 0 on failure, in this file and the other.
                ADManager.getInstance().onADTJ(adParam,0,1);
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.e(TAG,"load plaque fail,error="+ironSourceError.b());
                adParam.setStatusLoadFail();
                ADManager.getInstance().onADTJ(adParam,0,0);
            }

            @Override
            public void onInterstitialAdOpened() {
            }

            @Override
            public void onInterstitialAdClosed() {
                if(interstitialOpenParam!=null) {
                    interstitialOpenParam.setStatusClosed();
                    Log.i(TAG, "plaque closed");
                }
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                if(interstitialOpenParam!=null) {
                    interstitialOpenParam.openSuccess();
                    Log.i(TAG, "plaque show success");
                    ADManager.getInstance().onADTJ(interstitialOpenParam,1,1);
                }
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                if(interstitialOpenParam!=null) {
                    interstitialOpenParam.openFail();
                    Log.e(TAG, "plaque show fail,error=" + ironSourceError.b());
                    ADManager.getInstance().onADTJ(interstitialOpenParam,1,0);
                }
            }

            @Override
            public void onInterstitialAdClicked() {
                if(interstitialOpenParam!=null) {
                    interstitialOpenParam.onClicked();
                    Log.i(TAG, "plaque clicked");
                    ADManager.getInstance().onADTJ(interstitialOpenParam,2,1);
                }
            }
        });
        // The listener is set before IronSource.g() is called, so any callback that follows
        // reaches this call's adParam.
        IronSource.g();
    }

    @Override
    public void openIntersitial(ADParam param)
    {

        // If IronSource.i() is false, only openFail is set: no onADTJ report and no stored open
        // param.
        if(IronSource.i())
        {
            interstitialOpenParam=param;
            IronSource.l(param.getCode());
        }else
        {
            param.openFail();
        }
        // Runs after either branch, so while the last video check failed, each interstitial open
        // checks the video again. It does nothing until loadVideo has been called once.
        if(videoLoadParam!=null&&canLoadVideo)
            loadVideo(videoLoadParam);
    }

    @Override
    public void closeIntersitial(ADParam param) {
    }

    @Override
    public void loadBanner(ADParam adParam) {

        // The container is created only once, so addContentView runs a single time for the life of
        // the agent.
        if(bannerContainer==null) {
            bannerContainer = new FrameLayout(mActivity);
            FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mActivity.addContentView(bannerContainer,bannerLayoutParams);
        }
        // Each load replaces the banner reference, so openBanner always shows the most recent one.
        // The earlier banner is destroyed and taken out of the container.
        if(banner!=null) {
            IronSource.b(banner);
            bannerContainer.removeView(banner);
        }
        banner = IronSource.a(mActivity,ISBannerSize.a);
        // Load results go to this call's adParam. Clicks and dismissals go to openBannerParam, so
        // they are dropped until openBanner has run.
        banner.setBannerListener(new b() {
            @Override
            public void onBannerAdLoaded() {
                adParam.setStatusLoadSuccess();
                ADManager.getInstance().onADTJ(adParam,0,1);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                adParam.setStatusLoadFail();
                ADManager.getInstance().onADTJ(adParam,0,0);
            }

            @Override
            public void onBannerAdScreenPresented() {

            }

            @Override
            public void onBannerAdClicked() {
                if(openBannerParam!=null) {
                    openBannerParam.onClicked();
                    ADManager.getInstance().onADTJ(openBannerParam, 2, 1);
                }
            }

            @Override
            public void onBannerAdScreenDismissed() {
                if(openBannerParam!=null)
                    openBannerParam.setStatusClosed();
            }

            // Leaving the app is handled like a dismissal and marks the open param closed.
            @Override
            public void onBannerAdLeftApplication() {
                if(openBannerParam!=null)
                    openBannerParam.setStatusClosed();
            }
        });

        // Called only after the listener is attached, so load callbacks reach this call's adParam.
        IronSource.a(banner);

    }

    /**
     * The param is stored before the check, so later clicks go to it even if this open fails.
     * Success needs only a container and a banner, so it is reported even when the banner's own
     * load failed.
     */
    @Override
    public void openBanner(ADParam adParam) {
        openBannerParam=adParam;
        FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if(bannerContainer!=null&&banner!=null) {
            // Clearing first keeps at most one banner in the container.
            bannerContainer.removeAllViews();
            bannerContainer.addView(banner, 0, bannerLayoutParams);
            adParam.openSuccess();
            ADManager.getInstance().onADTJ(adParam,1,1);
        }else
        {
            adParam.openFail();
            ADManager.getInstance().onADTJ(adParam,1,0);
        }
    }

    /**
     * The banner field stays set after this, so a later openBanner adds that same object again
     * unless loadBanner runs first.
     */
    @Override
    public void closeBanner(ADParam adParam) {
        if(bannerContainer!=null) {
            IronSource.b(banner);
            bannerContainer.removeAllViews();
        }
    }

    /**
     * The result is decided at once from IronSource.e(), not from a callback. For example, true
     * sets load success, reports 0,1 and clears canLoadVideo; false sets load failure, reports 0,0
     * and sets canLoadVideo, so openIntersitial tries again.
     */
    @Override
    public void loadVideo(ADParam adParam) {
        videoLoadParam=adParam;
        Log.i(TAG,"loadVideo,id="+adParam.getId());
        if(IronSource.e())
        {
            adParam.setStatusLoadSuccess();
            ADManager.getInstance().onADTJ(adParam,0,1);
            Log.i(TAG,"load video success");
            canLoadVideo=false;
        }else  {
            Log.i(TAG,"load video fail");
            adParam.setStatusLoadFail();
            canLoadVideo=true;
            ADManager.getInstance().onADTJ(adParam,0,0);
        }
        // A new listener is installed on every call. It reads videoOpenParam, so its events are
        // dropped until openVideo has stored one.
        IronSource.a(new aa() {
            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // A close is the only event that marks the video opened: openSuccess and
                // setStatusClosed run together and are reported once as 1,1.
                if(videoOpenParam!=null) {
                    videoOpenParam.openSuccess();
                    videoOpenParam.setStatusClosed();
                    ADManager.getInstance().onADTJ(videoOpenParam,1,1);
                }
            }

            @Override
            public void onRewardedVideoAdStarted() {

            }

            @Override
            public void onRewardedVideoAdEnded() {

            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                Log.e(TAG,"video open error :"+ironSourceError.b());

                if(videoOpenParam!=null) {
                    videoOpenParam.openFail();
                    ADManager.getInstance().onADTJ(videoOpenParam,1,0);
                }
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {

            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                if(videoOpenParam!=null) {
                    videoOpenParam.onClicked();
                    ADManager.getInstance().onADTJ(videoOpenParam,2,1);
                }
            }
        });

    }

    @Override
    public void openVideo(ADParam adParam) {

        // Stored before the check, so the listener's later events go to this param.
        videoOpenParam=adParam;
        Log.i(TAG,"openVideo,id="+adParam.getId());
        if(IronSource.e())
        {
            IronSource.d();
        }
        else
        {
            // No onADTJ report and no new load on this path.
            adParam.openFail();
            Log.i(TAG,"Video open fail,video is not ready");
        }
    }

    @Override
    public void closeVideo(ADParam adParam) {
    }

    @Override
    public void loadOfferWall(ADParam adParam) {

    }

    @Override
    public void openOfferWall(ADParam adParam) {

    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // Uses the stored mActivity rather than the activity argument.
        IronSource.a(mActivity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        // Uses mActivity as well, matching onResume.
        IronSource.b(mActivity);
    }
}
