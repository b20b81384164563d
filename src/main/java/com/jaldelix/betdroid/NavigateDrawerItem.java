package com.jaldelix.betdroid;

import android.graphics.drawable.Drawable;

/**
 * One entry of the side drawer: a title and its icon (null for a section header).
 */
public class NavigateDrawerItem {

    private String title;
    private Drawable icon;

    public NavigateDrawerItem(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
