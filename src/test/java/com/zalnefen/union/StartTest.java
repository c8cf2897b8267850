/*
 * Checks what startup alone sends to Unity. Device info has eight pipe-separated fields, the
 * fourth a screen size such as 1080*1920 and the last "android". Life-cycle codes 2 then 3 follow,
 * and InitFNSDKOKTip is empty.
 */
package com.zalnefen.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends UnityTestCase {
	@Test
	public void startReportsDeviceAndLifeCycle() {
		String[] info = last("ReceiveDeviceInfo").split("\\|");
		assertEquals(8, info.length);
		assertTrue(info[3].matches("\\d+\\*\\d+"));
		assertEquals("android", info[7]);
		assertEquals("[2, 3]", sent("LifeCycleCB").toString());
		assertEquals("", last("InitFNSDKOKTip"));
	}
}
