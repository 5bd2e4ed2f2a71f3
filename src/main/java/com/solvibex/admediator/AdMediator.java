package com.solvibex.admediator;

import android.app.Activity;

import java.io.IOException;

/**
 * Serves interstitials to a screen through the ad networks it sets up; Ogury is the one it has.
 */
public class AdMediator implements ACOgury.closeAdListener {

    private Activity activity;

    ACOgury ogury;

    /**
     * Whether the screen finishes once the interstitial being shown closes.
     */
    private boolean finishOnClose = false;

    public void initAdNetworks(String packageName, Activity activity, int interstitialCount) throws IOException {
        this.activity = activity;
        ogury = new ACOgury();
        ogury.setListener(this);
        ogury.Init(activity);
    }

    /**
     * Shows an interstitial when one is available. With finish true the screen finishes after it
     * closes, or at once when none is available.
     */
    public void showInterstitial(boolean finish) {
        if (ogury.isAvailable()) {
            finishOnClose = finish;
            ogury.showInterstitial();
        } else if (finish) {
            activity.finish();
        }
    }

    @Override
    public void onAdClose() {
        ogury.cacheInterstitial();
        if (finishOnClose) {
            activity.finish();
        }
    }
}
