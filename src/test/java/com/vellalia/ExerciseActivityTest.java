/*
 * Drives ExerciseActivity under Robolectric. open builds it with the workout id and title extras,
 * row gets one list row from the adapter, and text reads a TextView in that row. The tests cover
 * the pairing of exercises two to a row, a click that fetches a page from a local VideoPageServer
 * and then starts a video viewer, and RequestUrlTask's two error toasts.
 */
package com.vellalia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import videopages.VideoPageServer;

@RunWith(RobolectricTestRunner.class)
public class ExerciseActivityTest {

	private static ExerciseActivity open(int id, String title) {
		Intent intent = new Intent().putExtra("exercise_id_extra", id).putExtra("exercise_title_extra", title);
		return Robolectric.buildActivity(ExerciseActivity.class, intent).setup().get();
	}

	private static View row(ExerciseActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.exercise_list);
		// A null convert view makes the adapter build a fresh row on each call.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void workoutShowsItsExercisesTwoToARow() {
		ExerciseActivity activity = open(1, "Fat Burning");
		assertEquals("Fat Burning", ((TextView) activity.findViewById(R.id.header_title)).getText());
		// Two rows, with the second one's second slot invisible, means workout 1 has three
		// exercises.
		assertEquals(2, ((ListView) activity.findViewById(R.id.exercise_list)).getCount());
		assertEquals("Burpees", text(row(activity, 0), R.id.second_item));
		View last = row(activity, 1);
		assertEquals("Mountain Climbers", text(last, R.id.first_item));
		assertEquals(View.INVISIBLE, last.findViewById(R.id.second_item).getVisibility());

		assertEquals("Baby Squats", text(row(open(3, "With Baby"), 0), R.id.first_item));
	}

	@Test
	public void clickedExercisePlaysStreamFromItsPage() throws Exception {
		ExerciseActivity activity = open(2, "Butt & Legs");
		// The server listens on the port from video_host, so the activity's request reaches it.
		HttpServer server = VideoPageServer.start(Uri.parse(activity.getString(R.string.video_host)).getPort());
		// With AsyncTask work run on the calling thread, the request completes inside
		// performClick, and idle then runs the result posted to the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		try {
			row(activity, 0).findViewById(R.id.second_item).performClick();
			StarterActivityTest.idle();
		} finally {
			// Stopping the server in finally frees the port even if the click throws.
			server.stop(0);
		}
		Intent play = shadowOf(activity).getNextStartedActivity();
		// The expected stream is the requested page path with .mp4 added, which is how
		// VideoPageServer builds it.
		assertEquals("http://localhost:8765/legs/lunges.mp4", play.getDataString());
		assertEquals("video/*", play.getType());
	}

	@Test
	public void emptyPageOrPageWithoutDataIsReported() {
		ExerciseActivity activity = open(0, "ABS");
		RequestUrlTask task = new RequestUrlTask(activity, activity);
		// The task's callbacks are called directly, with no network, so that chosen page bodies
		// can be fed in.
		task.onPreExecute();
		// A body of only whitespace gives the connection message, while a page without player data
		// gives handleError's message.
		task.onPostExecute(" \n");
		assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
		task.onPostExecute("<html>no player here</html>\n");
		assertEquals("The video could not be loaded", ShadowToast.getTextOfLatestToast());
	}
}
