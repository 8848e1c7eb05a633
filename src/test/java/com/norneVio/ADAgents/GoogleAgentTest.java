/*
 * Checks GoogleAgent against the Google SDK classes. loadAdSource hands its app id to both
 * GoogleNativeAgent and MobileAds, interstitials and rewarded videos are opened with a param other
 * than the one that loaded them, and banners are kept per param. The asserts show where each
 * result goes: open reports are made for the param that loaded, while status and open result are
 * set on the param that opened.
 */
package com.norneVio.ADAgents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;

import org.junit.Before;
import org.junit.Test;

public class GoogleAgentTest extends AgentTest
{
	private final GoogleAgent agent = new GoogleAgent();

	@Before
	public void initAgent()
	{
		agent.init(act);
	}

	@Test
	public void adSourceInitializesNativeAdsAndMobileAdsWithTheAppId()
	{
		agent.loadAdSource(new ADSourceParam("ca-app-1"));
		assertEquals("ca-app-1", GoogleNativeAgent.appId);
		assertSame(act, GoogleNativeAgent.activity);
		assertEquals("ca-app-1", MobileAds.getAppId());
	}

	@Test
	public void interstitialOpensForTheOpenerAndReloadsOnOpenAndClose()
	{
		ADParam p = loaded(new ADParam(1, "unit"), agent::loadIntersitial);

		ADParam q = new ADParam(2, "unit");
		agent.openIntersitial(q);
		runOneCallback();
		assertEquals(ADParam.OPEN_SUCCESS, q.getOpenResult());
		assertEquals(ADParam.STATUS_OPENED, q.getStatus());
		assertTrue(reported(p, 1, 1));
		idle();
		assertEquals(ADParam.STATUS_CLOSED, q.getStatus());
		// There are three load successes for p: the first load, one reload when the ad opened and
		// one when it closed.
		assertEquals(3, reports(p, 0, 1));

		// A fresh agent holds no interstitial loaded for p; the empty unit id makes its load fail,
		// so the open after it fails too.
		GoogleAgent other = new GoogleAgent();
		other.init(act);
		ADParam empty = new ADParam(3, "");
		other.loadIntersitial(empty);
		idle();
		assertEquals(ADParam.STATUS_LOAD_FAIL, empty.getStatus());
		ADParam notLoaded = new ADParam(4, "");
		other.openIntersitial(notLoaded);
		assertEquals(ADParam.OPEN_FAIL, notLoaded.getOpenResult());
	}

	@Test
	public void bannersStayBesideEachOtherAndCloseOneByOne()
	{
		ADParam p = new ADParam(1, "b1");
		ADParam q = new ADParam(2, "b2");
		agent.loadBanner(p);
		agent.loadBanner(q);
		idle();
		assertEquals(ADParam.STATUS_LOAD_SUCCESS, p.getStatus());
		assertTrue(reported(q, 0, 1));

		agent.openBanner(p);
		agent.openBanner(q);
		// Both views stay in the container side by side, unlike FBADAgent, which shows one banner
		// at a time.
		assertEquals(2, bannerContainer().getChildCount());
		assertEquals(ADParam.OPEN_SUCCESS, p.getOpenResult());
		assertTrue(reported(q, 1, 1));

		agent.closeBanner(p);
		assertEquals(1, bannerContainer().getChildCount());
		assertEquals(ADParam.STATUS_CLOSED, p.getStatus());
		agent.openBanner(p);
		assertEquals(2, bannerContainer().getChildCount());

		// loaded again while shown, the earlier view of p goes, and close takes out the new one
		loaded(p, agent::loadBanner);
		agent.openBanner(p);
		agent.closeBanner(p);
		assertEquals(1, bannerContainer().getChildCount());
	}

	@Test
	public void videoSucceedsOnlyWhenPlayedToItsEnd()
	{
		ADParam p = loaded(new ADParam(1, "rv"), agent::loadVideo);
		ADParam q = new ADParam(2, "rv");
		agent.openVideo(q);
		idle();
		assertEquals(ADParam.OPEN_SUCCESS, q.getOpenResult());
		assertEquals(ADParam.STATUS_CLOSED, q.getStatus());
		assertTrue(reported(p, 1, 1));

		// the reward of the video before must not carry over to one skipped
		agent.loadVideo(p);
		idle();
		// Marks the next video shown as skipped, so skipped gets open fail instead of the reward p
		// earned before.
		RewardedVideoAd.viewerSkipsNext();
		ADParam skipped = new ADParam(3, "rv");
		agent.openVideo(skipped);
		idle();
		assertEquals(ADParam.OPEN_FAIL, skipped.getOpenResult());

		ADParam notLoaded = new ADParam(4, "rv");
		// The skipped video used up the loaded one, so this open fails at once, and the fail
		// report goes to notLoaded itself rather than to p.
		agent.openVideo(notLoaded);
		assertEquals(ADParam.OPEN_FAIL, notLoaded.getOpenResult());
		assertTrue(reported(notLoaded, 1, 0));
	}
}
