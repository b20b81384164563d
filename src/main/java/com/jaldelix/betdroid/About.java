package com.jaldelix.betdroid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The About screen that the drawer opens: a plain page with the app's description.
 */
public class About extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.about);
        setContentView(text);
    }
}
