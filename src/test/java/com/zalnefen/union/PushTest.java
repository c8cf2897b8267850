/*
 * Checks the push calls. After MiInit and idling there is a registration id, and setting aliases a
 * and b then unsetting a leaves only b. clearNotification with an id cancels just that
 * notification, and with no argument it cancels all of them.
 */
package com.zalnefen.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;

public class PushTest extends UnityTestCase {
	@Test
	public void registerKeepsAliasAndTopicAndClears() {
		activity.MiInit();
		idle();
		assertNotNull(activity.getRegId());
		activity.setAlias("a", null);
		activity.setAlias("b", null);
		activity.unsetAlias("a", null);
		activity.subscribe("news", null);
		assertEquals("[b] [news]", activity.getAllAlias() + " " + activity.getAllTopic());
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// These notifications are posted straight through the manager, not by the activity, yet
		// clearNotification still removes them.
		nm.notify(1, new Notification());
		nm.notify(2, new Notification());
		activity.clearNotification(1);
		assertNotNull(shadowOf(nm).getNotification(2));
		assertEquals(1, shadowOf(nm).size());
		activity.clearNotification();
		assertEquals(0, shadowOf(nm).size());
	}
}
