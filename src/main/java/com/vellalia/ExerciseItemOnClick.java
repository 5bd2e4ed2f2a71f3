package com.vellalia;

import android.content.Context;
import android.view.View;

/**
 * Click handler of the exercise views; the clicked view's tag is its ExerciseDetail.
 */
public class ExerciseItemOnClick implements View.OnClickListener {

	private IExerciseAdapter exerciseAdapterInterface;

	public ExerciseItemOnClick(Context context) {
	}

	public void setExerciseAdapterInterface(IExerciseAdapter exerciseAdapterInterface) {
		this.exerciseAdapterInterface = exerciseAdapterInterface;
	}

	@Override
	public void onClick(View v) {
		exerciseAdapterInterface.onExerciseClick((ExerciseDetail) v.getTag());
	}
}
