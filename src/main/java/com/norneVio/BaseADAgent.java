/*
 * init stores the activity in mActivity for subclasses and always returns true. Each subclass
 * implements the load, open and close calls for every ad kind and sets the results on the ADParam
 * it is given. The lifecycle hooks do nothing unless a subclass overrides them;
 * IronSourceAgentTest shows onResume and onPause reaching that SDK.
 */
package com.norneVio;

import android.app.Activity;
import android.util.Log;

/**
 * Base of every ad agent: an agent drives one ad SDK for ADManager, with an ADParam for each ad.
 */
public abstract class BaseADAgent
{
	private static final String TAG = "BaseADAgent";
	protected Activity mActivity;

	public boolean init(Activity act)
	{
		mActivity = act;
		return true;
	}

	protected void onInitFinish()
	{
		// Only logs "<agent name> init finish" under the tag BaseADAgent, and FBADAgentTest looks
		// for that line; getAgentName must already work when this runs.
		Log.i(TAG, getAgentName() + " init finish");
	}

	public abstract String getAgentName();

	public abstract void loadAdSource(ADSourceParam p);

	public abstract void loadSplash(ADParam adParam);

	public abstract void openSplash(ADParam adParam);

	public abstract void loadIntersitial(ADParam adParam);

	public abstract void openIntersitial(ADParam adParam);

	public abstract void closeIntersitial(ADParam adParam);

	public abstract void loadBanner(ADParam adParam);

	public abstract void openBanner(ADParam adParam);

	public abstract void closeBanner(ADParam adParam);

	public abstract void loadVideo(ADParam adParam);

	public abstract void openVideo(ADParam adParam);

	public abstract void closeVideo(ADParam adParam);

	public abstract void loadOfferWall(ADParam adParam);

	public abstract void openOfferWall(ADParam adParam);

	public void onResume(Activity activity)
	{
	}

	public void onPause(Activity activity)
	{
	}

	public void onDestroy(Activity activity)
	{
	}
}
