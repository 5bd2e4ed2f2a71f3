/*
 * Holds one home-screen workout tile: its id, title and drawable resource id, set once in the
 * constructor and only read afterward through the getters.
 */
package com.vellalia;

/**
 * A workout tile on the home screen.
 */
public class Exercise {

	private int id;
	private String title;
	private int bitmapResourceId;

	public Exercise(int id, String title, int bitmapResourceId) {
		this.id = id;
		this.title = title;
		this.bitmapResourceId = bitmapResourceId;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getBitmapResourceId() {
		return bitmapResourceId;
	}
}
