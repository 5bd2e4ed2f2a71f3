/*
 * List adapter that shows TwoExerciseDetail rows, each with up to two exercise cells filled in by
 * ExerciseUtils. Every cell shares one ExerciseItemOnClick created in the constructor.
 * setExerciseAdapterInterface forwards the callback to that shared handler, so the callback can be
 * set before or after views are built.
 */
package com.vellalia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class TwoExerciseAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<TwoExerciseDetail> exercises;
	private IExerciseAdapter exerciseAdapterInterface;
	private ExerciseItemOnClick onClick;
	
	public TwoExerciseAdapter(Context context, List<TwoExerciseDetail> exercises) {
		this.exercises = exercises;
		this.inflater = LayoutInflater.from(context);
		// One click handler is shared by every cell in every row.
		this.onClick = new ExerciseItemOnClick(context);
	}
	
	public IExerciseAdapter getExerciseAdapterInterface() {
		return exerciseAdapterInterface;
	}

	public void setExerciseAdapterInterface(IExerciseAdapter exerciseAdapterInterface) {
		this.exerciseAdapterInterface = exerciseAdapterInterface;
		onClick.setExerciseAdapterInterface(exerciseAdapterInterface);
	}

	@Override
	public int getCount() {
		return this.exercises.size();
	}

	@Override
	public Object getItem(int position) {
		return this.exercises.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever the list contents shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is never reused.
		View view = this.inflater.inflate(R.layout.two_exercise_item, null);
		TwoExerciseDetail exercise = this.exercises.get(position);
		
		View firstExerciseView = view.findViewById(R.id.first_item);
		// A null slot leaves that cell exactly as inflated, with no data or click handling.
		if(exercise.getFirstExerciseDetail() != null){
			ExerciseUtils.populateDataForExerciseView(firstExerciseView, this.onClick, exercise.getFirstExerciseDetail());
		}
		
		View secondExerciseView = view.findViewById(R.id.second_item);
		if(exercise.getSecondExerciseDetail() != null){
			ExerciseUtils.populateDataForExerciseView(secondExerciseView, this.onClick, exercise.getSecondExerciseDetail());
			// The second cell is made visible only when it has data; a row with one exercise keeps
			// the layout's own visibility for that slot.
			secondExerciseView.setVisibility(View.VISIBLE);
		}
		
		return view;
	}

}
