/*
 * Stand-in for Google Mobile Ads' AdListener: an ad service is not rebuilt here, and no ad is
 * ever loaded, so nothing calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
