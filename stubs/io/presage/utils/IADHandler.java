package io.presage.utils;

/**
 * Stand-in for the ad request callback of Ogury's Presage ad SDK, which is not served.
 */
public interface IADHandler {
    void onAdNotFound();

    void onAdFound();
}
