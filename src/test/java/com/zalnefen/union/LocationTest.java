/*
 * Tests GPS reporting, with the location supplied through system properties named
 * fnsdk.location.<key>. Without them, StartGps is expected to report failure. With them, it
 * reports the formatted location and nearby list.
 */
package com.zalnefen.union;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class LocationTest extends UnityTestCase {
	static String[] KEYS = {"latitude", "longitude", "province", "city", "street", "poi"};

	/**
	 * Clears the properties after each test so values do not leak into the next one.
	 */
	@After
	public void clear() {
		for (String key : KEYS) {
			System.clearProperty("fnsdk.location." + key);
		}
	}

	@Test
	public void startGps() {
		// With no properties set, the failure callback is expected with an empty message.
		activity.StartGps();
		assertEquals("", last("GpsGetLocationFaild"));
		String poi = "", near = "P";
		// poi becomes ";n0|a0;...;n9|a9", ten entries with a leading ';'. near is "P" followed by
		// only the first nine entries, joined with ','.
		for (int i = 0; i < 10; i++) {
			poi += ";n" + i + "|a" + i;
			near += i < 9 ? ",n" + i + "|a" + i : "";
		}
		String[] values = {"39.90876543", "116.4", "P", "C", "S", poi};
		for (int i = 0; i < KEYS.length; i++) {
			System.setProperty("fnsdk.location." + KEYS[i], values[i]);
		}
		activity.StartGps();
		// The expected latitude is cut to six decimals, 39.90876543 becoming 39.908765, followed
		// by longitude, city and street, with no province.
		assertEquals("39.908765,116.4,C,S", last("GpsInfoUpdate"));
		assertEquals(near, last("GpsNearbyInfoUpdate"));
		assertEquals(near, activity.GetNearbyInfo());
	}
}
