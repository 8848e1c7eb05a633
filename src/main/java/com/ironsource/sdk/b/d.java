/*
 * Declares the callbacks an interstitial listener receives over an ad's life, on top of those
 * inherited from a_2. They cover init, load, open, show, click and close, plus named event
 * notifications that carry a JSON payload. Each failure callback carries a description string.
 */
package com.ironsource.sdk.b;

import org.json.JSONObject;

public abstract interface d
  extends a_2
{
  public abstract void onInterstitialClick();
  
  public abstract void onInterstitialClose();
  
  public abstract void onInterstitialEventNotificationReceived(String eventName, JSONObject extraData);
  
  public abstract void onInterstitialInitFailed(String description);
  
  public abstract void onInterstitialInitSuccess();
  
  public abstract void onInterstitialLoadFailed(String description);
  
  public abstract void onInterstitialLoadSuccess();
  
  public abstract void onInterstitialOpen();
  
  public abstract void onInterstitialShowFailed(String description);
  
  public abstract void onInterstitialShowSuccess();
}
