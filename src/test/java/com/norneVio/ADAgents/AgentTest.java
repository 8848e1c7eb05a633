/*
 * Base of the agent tests, run under Robolectric. Before each test it builds and starts a plain
 * Activity. Its helpers drain the main looper or step it one task at a time, since the SDK classes
 * post their callbacks there, and they read the log lines of ADManager and of the agents back out
 * of ShadowLog. JUnit runs a superclass @Before before the subclass ones, so act is already set
 * when a subclass's @Before calls init on its agent.
 */
package com.norneVio.ADAgents;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.norneVio.ADParam;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.function.Consumer;

/** What every agent's test does as the host: an activity, the main looper, and the log. */
@RunWith(RobolectricTestRunner.class)
public abstract class AgentTest
{
	protected Activity act;

	@Before
	public void startActivity()
	{
		act = Robolectric.buildActivity(Activity.class).setup().get();
	}

	protected static void idle()
	{
		// Runs every task on the main looper that is due, including tasks those tasks post, so a
		// whole chain of SDK callbacks completes.
		shadowOf(getMainLooper()).idle();
	}

	protected static void runOneCallback()
	{
		// Runs only the next queued task, so a test can assert a state between two posted
		// callbacks, such as opened before dismissed.
		shadowOf(getMainLooper()).runOneTask();
	}

	/** Loads p with one of the agent's load calls and checks that the load succeeded. */
	protected static ADParam loaded(ADParam p, Consumer<ADParam> load)
	{
		load.accept(p);
		idle();
		assertEquals(ADParam.STATUS_LOAD_SUCCESS, p.getStatus());
		return p;
	}

	/** How many times ADManager.onADTJ reported this param, stage and result. */
	protected static long reports(ADParam p, int stage, int result)
	{
		String line = "onADTJ id=" + p.getId() + " code=" + p.getCode() + " stage=" + stage + " result=" + result;
		// Counts exact matches only, so this string must mirror ADManager.onADTJ; a null p throws
		// here.
		return ShadowLog.getLogsForTag("ADManager").stream().filter(l -> l.msg.equals(line)).count();
	}

	protected static boolean reported(ADParam p, int stage, int result)
	{
		return reports(p, stage, result) > 0;
	}

	protected static boolean logged(String tag, String msg)
	{
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(msg));
	}

	/** The activity's content view, where the agents add their banner container. */
	protected ViewGroup content()
	{
		return act.findViewById(android.R.id.content);
	}

	protected ViewGroup bannerContainer()
	{
		// The agent's container is taken to be the content view's first child; if nothing was
		// added, this returns null.
		return (ViewGroup) content().getChildAt(0);
	}
}
