package com.vellalia;

/**
 * Told by ExerciseItemOnClick which exercise was clicked.
 */
public interface IExerciseAdapter {
	public void onExerciseClick(ExerciseDetail exerciseDetail);
}
