/*
 * Tests IronSourceAgent against the IronSource SDK class. IronSource.reset() clears that class's
 * static state before each test, so one test's SDK start does not carry into the next. Most tests
 * first show how a call behaves before loadAdSource starts the SDK and then how it behaves after.
 * startSdk idles so that the start's posted callbacks have run before the asserts.
 */
package com.norneVio.ADAgents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSource.AD_UNIT;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class IronSourceAgentTest extends AgentTest
{
	private final IronSourceAgent agent = new IronSourceAgent();

	@Before
	public void initAgent()
	{
		IronSource.reset();
		agent.init(act);
	}

	private void startSdk()
	{
		agent.loadAdSource(new ADSourceParam("key1"));
		idle();
	}

	@Test
	public void adSourceStartsTheSdkAndLoadsAWaitingInterstitialAgain()
	{
		ADParam p = new ADParam(1, "inter");
		agent.loadIntersitial(p);
		idle();
		// Before the SDK starts, the load fails, but the agent keeps p waiting: the start below
		// loads it again and turns p into load success.
		assertEquals(ADParam.STATUS_LOAD_FAIL, p.getStatus());

		startSdk();
		assertEquals("key1", IronSource.getAppKey());
		// The agent starts the SDK with all four ad units in this order, and with a user id equal
		// to what IronSource.a returns for the activity.
		assertEquals(List.of(AD_UNIT.OFFERWALL, AD_UNIT.INTERSTITIAL, AD_UNIT.REWARDED_VIDEO, AD_UNIT.BANNER),
				IronSource.getAdUnits());
		assertEquals(IronSource.a((Context) act), IronSource.getUserId());
		assertEquals(ADParam.STATUS_LOAD_SUCCESS, p.getStatus());
	}

	@Test
	public void interstitialOpensAndEachOpenRetriesAPendingVideo()
	{
		ADParam video = new ADParam(9, "video");
		agent.loadVideo(video);
		// With no SDK started, a video load fails at once, with no looper step.
		assertEquals(ADParam.STATUS_LOAD_FAIL, video.getStatus());
		startSdk();

		ADParam p = loaded(new ADParam(1, "inter"), agent::loadIntersitial);
		ADParam q = new ADParam(2, "DefaultInterstitial");
		agent.openIntersitial(q);
		idle();
		assertEquals(ADParam.OPEN_SUCCESS, q.getOpenResult());
		assertEquals(ADParam.STATUS_CLOSED, q.getStatus());
		assertTrue(reported(q, 1, 1));
		// Opening the interstitial retried the video that failed before the start, and that video
		// now loads.
		assertEquals(ADParam.STATUS_LOAD_SUCCESS, video.getStatus());

		ADParam notReady = new ADParam(3, "DefaultInterstitial");
		// q's open used up the loaded interstitial and nothing reloaded it, so this open fails.
		agent.openIntersitial(notReady);
		assertEquals(ADParam.OPEN_FAIL, notReady.getOpenResult());
	}

	@Test
	public void bannerOpensCountsClicksAndCloses()
	{
		ADParam early = new ADParam(3, "banner");
		// Before the SDK starts there is no banner, so the open fails without waiting for the
		// looper.
		agent.openBanner(early);
		assertEquals(ADParam.OPEN_FAIL, early.getOpenResult());
		assertTrue(reported(early, 1, 0));

		startSdk();
		ADParam p = loaded(new ADParam(1, "banner"), agent::loadBanner);

		ADParam q = new ADParam(2, "banner");
		agent.openBanner(q);
		assertEquals(ADParam.OPEN_SUCCESS, q.getOpenResult());
		assertEquals(1, bannerContainer().getChildCount());
		bannerContainer().getChildAt(0).performClick();
		idle();
		assertEquals(1, q.getClickCount());
		// Unlike FBADAgent, this agent reports a banner click at stage 2 with result 1.
		assertTrue(reported(q, 2, 1));

		agent.closeBanner(q);
		assertEquals(0, bannerContainer().getChildCount());
	}

	@Test
	public void videoLoadsWhenAvailableAndSucceedsWhenItCloses()
	{
		ADParam none = new ADParam(3, "video");
		agent.loadVideo(none);
		assertEquals(ADParam.STATUS_LOAD_FAIL, none.getStatus());
		agent.openVideo(none);
		assertEquals(ADParam.OPEN_FAIL, none.getOpenResult());

		startSdk();
		ADParam p = new ADParam(1, "video");
		agent.loadVideo(p);
		// Once the SDK has started, a video load succeeds without idle(), because the agent
		// answers at once from what is available.
		assertEquals(ADParam.STATUS_LOAD_SUCCESS, p.getStatus());
		assertTrue(reported(p, 0, 1));
		ADParam q = new ADParam(2, "video");
		agent.openVideo(q);
		idle();
		assertEquals(ADParam.OPEN_SUCCESS, q.getOpenResult());
		assertEquals(ADParam.STATUS_CLOSED, q.getStatus());
		assertTrue(reported(q, 1, 1));
	}

	@Test
	public void resumeAndPauseReachTheSdkWithTheAgentsActivity()
	{
		agent.onResume(act);
		assertTrue(IronSource.isResumed());
		assertSame(act, IronSource.getActivity());
		agent.onPause(act);
		assertFalse(IronSource.isResumed());
	}
}
