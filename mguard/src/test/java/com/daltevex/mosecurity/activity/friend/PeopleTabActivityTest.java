/*
 * Checks how PeopleTabActivity sets up its "call" and "sms" tabs, each hosting CallLogActivity or
 * SmsLogActivity through a content intent. The launch intent's "tabIndex" extra picks the starting
 * tab. Only that tab's intent gets need_check_pwd set to true, and the caller's "from" extra is
 * passed to the selected tab.
 */
package com.daltevex.mosecurity.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class PeopleTabActivityTest {

	@Test
	public void tabIndexOpensSmsTabAndAsksItForThePassword() {
		TabHost tabs = Robolectric.buildActivity(PeopleTabActivity.class,
				new Intent().putExtra("tabIndex", 1).putExtra("from", "test")).setup().get()
				.getTabHost();
		assertEquals("sms", tabs.getCurrentTabTag());
		ShadowTabHost host = shadowOf(tabs);
		Intent call = shadowOf(host.getSpecByTag("call")).getContentAsIntent();
		Intent sms = shadowOf(host.getSpecByTag("sms")).getContentAsIntent();
		assertEquals(CallLogActivity.class.getName(), call.getComponent().getClassName());
		assertEquals(SmsLogActivity.class.getName(), sms.getComponent().getClassName());
		// Each default is the opposite of the expected value, so a missing extra fails the check
		// instead of passing by default.
		assertFalse(call.getBooleanExtra("need_check_pwd", true));
		assertTrue(sms.getBooleanExtra("need_check_pwd", false));
		// The caller's "from" value reaches the selected tab.
		assertEquals("test", sms.getStringExtra("from"));
	}

	/** The launcher starts it with no extras: the call tab comes first. */
	@Test
	public void noExtrasOpensCallTab() {
		TabHost tabs = Robolectric.buildActivity(PeopleTabActivity.class).setup().get().getTabHost();
		// With no tabIndex the call tab comes first, and the password check moves to it.
		assertEquals("call", tabs.getCurrentTabTag());
		assertTrue(shadowOf(shadowOf(tabs).getSpecByTag("call")).getContentAsIntent()
				.getBooleanExtra("need_check_pwd", false));
	}
}
