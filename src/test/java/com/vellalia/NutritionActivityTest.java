/*
 * Opens NutritionActivity under Robolectric and checks its header. It also checks that the tips
 * text is a Spanned holding the water tip and exactly one image span, and that the back button
 * finishes the activity.
 */
package com.vellalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NutritionActivityTest {

	@Test
	public void showsTipsWithImageAndBackCloses() {
		NutritionActivity activity = Robolectric.buildActivity(NutritionActivity.class).setup().get();
		assertEquals("Nutrition Tips", ((TextView) activity.findViewById(R.id.header_title)).getText());
		Spanned content = (Spanned) ((TextView) activity.findViewById(R.id.nutrition_content)).getText();
		assertTrue(content.toString().contains("Drink water."));
		// Searching spans from 0 to the text's length counts every ImageSpan in the whole content.
		assertEquals(1, content.getSpans(0, content.length(), ImageSpan.class).length);
		activity.findViewById(R.id.backBtn).performClick();
		assertTrue(activity.isFinishing());
	}
}
