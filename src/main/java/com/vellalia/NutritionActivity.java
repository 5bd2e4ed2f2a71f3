/*
 * Shows a scrollable "Nutrition Tips" screen whose text comes from a bundled HTML asset rendered
 * into a TextView. The activity is also the image getter for inline images and the click listener
 * for the back button. onCreate starts the ad SDKs, relaxes StrictMode, wires the views and then
 * loads and renders the asset. Html.fromHtml calls back into getDrawable for each img tag during
 * that rendering.
 */
package com.vellalia;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solvibex.admediator.AdMediator;

import io.presage.Presage;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import org.apache.commons.io.IOUtils;

public class NutritionActivity extends Activity implements Html.ImageGetter, View.OnClickListener {
	private TextView nutritionContent;
	private ImageButton backBtn;
	private TextView titleHeader;
	
	AdMediator admediator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nutrition);
		
		Presage.getInstance().setContext(getBaseContext());

        Presage.getInstance().start();

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		// permitAll turns off StrictMode's thread checks, so disk or network work on the main
		// thread is not flagged for this thread.
		StrictMode.setThreadPolicy(policy);
		
		admediator = new AdMediator();
		try {
			admediator.initAdNetworks(this.getClass().getPackage().getName(),this,1);
		} catch (IOException e1) {	
			e1.printStackTrace();
		}
		
		nutritionContent = (TextView) findViewById(R.id.nutrition_content);
		// An unbounded line count together with ScrollingMovementMethod lets the TextView itself
		// scroll the whole document instead of cutting it off.
		nutritionContent.setMaxLines(Integer.MAX_VALUE);
		nutritionContent.setMovementMethod(new ScrollingMovementMethod());
		
		backBtn = (ImageButton) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);
		
		titleHeader = (TextView) findViewById(R.id.header_title);
		titleHeader.setText("Nutrition Tips");
		
		InputStream inStream = null;
		try {
			inStream = getResources().getAssets().open("nutritiontips.html");
			StringWriter writer = new StringWriter();
			IOUtils.copy(inStream, writer);
			
			// Passing this as the ImageGetter makes fromHtml call getDrawable once per image; no
			// tag handler is supplied.
			Spanned sp = Html.fromHtml(writer.toString(), this, null);
			nutritionContent.setText(sp);
		} catch (Exception e) {
			// Any failure, such as a missing asset or a read error, is only printed and the
			// content stays empty.
			System.out.println(e.getMessage());
		} finally {
			// closeQuietly accepts null, which covers the case where open itself threw.
			IOUtils.closeQuietly(inStream);
		}
	}

	@Override
	public Drawable getDrawable(String source) {
		int id = 0;
		// Only the image named food.png is mapped to a bundled drawable.
		if (source.equals("food.png")) {
			id = R.drawable.food;
		}
		LevelListDrawable d = new LevelListDrawable();
	    Drawable image = getResources().getDrawable(id);
	    d.addLevel(0, 0, image);
	    // The image span draws the drawable inside its bounds, so they are set to the intrinsic
	    // size; without this the image would take up no space.
	    d.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
	    return d;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(backBtn)) {
			super.onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
