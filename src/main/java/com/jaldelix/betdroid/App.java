package com.jaldelix.betdroid;

import android.app.Application;

/**
 * The application: keeps the running instance so that static code (toasts, adapters, animations
 * and the loader) can reach a context.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
