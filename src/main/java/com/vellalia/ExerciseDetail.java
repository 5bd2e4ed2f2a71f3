package com.vellalia;

/**
 * One exercise of a workout: its title and the address of its video page.
 */
public class ExerciseDetail {

	private String title;
	private String videoPage;

	public ExerciseDetail(String title, String videoPage) {
		this.title = title;
		this.videoPage = videoPage;
	}

	public String getTitle() {
		return title;
	}

	public String getVideoPage() {
		return videoPage;
	}
}
