/*
 * Stand-in for Google Mobile Ads' AdView: an ad service is not rebuilt here. It is a plain view
 * that never loads an ad, so its listener is never told of one and the view stays as the layout
 * leaves it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }
}
