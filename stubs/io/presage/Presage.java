package io.presage;

import android.content.Context;

import io.presage.utils.IADHandler;

/**
 * Stand-in for Ogury's Presage ad SDK, which is not served. There is no ad server here, so every
 * request answers that no ad was found.
 */
public class Presage {

    private static final Presage instance = new Presage();

    public static Presage getInstance() {
        return instance;
    }

    public void setContext(Context context) {
    }

    public void start() {
    }

    public void restart() {
    }

    public void adToServe(String type, IADHandler handler) {
        handler.onAdNotFound();
    }
}
