/*
 * A FrameLayout that fills itself with the progress layout from every constructor, so it works the
 * same whether built in code or from XML.
 */
package com.jaldelix.betdroid;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MyProgressView extends FrameLayout {

    public MyProgressView(Context context) {
        super(context);
        initLayout();
    }

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public MyProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    @TargetApi(21)
    public MyProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    private void initLayout() {


        // Adds the inflated layout's views as children of this frame.
        inflate(getContext(), R.layout.progress, this);
    }
    }
