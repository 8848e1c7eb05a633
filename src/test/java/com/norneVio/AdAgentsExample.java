/*
 * Runs all four agents in turn on one Robolectric activity, with ShadowLog copied to standard
 * output so the agents' and ADManager's lines appear beside the printed results. For each agent,
 * show calls init and loadAdSource, then loads all three kinds, opens them and closes them. It
 * idles the main looper after each stage so the posted SDK callbacks run before the next stage
 * starts. It asserts nothing; it only prints each param's final status, open result and click
 * count.
 */
package com.norneVio;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.norneVio.ADAgents.FBADAgent;
import com.norneVio.ADAgents.GoogleAgent;
import com.norneVio.ADAgents.IronSourceAgent;
import com.norneVio.ADAgents.UnityAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: Robolectric plays the app's Activity, and each of the four agents loads, opens and
 * closes an interstitial, a banner and a rewarded video through its SDK's stand-in. Run it with
 * mvn -B test -Dtest=AdAgentsExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdAgentsExample
{
	@Test
	public void run()
	{
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		show(new FBADAgent(), activity, "fb-app");
		show(new GoogleAgent(), activity, "ca-app-example");
		show(new IronSourceAgent(), activity, "ironsource-key");
		show(new UnityAgent(), activity, "1234567");
	}

	private static void show(BaseADAgent agent, Activity activity, String appId)
	{
		agent.init(activity);
		agent.loadAdSource(new ADSourceParam(appId));
		idle();
		// The codes match the placement names UnityAgent logs in its finish lines, "video" and
		// "rewardedVideo".
		ADParam interstitial = new ADParam(1, "video");
		ADParam banner = new ADParam(2, "banner");
		ADParam video = new ADParam(3, "rewardedVideo");

		agent.loadIntersitial(interstitial);
		agent.loadBanner(banner);
		agent.loadVideo(video);
		idle();
		agent.openIntersitial(interstitial);
		agent.openBanner(banner);
		agent.openVideo(video);
		idle();
		agent.closeIntersitial(interstitial);
		agent.closeBanner(banner);
		agent.closeVideo(video);
		idle();

		// The printed numbers are ADParam's constants, for example status 4 for closed and open
		// result 1 for success.
		for (ADParam p : new ADParam[] {interstitial, banner, video})
		{
			System.out.println(agent.getAgentName() + ": id=" + p.getId() + " code=" + p.getCode() + " status="
					+ p.getStatus() + " openResult=" + p.getOpenResult() + " clicks=" + p.getClickCount());
		}
	}

	private static void idle()
	{
		shadowOf(getMainLooper()).idle();
	}
}
