/*
 * Drives FBADAgent against the Facebook SDK classes for each ad kind. Every test checks the
 * ADParam state an agent leaves and the ADManager reports it logs. Loads, shows and clicks arrive
 * as tasks posted on the main looper, so each step is followed by idle() or runOneCallback()
 * before its asserts.
 */
package com.norneVio.ADAgents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.facebook.ads.RewardedVideoAd;
import com.norneVio.ADParam;

import org.junit.Before;
import org.junit.Test;

public class FBADAgentTest extends AgentTest
{
	private final FBADAgent agent = new FBADAgent();

	@Before
	public void initAgent()
	{
		assertTrue(agent.init(act));
	}

	@Test
	public void initReportsFinishAndKeepsTheActivity()
	{
		assertTrue(logged("BaseADAgent", "facebook init finish"));
		agent.loadBanner(new ADParam(1, "banner"));
		// A banner load already adds its container to the content view, which works only because
		// init kept the activity.
		assertEquals(1, content().getChildCount());
	}

	@Test
	public void interstitialLoadsOpensAndCloses()
	{
		ADParam p = loaded(new ADParam(1, "inter"), agent::loadIntersitial);
		assertTrue(reported(p, 0, 1));

		agent.openIntersitial(p);
		// The show posts displayed, impression and dismissed as three tasks, and running only the
		// first leaves the ad opened for these asserts, before idle() runs the dismissal.
		runOneCallback();
		assertEquals(ADParam.STATUS_OPENED, p.getStatus());
		assertEquals(ADParam.OPEN_SUCCESS, p.getOpenResult());
		assertTrue(reported(p, 1, 1));
		idle();
		assertEquals(ADParam.STATUS_CLOSED, p.getStatus());
		agent.closeIntersitial(p);

		// An empty placement code makes the load call onError, and the agent turns that into load
		// fail with a stage 0, result 0 report.
		ADParam empty = new ADParam(2, "");
		agent.loadIntersitial(empty);
		idle();
		assertEquals(ADParam.STATUS_LOAD_FAIL, empty.getStatus());
		assertTrue(reported(empty, 0, 0));

		ADParam never = new ADParam(3, "inter");
		// An open with no load before it fails at once, without any looper step.
		agent.openIntersitial(never);
		assertEquals(ADParam.OPEN_FAIL, never.getOpenResult());
		assertTrue(reported(never, 1, 0));
	}

	@Test
	public void bannerShowsOneAtATimeCountsClicksAndClosesForAnotherOpen()
	{
		ADParam p = new ADParam(1, "b1");
		ADParam q = new ADParam(2, "b2");
		agent.loadBanner(p);
		agent.loadBanner(q);
		idle();
		assertEquals(ADParam.STATUS_LOAD_SUCCESS, p.getStatus());

		agent.openBanner(p);
		agent.openBanner(q);
		assertEquals(ADParam.OPEN_SUCCESS, q.getOpenResult());
		assertEquals(1, bannerContainer().getChildCount());
		View shown = bannerContainer().getChildAt(0);

		shown.performClick();
		idle();
		assertEquals(1, q.getClickCount());
		assertTrue(reported(q, 0, 2));

		agent.closeBanner(q);
		assertEquals(0, bannerContainer().getChildCount());
		assertEquals(ADParam.STATUS_CLOSED, q.getStatus());
		agent.openBanner(q);
		// assertSame shows that closing kept the view, so reopening q puts back the same banner
		// without a new load.
		assertSame(shown, bannerContainer().getChildAt(0));
	}

	@Test
	public void videoSucceedsOnlyWhenPlayedToItsEnd()
	{
		ADParam p = new ADParam(1, "video");
		agent.loadVideo(p);
		idle();
		agent.openVideo(p);
		idle();
		assertEquals(ADParam.OPEN_SUCCESS, p.getOpenResult());
		assertEquals(ADParam.STATUS_CLOSED, p.getStatus());
		assertTrue(reported(p, 1, 1));

		// the reward of the video before must not carry over to one closed early
		ADParam skipped = new ADParam(2, "video");
		agent.loadVideo(skipped);
		idle();
		RewardedVideoAd.viewerSkipsNext();
		agent.openVideo(skipped);
		idle();
		assertEquals(ADParam.OPEN_FAIL, skipped.getOpenResult());
		assertEquals(ADParam.STATUS_CLOSED, skipped.getStatus());
		// The skipped video sends closed without completed, so no success report is made.
		assertFalse(reported(skipped, 1, 1));

		ADParam never = new ADParam(3, "video");
		agent.openVideo(never);
		assertEquals(ADParam.OPEN_FAIL, never.getOpenResult());
		assertTrue(reported(never, 1, 0));
	}
}
