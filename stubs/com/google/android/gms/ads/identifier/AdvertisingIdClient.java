package com.google.android.gms.ads.identifier;

/**
 * Stand-in for Google Play services' advertising id client, which is not served; only the type of
 * its Info is used.
 */
public class AdvertisingIdClient {
    public static final class Info {
    }
}
