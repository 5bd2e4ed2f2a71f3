/*
 * Checks AdMediator's handling of Ogury ads. Right after setup no ad is available. After a
 * simulated find, the interstitial is shown, and the screen stays open unless finish was asked
 * for.
 */
package com.solvibex.admediator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdMediatorTest {

	@Test
	public void foundAdIsShownAndItsCloseFinishesOnlyWhenAsked() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdMediator mediator = new AdMediator();
		mediator.initAdNetworks(activity.getPackageName(), activity, 1);
		assertFalse(mediator.ogury.isAvailable());

		// Calling the handler's onAdFound directly marks an ad as found without any request.
		mediator.ogury.iadhandler.onAdFound();
		mediator.showInterstitial(false);
		assertFalse(activity.isFinishing());
		// Showing uses up the found ad, so availability reads false again.
		assertFalse(mediator.ogury.isAvailable());

		mediator.ogury.iadhandler.onAdFound();
		mediator.showInterstitial(true);
		assertTrue(activity.isFinishing());
	}
}
