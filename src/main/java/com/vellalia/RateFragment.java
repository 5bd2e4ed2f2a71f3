/*
 * Dialog that asks for a star rating and routes the user by score. A 4 or 5 opens the store
 * listing, trying the market scheme first and then the web page. Anything else opens an email
 * chooser for feedback. Either way it stores "rated" = true, which the home screen reads to stop
 * offering this dialog.
 */
package com.vellalia;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.Toast;

public class RateFragment extends VADialogFragment {
	public static final String TAG = "RateFragment";
	RateFragment me = this;
	private ImageButton closeBtn;
	private RatingBar ratingBar;
	SharedPreferences sp;
	boolean rated;
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = super.onCreateDialog(savedInstanceState);
        // Replaces the default dialog window background with the app's own drawable.
        dlg.getWindow().setBackgroundDrawableResource(R.drawable.nupp_taust_kitsas);
        return dlg;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rate_dlg, container);

		closeBtn = (ImageButton) view.findViewById(R.id.closeBtn);
		Log.d("Test List: ", "view: " + view);
    	Log.d("Test List: ", "layoutID: " + R.layout.rate_dlg);
    	Log.d("Test List: ", "closeBtn: " + closeBtn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.equals(closeBtn)) {
					// Dismisses through the Dialog this fragment owns rather than removing the
					// view.
					getDialog().dismiss();
				}
			}
		});
		
		// StarterActivity reads the "rated" key from this same "MY_PREFS" file
		// to decide whether to show this dialog again.
		sp = getActivity().getApplicationContext().getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
		
		ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				ratingBar.setRating(rating);
				// This is an exact float comparison, so only 4.0 or 5.0 go to the store; any other
				// value, for example 4.5 if the bar allows half stars, takes the email path.
				if(rating == 4 || rating == 5){
					Uri uri = Uri.parse("market://details?id="
									+ "com.fatburning");
					Intent goToMarket = new Intent(
							Intent.ACTION_VIEW, uri);
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						// Used when no installed app handles the market: scheme.
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id="
										+ "com.fatburning")));
					}
				} else {
					// ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle
					// email; if none exist, a toast is shown instead.
					Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
					emailIntent.setData(Uri.parse("mailto:" + "support@apps.example")); // only email apps should handle this
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback From " + getResources().getString(R.string.app_name));
					try {
					    startActivity(Intent.createChooser(emailIntent, "Send email using..."));
					} catch (android.content.ActivityNotFoundException ex) {
						Toast.makeText(getActivity(), "No email clients installed.", Toast.LENGTH_SHORT).show();
					}
				}
                
				// Reached after both branches, including when no email client was found, so the
				// flag is set even if no feedback was sent; commit writes synchronously.
				SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("rated",true);
                editor.commit();
			}
		});
		
		return view;
	}
	
}
