/*
 * Exercises MainActivity without any HTTP server: the first-run cookies dialog, the starting
 * visibility of each fragment, back navigation, the side drawer's entries and the dialog shown
 * when the connection is lost. Every test launches a fresh activity; all but the first set the
 * first-run preference beforehand so no dialog is pending.
 */
package com.jaldelix.betdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** What needs no web service: start, back, side drawer and connection lost. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void noCookiesDialog() {
        // Must run before launch, as the activity reads this preference while starting.
        RuntimeEnvironment.getApplication().getSharedPreferences("localPreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstRun", false).commit();
    }

    @Test
    public void startShowsTheComparisonScreenAndTheCookiesDialogOnce() {
        MainActivity activity = launch();
        // Confirms the manifest installs App, which the screens reach through App.getInstance().
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);

        ActionBar bar = activity.getActionBar();
        assertTrue(bar.isShowing());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        AlertDialog cookies = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cookies", shadowOf(cookies).getTitle().toString());
        assertEquals("Close Message", cookies.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The positive button also stores isFirstRun as false, which the next launch relies on.
        cookies.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.getSharedPreferences("localPreferences", Context.MODE_PRIVATE)
                .getBoolean("isFirstRun", true));

        Spinner championships = activity.findViewById(R.id.spinner1);
        assertEquals(22, championships.getAdapter().getCount());
        // Each of the 22 championship rows must carry an icon.
        for (int i = 0; i < 22; i++) {
            View row = championships.getAdapter().getView(i, null, championships);
            assertNotNull(((ImageView) row.findViewById(R.id.imageView1)).getDrawable());
        }
        assertEquals("CHAMPIONS LEAGUE", ((TextView) championships.getAdapter().getView(1, null, championships)
                .findViewById(R.id.spinnertext)).getText().toString());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.scroll).getVisibility());
        assertEquals(View.VISIBLE, ((ViewGroup) activity.findViewById(R.id.mainfrag)).getChildAt(0).getVisibility());
        // Every result, table and live frame starts hidden; only the comparison fragment and its
        // scroll view show.
        for (int frame : new int[] {R.id.resultfrag, R.id.nogoalfrag, R.id.overfrag, R.id.classfrag,
                R.id.gironefrag, R.id.livefrag}) {
            assertEquals(View.GONE, ((ViewGroup) activity.findViewById(frame)).getChildAt(0).getVisibility());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());

        // Cleared so that a null afterwards proves the second launch opened no dialog.
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backBringsTheComparisonBackThenLeaves() {
        noCookiesDialog();
        MainActivity activity = launch();
        // Opening the standings hides the comparison scroll view.
        activity.findViewById(R.id.button2).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.scroll).getVisibility());

        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scroll).getVisibility());
        assertFalse(activity.isFinishing());

        // With the comparison already showing, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped on as drawing would. */
    private static void slide(DrawerLayout drawer) {
        // 60 steps of 16 ms cover just under one second of animation.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerListsItsEntriesAndOpensTheirPages() {
        noCookiesDialog();
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ListView list = activity.findViewById(R.id.list_slidermenu);
        // The home button opens the drawer, matching the home-as-up option checked at start.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(list));

        String[] titles = {null, "About", "APP DEV", "LSQ", "Magnitudo", "BenchMark", "Store Manager", "Bilancio",
                "web", "devsite"};
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int i = 1; i < titles.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
            // Rows 2 and 8 are section headers and must not be enabled; row 0 is checked
            // separately and has no title to compare.
            assertEquals(i != 2 && i != 8, list.getAdapter().isEnabled(i));
        }
        assertFalse(list.getAdapter().isEnabled(0));

        list.performItemClick(null, 1, 1);
        assertEquals(About.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, 3, 3);
        assertEquals("market://details?id=com.jaldelix.lasapeviquesta",
                shadowOf(activity).getNextStartedActivity().getDataString());
        list.performItemClick(null, 9, 9);
        assertEquals("http://www.devsite.example", shadowOf(activity).getNextStartedActivity().getDataString());

        // With no store app the store page opens over http.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.jaldelix.myjobs"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        list.performItemClick(null, 7, 7);
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
        slide(drawer);
        // The drawer closes after an entry is clicked.
        assertFalse(drawer.isDrawerOpen(list));
    }

    @Test
    public void lostConnectionShowsTheDialogThatClosesTheApp() {
        noCookiesDialog();
        MainActivity activity = launch();
        // The default shadow network is connected, so this broadcast must not open a dialog.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the case the receiver treats as disconnected.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No internet Connection", shadowOf(dialog).getMessage().toString());
        // The dialog's positive button finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
