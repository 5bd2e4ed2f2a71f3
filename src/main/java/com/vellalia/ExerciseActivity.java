/*
 * Builds a workout's exercise list from a string array resource picked by the workout id in the
 * launching intent, and pairs the exercises into rows of two for the list adapter. A click on an
 * exercise starts a RequestUrlTask for the video host followed by that exercise's page address.
 * The task answers through afterGetUrl, which opens the stream URL in a video viewer, or through
 * handleError, which shows a toast.
 */
package com.vellalia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * A workout's exercises, two to a row. Clicking one fetches its video page and plays the stream
 * found there.
 */
public class ExerciseActivity extends Activity implements IExerciseAdapter, RequestUrlTask.IRequestUrlTask {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise);

		TextView titleHeader = (TextView) findViewById(R.id.header_title);
		titleHeader.setText(getIntent().getStringExtra("exercise_title_extra"));

		// Each item of the workout's array is "title|video page address".
		int workoutId = getIntent().getIntExtra("exercise_id_extra", 0);
		// The array is looked up by name, so workout 2 reads the array workout_2. A missing id
		// extra falls back to 0 and reads workout_0.
		String[] items = getResources().getStringArray(getResources().getIdentifier("workout_" + workoutId, "array", this.getPackageName()));
		List<TwoExerciseDetail> rows = new ArrayList<TwoExerciseDetail>();
		for (int i = 0; i < items.length; i++) {
			// Each item must contain a '|' so that parts[1] exists.
			String[] parts = items[i].split("\\|");
			ExerciseDetail detail = new ExerciseDetail(parts[0], parts[1]);
			// Even indices start a new row and odd indices fill that row's second slot. For
			// example, three exercises give two rows, and the second row holds only a first
			// exercise.
			if (i % 2 == 0) {
				rows.add(new TwoExerciseDetail());
				rows.get(rows.size() - 1).setFirstExerciseDetail(detail);
			} else {
				rows.get(rows.size() - 1).setSecondExerciseDetail(detail);
			}
		}

		TwoExerciseAdapter adapter = new TwoExerciseAdapter(this, rows);
		adapter.setExerciseAdapterInterface(this);
		((ListView) findViewById(R.id.exercise_list)).setAdapter(adapter);
	}

	@Override
	public void onExerciseClick(ExerciseDetail exerciseDetail) {
		// The task gets this activity both as its context and as the receiver of its callbacks.
		new RequestUrlTask(this, this).execute(getString(R.string.video_host) + exerciseDetail.getVideoPage());
	}

	@Override
	public void beforeGetUrl() {
	}

	@Override
	public void afterGetUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), "video/*");
		startActivity(intent);
	}

	@Override
	public void handleError(Exception e) {
		// Every failure shows this same message, and the exception's details are not shown.
		Toast.makeText(this, "The video could not be loaded", Toast.LENGTH_SHORT).show();
	}
}
