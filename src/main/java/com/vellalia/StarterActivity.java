/*
 * Home screen showing four workout tiles, a tile for a paid edition and a "more" button, and
 * requesting interstitials from two ad SDKs. onCreate builds the tiles from an in-code list,
 * adding them directly on phones or handing them to LayoutHelper on tablets. The "rated" flag in
 * "MY_PREFS", written by RateFragment, decides whether the more button shows the rating dialog or
 * an interstitial. onResume re-reads that flag and requests interstitials each time the screen
 * comes back.
 */
package com.vellalia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvibex.admediator.AdMediator;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.presage.Presage;
import io.presage.utils.IADHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StarterActivity extends FragmentActivity implements View.OnClickListener {

	AdMediator admediator;
	/**
	 * Cached copy of the preference; it can be stale until the next onResume.
	 */
	boolean rated;
	SharedPreferences sp;

	private static final String BODY_YOU_WANT_PACKAGE_NAME = "com.bodyyouwant";

	private ViewGroup exerciseContainer;
	private Button moreBtn;
	private boolean isTablet = false;

    private boolean firststart = true;

    Activity me;

	// Listener of item
	private View.OnClickListener exerciseOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			Exercise exercise = (Exercise) v.getTag();
			Intent intent = new Intent(StarterActivity.this, ExerciseActivity.class);
			// ExerciseActivity receives the chosen exercise's id and title under these two extra
			// keys.
			intent.putExtra("exercise_id_extra", exercise.getId());
			intent.putExtra("exercise_title_extra", exercise.getTitle());
			startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Presage.getInstance().setContext(getBaseContext());

        Presage.getInstance().start();

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		admediator = new AdMediator();
		try {
			admediator.initAdNetworks(this.getClass().getPackage().getName(),this,1);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		sp = this.getApplicationContext().getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
		// Read here so the first tap on the more button already knows the stored answer.
		rated = sp.getBoolean("rated", false);
		Log.i("Test List: ", "onCreate");
		me = this;

		// Decides the layout path: phone tiles are appended as they are built, tablet tiles are
		// collected and arranged together afterwards.
		isTablet = DisplayUtils.isTablet(this);
		exerciseContainer = (ViewGroup) findViewById(R.id.exercise_container);

		List<Exercise> exercises = new ArrayList<Exercise>();

		// Drawables are looked up by name at runtime through getIdentifier.
		exercises.add(new Exercise(0, "ABS", getResources().getIdentifier("abs_image", "drawable", this.getPackageName())));
		exercises.add(new Exercise(1, "Fat Burning", getResources().getIdentifier("full_body_image", "drawable", this.getPackageName())));
		exercises.add(new Exercise(2, "Butt & Legs", getResources().getIdentifier("leg_and_butt", "drawable", this.getPackageName())));
		exercises.add(new Exercise(3, "With Baby", getResources().getIdentifier("with_baby_image", "drawable", this.getPackageName())));
        // The loop below keys on index 4 for the paid tile, so reordering or inserting entries
        // changes which tile opens the store.
        exercises.add(new Exercise(4, "GET PRO, NO ADS", getResources().getIdentifier("icon_pro", "drawable", this.getPackageName())));

		List<View> exerciseViews = new ArrayList<View>();

		for (int i = 0; i < exercises.size(); i++) {
			Exercise exercise = exercises.get(i);
			View view = getLayoutInflater().inflate(R.layout.new_exercise_item, null);
			if (isTablet) {
				// Full width with weight 1.0 lets tiles placed in the same LinearLayout share the
				// space evenly.
				view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			}
			ImageView imgExercise = (ImageView) view.findViewById(R.id.img_exercise_item);
			imgExercise.setImageResource(exercise.getBitmapResourceId());
			TextView titleExercise = (TextView) view.findViewById(R.id.exercise_title);
			titleExercise.setText(exercise.getTitle());
            if (i == 4) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	gotoProApp();
                    }
                });
            } else {
    			view.setTag(exercise);
    			view.setOnClickListener(exerciseOnClick);
            }

			if (!isTablet) {
				exerciseContainer.addView(view);
			} else {
				exerciseViews.add(view);
			}
		}

		if (isTablet) {
			// Runs once after the loop, when every tablet tile has been collected.
			LayoutHelper.createLayoutForTablet(this, exerciseViews, exerciseContainer);
		}

		// add more btn to exerciseContainer
		View moreBtnRegion = getLayoutInflater().inflate(R.layout.more_btn_region, null);
		moreBtn = (Button) moreBtnRegion.findViewById(R.id.moreBtn);
		moreBtn.setOnClickListener(this);
		// Added after the tiles, including the tablet arrangement, so the button ends up last in
		// the container.
		exerciseContainer.addView(moreBtnRegion);

	}

	/**
	 * Opens the Google Play page of the given package, falling back to the web page if no market app is installed.
	 * @param packageName
	 */
	private void rate(String packageName) {
		
		Uri uri = Uri.parse("market://details?id="
				+ packageName);
		Intent goToMarket = new Intent(
				Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ packageName)));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(moreBtn)) {
			// Until a rating is recorded, the button opens the rating dialog; afterwards it only
			// requests interstitials.
			if(!rated){
				RateFragment rateFragment = new RateFragment();
				rateFragment.show(getSupportFragmentManager(), RateFragment.TAG);
			}else{
				Presage.getInstance().adToServe("interstitial", new IADHandler() {

					@Override
					public void onAdNotFound() {
						Log.i("Test List: ","Ogury Ad Load Failed");
					}

					@Override
					public void onAdFound() {
						Log.i("Test List: ","Ogury Ad Completed");
					}
		        });
				// An interstitial is requested from both the Presage SDK and the mediator on the
				// same tap.
				admediator.showInterstitial(false);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void finished(AdvertisingIdClient.Info adInfo) {
		if (adInfo != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		}

	}

    // Opens the store page of the PRO app.
    private void gotoProApp() {
        // Same store-then-web fallback as rate(), but fixed to the paid edition's package.
        Uri uri = Uri.parse("market://details?id="
					+ "com.changedhomefitness");
			Intent goToMarket = new Intent(
					Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ "com.changedhomefitness")));
			}
    }

    @Override
    protected void onResume() {
        super.onResume();
        // RateFragment writes the flag and then opens the store or an email app, and returning
        // from that app resumes this screen, so the next tap sees the new value.
        rated = sp.getBoolean("rated", false);

    	// onResume also follows onCreate, so interstitials are requested on first launch as well
    	// as on every return.
    	admediator.showInterstitial(false);

        Presage.getInstance().adToServe("interstitial", new IADHandler() {

            @Override
            public void onAdNotFound() {
                Log.i("Test List: ","ad not found");
            }

            @Override
            public void onAdFound() {
                Log.i("Test List: ","ad found");
            }
        });
    }

	@Override
	public void onBackPressed() {
		// super is not called, so Back does not leave this screen; it only requests interstitials,
		// passing true to the mediator unlike the other calls.
		admediator.showInterstitial(true);

        Presage.getInstance().adToServe("interstitial", new IADHandler() {

            @Override
            public void onAdNotFound() {
                Log.i("Test List: ","ad not found");
            }

            @Override
            public void onAdFound() {
                Log.i("Test List: ","ad found");
            }
        });
	}

}
