/*
 * Checks both line formats of onADTJ, with a param and with null, reading them back from ShadowLog
 * in the order they were logged.
 */
package com.norneVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ADManagerTest
{
	@Test
	public void onADTJReportsParamStageAndResultAndANullParam()
	{
		ADManager.getInstance().onADTJ(new ADParam(7, "code7"), 1, 0);
		ADManager.getInstance().onADTJ(null, 0, 1);

		assertEquals("onADTJ id=7 code=code7 stage=1 result=0", ShadowLog.getLogsForTag("ADManager").get(0).msg);
		assertEquals("onADTJ no param stage=0 result=1", ShadowLog.getLogsForTag("ADManager").get(1).msg);
	}
}
