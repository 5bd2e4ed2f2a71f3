/*
 * Tests StarterActivity, the home screen, under Robolectric. The field initializers build, create,
 * start and resume a fresh activity for each test and find the exercise container. The tests cover
 * tile order, rows on large screens, the intents of the workout and pro tiles, the rate dialog
 * behind the more button and what each rating leads to, and back with no ad available. idle drains
 * the main looper so that posted work runs, and ExerciseActivityTest reuses it.
 */
package com.vellalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StarterActivityTest {

	/**
	 * JUnit makes a new instance for each test, so these fields give every test its own activity.
	 */
	private final ActivityController<StarterActivity> controller = Robolectric.buildActivity(StarterActivity.class).setup();
	private final StarterActivity activity = controller.get();
	private final ViewGroup container = (ViewGroup) activity.findViewById(R.id.exercise_container);

	@Test
	public void homeScreenShowsWorkoutsProTileAndMoreLast() {
		String[] titles = {"ABS", "Fat Burning", "Butt & Legs", "With Baby", "GET PRO, NO ADS"};
		// Five tiles plus the more button make six children, and the button comes last.
		assertEquals(titles.length + 1, container.getChildCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((TextView) container.getChildAt(i).findViewById(R.id.exercise_title)).getText());
			assertNotNull(((ImageView) container.getChildAt(i).findViewById(R.id.img_exercise_item)).getDrawable());
		}
		assertEquals(R.id.moreBtn, container.getChildAt(titles.length).getId());
	}

	@Test
	@Config(qualifiers = "large")
	public void tabletArrangesTilesInRows() {
		// Five tiles in rows of two give three rows, [ABS, Fat Burning], [Butt & Legs, With Baby]
		// and [GET PRO]. Adding the more button makes four children, and the third row holds one
		// tile.
		assertEquals(4, container.getChildCount());
		LinearLayout row = (LinearLayout) container.getChildAt(0);
		assertEquals(2, row.getChildCount());
		assertEquals("Fat Burning", ((TextView) row.getChildAt(1).findViewById(R.id.exercise_title)).getText());
		// Every tile carries weight 1, so the tiles of a row split its spare width evenly.
		assertEquals(1f, ((LinearLayout.LayoutParams) row.getChildAt(1).getLayoutParams()).weight, 0f);
		assertEquals(1, ((ViewGroup) container.getChildAt(2)).getChildCount());
	}

	@Test
	public void workoutTileOpensItsWorkout() {
		// Child 2 is the third tile, Butt & Legs, and its workout id equals its position, 2.
		container.getChildAt(2).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExerciseActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("exercise_id_extra", -1));
		assertEquals("Butt & Legs", intent.getStringExtra("exercise_title_extra"));
	}

	@Test
	public void proTileOpensStoreOrItsWebPage() {
		// With activity checks off, the market intent is recorded even though nothing handles it.
		container.getChildAt(4).performClick();
		assertEquals("market://details?id=com.changedhomefitness", shadowOf(activity).getNextStartedActivity().getDataString());

		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.changedhomefitness"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		// With checks on and only the browser registered for the web address, the market intent
		// cannot resolve, so the second click must open the web page instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		container.getChildAt(4).performClick();
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void moreShowsRateDialogUntilRated() {
		RateFragment rate = openRateDialog();
		((RatingBar) rate.getView().findViewById(R.id.rating_bar)).setRating(4);
		// Setting a rating stores the rated flag at once, before the dialog closes.
		assertTrue(activity.getSharedPreferences("MY_PREFS", 0).getBoolean("rated", false));
		rate.getView().findViewById(R.id.closeBtn).performClick();
		// Idling lets any pending fragment transaction run before the lookup.
		idle();
		assertNull(activity.getSupportFragmentManager().findFragmentByTag(RateFragment.TAG));

		// After a pause and a resume with the rated flag stored, the more button must open no
		// dialog.
		controller.pause().resume();
		activity.findViewById(R.id.moreBtn).performClick();
		idle();
		assertNull(activity.getSupportFragmentManager().findFragmentByTag(RateFragment.TAG));
	}

	@Test
	public void highRatingOpensStoreOtherRatingsMail() {
		RatingBar ratingBar = (RatingBar) openRateDialog().getView().findViewById(R.id.rating_bar);
		ratingBar.setRating(5);
		// Five stars lead to the app's store page.
		assertEquals("market://details?id=com.fatburning", shadowOf(activity).getNextStartedActivity().getDataString());
		// A rating of 3.5 leads to a mail chooser instead of the store.
		ratingBar.setRating(3.5f);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual mail intent as its EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("Feedback From Home Workouts", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void backFinishesHomeScreenWhenNoAdIsAvailable() {
		assertFalse(activity.isFinishing());
		// With no ad available, back finishes the screen at once and shows no interstitial.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	private RateFragment openRateDialog() {
		activity.findViewById(R.id.moreBtn).performClick();
		idle();
		RateFragment rate = (RateFragment) activity.getSupportFragmentManager().findFragmentByTag(RateFragment.TAG);
		// The dialog must be showing, not just added to the fragment manager.
		assertTrue(rate.getDialog().isShowing());
		return rate;
	}

	static void idle() {
		// Runs every task queued on the main looper so far.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
