package com.vellalia;

import android.view.View;
import android.widget.TextView;

public class ExerciseUtils {

	/**
	 * Shows the exercise's title in the view and makes a click on it reach the handler.
	 */
	public static void populateDataForExerciseView(View view, ExerciseItemOnClick onClick, ExerciseDetail exerciseDetail) {
		((TextView) view).setText(exerciseDetail.getTitle());
		view.setTag(exerciseDetail);
		view.setOnClickListener(onClick);
	}
}
