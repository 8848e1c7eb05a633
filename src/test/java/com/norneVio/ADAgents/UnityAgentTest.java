/*
 * Tests UnityAgent against the UnityAds class, which is reset before each test. Loads asked for
 * before the SDK starts are kept waiting and finished by loadAdSource. The logged finish lines
 * show that interstitials play the "video" placement and rewarded videos the "rewardedVideo" one.
 * Opens are reported against whichever param the SDK's current listener holds, which is why
 * several asserts check the loading param rather than the opening one.
 */
package com.norneVio.ADAgents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.properties.SdkProperties;

import org.junit.Before;
import org.junit.Test;

public class UnityAgentTest extends AgentTest
{
	private final UnityAgent agent = new UnityAgent();

	@Before
	public void initAgent()
	{
		UnityAds.reset();
		agent.init(act);
	}

	private void startSdk()
	{
		agent.loadAdSource(new ADSourceParam("1234567"));
		idle();
	}

	@Test
	public void adSourceInitializesAndFinishesWaitingLoadsAndBanner()
	{
		// An empty game id leaves the SDK uninitialized, so the start below is the first one that
		// takes effect.
		agent.loadAdSource(new ADSourceParam(""));
		idle();
		assertFalse(SdkProperties.isInitialized());

		ADParam inter = new ADParam(1, "inter");
		ADParam video = new ADParam(2, "video");
		ADParam banner = new ADParam(3, "banner");
		agent.loadIntersitial(inter);
		agent.loadVideo(video);
		agent.loadBanner(banner);
		idle();
		// A banner load before the start sets open fail at once, and the start below still loads
		// that banner.
		assertEquals(ADParam.OPEN_FAIL, banner.getOpenResult());

		startSdk();
		assertTrue(SdkProperties.isInitialized());
		assertEquals(ADParam.STATUS_LOAD_SUCCESS, inter.getStatus());
		assertEquals(ADParam.STATUS_LOAD_SUCCESS, video.getStatus());
		assertEquals(ADParam.STATUS_LOAD_SUCCESS, banner.getStatus());
		// The start loads all three waiting params, and the banner also gets its stage 0 success
		// report.
		assertTrue(reported(banner, 0, 1));

		// the initialization listener fails a skipped video and an interstitial that is not ready
		UnityAds.viewerSkipsNext();
		ADParam skipped = new ADParam(4, "video");
		agent.openVideo(skipped);
		ADParam notReady = new ADParam(5, "inter");
		// inter opens first, so notReady, opened right after it, finds nothing ready.
		agent.openIntersitial(inter);
		agent.openIntersitial(notReady);
		idle();
		assertEquals(ADParam.OPEN_FAIL, skipped.getOpenResult());
		assertEquals(ADParam.OPEN_FAIL, notReady.getOpenResult());
	}

	@Test
	public void interstitialShowsTheInterstitialPlacementAndFailsOnAnErrorFinish()
	{
		UnityAgent notStarted = new UnityAgent();
		notStarted.init(act);
		ADParam nothingReady = new ADParam(5, "inter");
		notStarted.openIntersitial(nothingReady);
		idle();
		// An agent that never started the SDK sets no open result at all, unlike the other agents,
		// which set open fail.
		assertEquals(ADParam.OPEN_NONE, nothingReady.getOpenResult());

		startSdk();
		ADParam p = new ADParam(1, "inter");
		agent.loadIntersitial(p);
		// a video load right after it sets the SDK's listener, which passes the interstitial on
		agent.loadVideo(new ADParam(6, "video"));
		idle();
		assertEquals(ADParam.STATUS_LOAD_SUCCESS, p.getStatus());
		assertTrue(reported(p, 0, 1));

		ADParam q = new ADParam(2, "inter");
		agent.openIntersitial(q);
		idle();
		assertEquals(ADParam.OPEN_SUCCESS, q.getOpenResult());
		assertTrue(reported(q, 1, 1));
		assertTrue(logged("UnityAgent", "plaque finish,s=video finishState=COMPLETED"));

		// a second open while the first is still playing finds the placement not ready
		ADParam r = new ADParam(3, "inter");
		agent.openIntersitial(q);
		agent.openIntersitial(r);
		idle();
		assertEquals(ADParam.OPEN_FAIL, r.getOpenResult());
		assertTrue(reported(r, 1, 0));
	}

	@Test
	public void bannerReportsShowClickAndHide()
	{
		ADParam none = new ADParam(3, "banner");
		agent.openBanner(none);
		assertEquals(ADParam.OPEN_FAIL, none.getOpenResult());
		assertTrue(reported(none, 1, 0));

		startSdk();
		ADParam p = loaded(new ADParam(1, "banner"), agent::loadBanner);

		ADParam q = new ADParam(2, "banner");
		agent.openBanner(q);
		idle();
		// The open's result, status and report land on p, the param that loaded the banner, not on
		// q, which opened it.
		assertEquals(ADParam.OPEN_SUCCESS, p.getOpenResult());
		assertEquals(ADParam.STATUS_OPENED, p.getStatus());
		assertTrue(reported(p, 1, 1));
		View banner = bannerContainer().getChildAt(0);
		banner.performClick();
		idle();
		// The click, too, is counted on p.
		assertEquals(1, p.getClickCount());

		agent.closeBanner(q);
		idle();
		assertEquals(ADParam.STATUS_CLOSED, q.getStatus());
		// Closing with q sets both q and the banner's loader p to closed.
		assertEquals(ADParam.STATUS_CLOSED, p.getStatus());
	}

	@Test
	public void videoShowsTheRewardedPlacement()
	{
		startSdk();
		ADParam p = new ADParam(1, "video");
		agent.loadVideo(p);
		// an interstitial load right after it sets the SDK's listener, which passes the video on
		agent.loadIntersitial(new ADParam(4, "inter"));
		idle();
		assertEquals(ADParam.STATUS_LOAD_SUCCESS, p.getStatus());
		assertTrue(reported(p, 0, 1));

		ADParam q = new ADParam(2, "video");
		agent.openVideo(q);
		idle();
		assertEquals(ADParam.OPEN_SUCCESS, q.getOpenResult());
		assertTrue(reported(q, 1, 1));
		assertTrue(logged("UnityAgent", "video finish,s=rewardedVideo finishState=COMPLETED"));

		UnityAds.viewerSkipsNext();
		ADParam skipped = new ADParam(3, "video");
		agent.openVideo(skipped);
		idle();
		assertEquals(ADParam.OPEN_FAIL, skipped.getOpenResult());
		assertTrue(reported(skipped, 1, 0));
	}
}
