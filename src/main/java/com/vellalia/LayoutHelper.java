package com.vellalia;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class LayoutHelper {

	private static final int TILES_PER_ROW = 2;

	/**
	 * Puts the tiles into horizontal rows inside the container, in their order.
	 */
	public static void createLayoutForTablet(Activity activity, List<View> views, ViewGroup container) {
		LinearLayout row = null;
		for (int i = 0; i < views.size(); i++) {
			if (i % TILES_PER_ROW == 0) {
				row = new LinearLayout(activity);
				container.addView(row);
			}
			row.addView(views.get(i));
		}
	}
}
