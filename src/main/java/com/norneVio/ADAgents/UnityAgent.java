/*
 * Connects the Unity Ads SDK to the BaseADAgent contract for interstitial, banner and
 * rewarded-video ads; the splash, offer-wall, close and destroy methods do nothing. loadAdSource
 * initializes the SDK with an inner listener that records which placement is ready, using a fixed
 * set of placement names to tell interstitial from rewarded. Once the SDK is initialized,
 * loadIntersitial and loadVideo each install their own listener. Because only one listener is
 * active at a time, each one hands the other ad type's events to the other's last listener. The
 * open methods store their param and show the placement id recorded for that type, and callbacks
 * update the param and report to ADManager.onADTJ.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.norneVio.BaseADAgent;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.core.misc.Utilities;
import com.unity3d.services.core.properties.SdkProperties;

public class UnityAgent extends BaseADAgent
{

    public static final String AGENTNAME="unity";
    private static final String TAG = "UnityAgent";
    /**
     * Empty until loadAdSource sets it; an empty id skips initialization.
     */
    String mAppid = "";

    /**
     * View from the last onUnityBannerLoaded that came with a non-null view; openBanner does
     * nothing useful while it is null.
     */
    private View bannerView;
    private FrameLayout bannerContainer;

    /**
     * Created along with the agent, so it exists by the time loadAdSource hands it to initialize.
     */
    private UnityAdsListener unityAdsListener=new UnityAdsListener();
    private ADParam interstitialLoadParam;
    private ADParam videoLoadParam;
    private ADParam interstitialOpenParam;
    private ADParam videoOpenParam;
    /**
     * Param of the last loadBanner; the initialization listener calls loadBanner with it again on
     * each known ready event.
     */
    private ADParam loadBannerParam;
    /**
     * Set by whichever listener sees an interstitial placement become ready; openIntersitial shows
     * nothing while it is null.
     */
    private String interstitialPlacementId;
    /**
     * The rewarded counterpart, set on a rewarded ready event and used by openVideo.
     */
    private String incentivizedPlacementId;
    /**
     * The listeners that loadIntersitial and loadVideo last set. UnityAds keeps only one listener,
     * so each passes the other ad type's placements on to the other.
     */
    private IUnityAdsListener interstitialListener;
    private IUnityAdsListener videoListener;



    @Override
    public String getAgentName() {
        return AGENTNAME;
    }

    @Override
    public boolean init(Activity activity)
    {
        super.init(activity);
        onInitFinish();
        return true;
    }

    /**
     * The final false is the test-mode flag of UnityAds.initialize.
     */
    @Override
    public void loadAdSource(ADSourceParam param) {
        mAppid = param.getAppId();
        if(mAppid.length()>0)
            UnityAds.initialize(mActivity, mAppid, unityAdsListener,false);
    }

    @Override
    public void loadSplash(ADParam param) {

    }

    @Override
    public void openSplash(ADParam param) {

    }

    @Override
    public void loadIntersitial(final ADParam adParam)
    {
        Log.i(TAG,"loadIntersitial,paramId="+adParam.getId());
        // Stored even when the SDK is not initialized, so the initialization listener can still
        // mark it loaded.
        interstitialLoadParam=adParam;
        if (!SdkProperties.isInitialized())
        {
            // Nothing else happens here: no listener is set and no retry is scheduled.
            Log.d(TAG, "Unity is not initialized");
        }
        else
        {
            // Set on every call. It replaces the listener given at initialization and any listener
            // set by loadVideo, and passes rewarded placements on to the latter.
            UnityAds.setListener(interstitialListener = new IUnityAdsListener() {
                @Override
                public void onUnityAdsReady(String s)
                {
                    // Only these placement names count as interstitial. Rewarded names go to the
                    // video listener, and any other name is ignored here.
                    switch (s)
                    {
                        case "video":
                        case "defaultZone":
                        case "defaultVideoAndPictureZone":
                        case "cha":
                            // For example, a ready event for "cha" stores "cha", sets adParam
                            // loaded and reports 0,1; a later openIntersitial then shows "cha".
                            interstitialPlacementId = s;
                            adParam.setStatusLoadSuccess();
                            ADManager.getInstance().onADTJ(adParam,0,1);
                            Log.d(TAG, "palque load success,s=" + s);
                            break;
                        case "rewardedVideo":
                        case "rewardedVideoZone":
                        case "incentivizedZone":
                            if (videoListener != null)
                                videoListener.onUnityAdsReady(s);
                            break;
                    }
                }

                @Override
                public void onUnityAdsStart(String s)
                {
                    Log.d(TAG, "palque finish,s=" + s);
                    // A start for any other placement is ignored. interstitialOpenParam must
                    // already be set by openIntersitial, because it is dereferenced here.
                    if (s.equals(interstitialPlacementId))
                        interstitialOpenParam.openSuccess();
                }

                @Override
                public void onUnityAdsFinish(String s, UnityAds.FinishState finishState)
                {

                    // Rewarded finishes are passed to the video listener and stop here. Every
                    // other placement name, known or not, is handled as an interstitial.
                    if (s.equals(incentivizedPlacementId))
                    {
                        if (videoListener != null)
                            videoListener.onUnityAdsFinish(s, finishState);
                        return;
                    }
                    Log.d(TAG, "plaque finish,s=" + s + " finishState=" + finishState.toString());
                    // The state is matched by its name as text, so only ERROR fails the open; both
                    // COMPLETED and SKIPPED count as success and report 1,1.
                    if (finishState.toString().contains("ERROR"))
                    {
                        interstitialOpenParam.openFail();
                        ADManager.getInstance().onADTJ(interstitialOpenParam,1,0);
                    }
                    else
                    {
                        interstitialOpenParam.openSuccess();
                        ADManager.getInstance().onADTJ(interstitialOpenParam,1,1);
                    }
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s)
                {
                    Log.d(TAG, "plaque error,s=" + s + " unityAdsError=" + unityAdsError.toString());

                    // Every SDK error marks this load failed, with no onADTJ report, whatever
                    // placement it concerns.
                    adParam.setStatusLoadFail();
                }
            });
        }
    }

    @Override
    public void openIntersitial(ADParam adParam) {
        Log.i(TAG,"openIntersitial,paramId="+adParam.getId()+" code="+adParam.getCode());
        interstitialOpenParam=adParam;
        // With no ready interstitial placement recorded, nothing is shown and nothing is reported,
        // so the param keeps its status.
        if(interstitialPlacementId!=null)
            UnityAds.show(mActivity,interstitialPlacementId);
    }

    @Override
    public void closeIntersitial(ADParam param) {
    }

    @Override
    public void loadBanner(final ADParam adParam) {
        // A null param is ignored and no container is created.
        if(adParam!=null) {
            loadBannerParam=adParam;
            if (bannerContainer == null) {
                bannerContainer = new FrameLayout(mActivity);
                FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                bannerLayoutParams.gravity = Gravity.BOTTOM;
                mActivity.addContentView(bannerContainer, bannerLayoutParams);
            }
            // The param's code is used as the banner placement id.
            String placementId = adParam.getCode();
            UnityBanners.loadBanner(mActivity, placementId);

            // Set on each call. All events, show and click included, go to this call's adParam,
            // not to the param later given to openBanner.
            UnityBanners.setBannerListener(new IUnityBannerListener() {
                @Override
                public void onUnityBannerLoaded(String s, View view) {
                    // A null view still counts as a load success but keeps the previous
                    // bannerView.
                    if (view != null) {
                        bannerView = view;
                    }
                    adParam.setStatusLoadSuccess();
                    ADManager.getInstance().onADTJ(adParam, 0, 1);
                    Log.d(TAG, "Banner load success");
                }

                @Override
                public void onUnityBannerUnloaded(String s) {
                    Log.d(TAG, "Banner load fail");
                    adParam.setStatusLoadFail();
                    ADManager.getInstance().onADTJ(adParam, 0, 0);
                }

                @Override
                public void onUnityBannerShow(String placementId) {
                    Log.d(TAG, "onUnityBannerShow,placementId" + placementId);
                    adParam.openSuccess();
                    adParam.setStatusOpened();
                    ADManager.getInstance().onADTJ(adParam, 1, 1);
                }

                @Override
                public void onUnityBannerClick(String s) {
                    Log.d(TAG, "Banner click");
                    adParam.onClicked();
                    ADManager.getInstance().onADTJ(adParam, 2, 1);
                }

                @Override
                public void onUnityBannerHide(String s) {
                    Log.d(TAG, "Banner hide");
                    adParam.setStatusClosed();
                }

                @Override
                public void onUnityBannerError(String s) {
                    // Sets openFail only, with no onADTJ report.
                    Log.d(TAG, "Banner error: " + s);
                    adParam.openFail();
                }
            });
        }
    }

    /**
     * On success nothing is reported here; onUnityBannerShow later reports on the loadBanner
     * param. On failure this param is failed and reported as 1,0 at once.
     */
    @Override
    public void openBanner(ADParam adParam) {
        if(bannerView!=null&&bannerContainer!=null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            Log.d(TAG, "banner opened");
        }
        else {
            adParam.openFail();
            ADManager.getInstance().onADTJ(adParam,1,0);
        }
    }

    @Override
    public void closeBanner(ADParam adParam) {
        // Only the view is removed; the SDK banner and bannerView are kept, so openBanner can add
        // the same view again. The param is marked closed even when no container exists.
        if(bannerContainer!=null)
            bannerContainer.removeAllViews();
        adParam.setStatusClosed();
    }

    @Override
    public void loadVideo(final ADParam adParam)
    {
        Log.i(TAG,"loadVideo,paramId="+adParam.getId());
        // Stored even when the SDK is not initialized, so the initialization listener can still
        // mark it loaded.
        videoLoadParam=adParam;
        if (!SdkProperties.isInitialized())
        {
            Log.d(TAG, "Unity is not initialized");
        }
        else
        {
            // Replaces the listener set by loadIntersitial, and passes interstitial placements on
            // to it.
            UnityAds.setListener(videoListener = new IUnityAdsListener() {
                @Override
                public void onUnityAdsReady(String s)
                {
                    // Only these placement names count as rewarded video. Interstitial names go to
                    // the interstitial listener, and any other name is ignored.
                    switch (s)
                    {
                        case "rewardedVideo":
                        case "rewardedVideoZone":
                        case "incentivizedZone":
                            // For example, "rewardedVideo" becoming ready stores that id, sets
                            // adParam loaded and reports 0,1, and openVideo then shows it.
                            incentivizedPlacementId = s;
                            adParam.setStatusLoadSuccess();
                            ADManager.getInstance().onADTJ(adParam,0,1);
                            Log.d(TAG, "video load success,s=" + s);
                            break;
                        case "video":
                        case "defaultZone":
                        case "defaultVideoAndPictureZone":
                        case "cha":
                            if (interstitialListener != null)
                                interstitialListener.onUnityAdsReady(s);
                            break;
                    }
                }

                @Override
                public void onUnityAdsStart(String s)
                {
                    // Start events only log, whatever the placement.
                    Log.d(TAG, "video start,s=" + s);
                }

                @Override
                public void onUnityAdsFinish(String s, UnityAds.FinishState finishState)
                {

                    // Interstitial finishes go to the interstitial listener and stop here; all
                    // other names are handled as video.
                    if (s.equals(interstitialPlacementId))
                    {
                        if (interstitialListener != null)
                            interstitialListener.onUnityAdsFinish(s, finishState);
                        return;
                    }
                    Log.d(TAG, "video finish,s=" + s + " finishState=" + finishState.toString());
                    // Only a video watched to its end counts as a successful open. A skipped one
                    // fails, as does an error.
                    if (finishState != UnityAds.FinishState.COMPLETED)
                    {
                        // videoOpenParam must already be set by openVideo, because it is
                        // dereferenced without a null check.
                        videoOpenParam.openFail();
                        ADManager.getInstance().onADTJ(videoOpenParam,1,0);
                    }else{
                        videoOpenParam.openSuccess();
                        ADManager.getInstance().onADTJ(videoOpenParam,1,1);
                    }
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s)
                {
                    Log.d(TAG, "video error,s=" + s + " unityAdsError=" + unityAdsError.toString());
                    // Marks the load failed and, when a video has been opened before, marks that
                    // open failed as well, with no onADTJ report.
                    adParam.setStatusLoadFail();
                    if (videoOpenParam != null)
                        videoOpenParam.openFail();
                }
            });
        }
    }

    @Override
    public void openVideo(ADParam adParam) {
        Log.i(TAG,"openVideo,paramId="+adParam.getId()+" code="+adParam.getCode());
        videoOpenParam=adParam;
        // With no rewarded placement recorded, nothing is shown or reported.
        if(incentivizedPlacementId!=null)
            UnityAds.show(mActivity,incentivizedPlacementId);
    }

    @Override
    public void closeVideo(ADParam param) {
    }

    @Override
    public void loadOfferWall(ADParam param) {

    }

    @Override
    public void openOfferWall(ADParam param) {

    }

    /**
     * Empty and does not call super.
     */
    @Override
    public void onDestroy(Activity activity) {

    }
    /**
     * Listener given to UnityAds.initialize. It records ready placements and sets statuses, but
     * never calls onADTJ.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(final String zoneId) {
            Log.d(TAG, "onUnityAdsReady: " + zoneId);
            // Posted to the UI thread because the work may call loadBanner, which adds views to
            // the activity.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For example, "rewardedVideo" marks videoLoadParam loaded, stores the id for
                    // openVideo and reloads a waiting banner. Names outside both lists change
                    // nothing.
                    switch (zoneId) {
                        case "video":
                        case "defaultZone":
                        case "defaultVideoAndPictureZone":
                        case "cha":
                            Log.d(TAG, "loadAdSource:plaque load success");
                            if (interstitialLoadParam != null) {
                                interstitialLoadParam.setStatusLoadSuccess();
                            }
                            //广告就绪后重新加载等待中的banner
                            if (loadBannerParam != null) {
                                // Every known ready event loads the banner again, so one banner
                                // param can be loaded several times.
                                loadBanner(loadBannerParam);
                            }
                            interstitialPlacementId = zoneId;
                            break;

                        case "rewardedVideo":
                        case "rewardedVideoZone":
                        case "incentivizedZone":
                            Log.d(TAG, "loadAdSource:video load success");
                            if (videoLoadParam != null) {
                                videoLoadParam.setStatusLoadSuccess();
                            }
                            incentivizedPlacementId = zoneId;
                            if (loadBannerParam != null) {
                                loadBanner(loadBannerParam);
                            }
                            break;
                    }
                }
            });

            // Logged at once, before the posted work runs.
            logMessage("Ready", zoneId);
        }

        @Override
        public void onUnityAdsStart(String s) {
            logMessage("Start", s);
        }

        @Override
        public void onUnityAdsFinish(final String s, UnityAds.FinishState finishState) {
            logMessage("Finish", s + " " + finishState);
            // Runs on the callback thread and only updates the open param's status: an error fails
            // it, and so does a skipped video. It uses the same placement names as onUnityAdsReady.
            switch (s) {
                case "video":
                case "defaultZone":
                case "defaultVideoAndPictureZone":
                case "cha":
                    Log.d(TAG, "loadAdSource:plaque open success");
                    if (interstitialOpenParam != null) {
                        // SKIPPED still counts as success for an interstitial.
                        if (finishState == UnityAds.FinishState.ERROR)
                            interstitialOpenParam.openFail();
                        else
                            interstitialOpenParam.openSuccess();
                    }
                    break;

                case "rewardedVideo":
                case "rewardedVideoZone":
                case "incentivizedZone":
                    Log.d(TAG, "loadAdSource:video open success");
                    if (videoOpenParam != null) {
                        if (finishState == UnityAds.FinishState.COMPLETED)
                            videoOpenParam.openSuccess();
                        else
                            videoOpenParam.openFail();
                    }
                    break;
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError e, String s) {
            // Errors are only logged; no param changes.
            logMessage("Error", e + " " + s);
        }

        private void logMessage(String method, String message) {
            Log.i(TAG, method + ": " + message);
        }
    }

}
