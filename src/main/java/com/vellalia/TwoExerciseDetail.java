/*
 * Holds the pair of exercises for one list row; either slot may be null, and TwoExerciseAdapter
 * skips filling a null slot.
 */
package com.vellalia;

public class TwoExerciseDetail {
	
	private ExerciseDetail firstExerciseDetail;
	private ExerciseDetail secondExerciseDetail;

	public ExerciseDetail getFirstExerciseDetail() {
		return firstExerciseDetail;
	}
	public void setFirstExerciseDetail(ExerciseDetail firstExerciseDetail) {
		this.firstExerciseDetail = firstExerciseDetail;
	}
	public ExerciseDetail getSecondExerciseDetail() {
		return secondExerciseDetail;
	}
	public void setSecondExerciseDetail(ExerciseDetail secondExerciseDetail) {
		this.secondExerciseDetail = secondExerciseDetail;
	}
}
