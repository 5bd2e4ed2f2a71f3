/*
 * Wraps the Presage SDK for one interstitial ad. Init, on the UI thread, sets the SDK context,
 * starts it and requests an interstitial with a handler whose found and not-found callbacks set
 * the flag that isAvailable reads. showInterstitial reuses that handler, clears the flag and
 * notifies the optional close listener. Init must run first, because showInterstitial uses the
 * activity and handler that Init stores.
 */
package com.solvibex.admediator;

import android.app.Activity;
import android.util.Log;

import io.presage.Presage;
import io.presage.utils.IADHandler;

public class ACOgury {

    private Activity activity;

    IADHandler iadhandler;

    /**
     * Starts false, so isAvailable reports no ad until the handler's onAdFound fires.
     */
    private boolean isAvailable = false;

    closeAdListener listener;

    public void setListener(closeAdListener listener) {
        this.listener = listener;
    }

    public void Init(Activity activity) {

        this.activity = activity;

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                iadhandler = new IADHandler() {
                    @Override
                    public void onAdNotFound() {
                        isAvailable = false;
                        Log.i("Test List: ", "Ogury ad not found");
                    }

                    @Override
                    public void onAdFound() {
                        isAvailable = true;
                        Log.i("Test List: ", "Ogury ad found");
                    }
                };

                Presage.getInstance().setContext(ACOgury.this.activity);
                Presage.getInstance().start();
                Presage.getInstance().adToServe("interstitial", iadhandler);
            }
        });

    }

    public boolean isAvailable()
    {
        return  isAvailable;
    }

    public void showInterstitial() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Serving the ad shows it; the close callback fires right after the request.
                Presage.getInstance().adToServe("interstitial", iadhandler);
                // Cleared so callers see no ad right after showing; only a later onAdFound sets it
                // again.
                isAvailable = false;
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });


    }

    public void cacheInterstitial() {

        // Unlike Init and showInterstitial, this runs on the caller's thread rather than through
        // runOnUiThread.
        Presage.getInstance().restart();
    }

    public interface closeAdListener {
        public void onAdClose();
    }

}
