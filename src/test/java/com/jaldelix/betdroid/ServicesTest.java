/*
 * Drives MainActivity through HTTP answers served on port 80 from files or fixed bodies.
 * Background AsyncTasks are held in a paused executor, so a test can see the loader while a
 * request is pending, run the request, then check the screen it produced. Helpers pick a
 * championship, compare two teams and read list cells; each test restarts a server on the same
 * port when it needs another answer.
 */
package com.jaldelix.betdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** What uses the standings and live services, through the replacement in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Rule
    public TemporaryFolder empty = new TemporaryFolder();

    private HttpServer server;
    private MainActivity activity;
    /**
     * Tasks queue here until runAll, so nothing answers until request() lets it.
     */
    private PausedExecutorService background = new PausedExecutorService();

    @Before
    public void start() throws Exception {
        server = StubServer.start(80, new File("stubs/data"));
        // Must be set before the activity is built, so that tasks it starts go to this executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Written before the activity starts so the first-run cookies dialog does not open over
        // the screens under test.
        RuntimeEnvironment.getApplication().getSharedPreferences("localPreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstRun", false).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        // Frees port 80 so the next test's server can bind it.
        server.stop(0);
    }

    private boolean loaderShown() {
        RelativeLayout main = activity.findViewById(R.id.main);
        // Only the direct children of the main layout are searched for the loader view.
        for (int i = 0; i < main.getChildCount(); i++) {
            if (main.getChildAt(i) instanceof MyProgressView) {
                return true;
            }
        }
        return false;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The fragment's own view of that id, inside the frame of the same id. */
    private String fragmentText(int id) {
        // The frame carries the id itself, so findViewById returns the frame; the search is
        // repeated inside its first child to reach the fragment's own view.
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(0).findViewById(id)).getText().toString();
    }

    private Spinner spinner(int id) {
        return activity.findViewById(id);
    }

    /** The loader shows while the app's request runs in the background, and goes with its answer. */
    private void request() {
        // Runs the posted UI work that starts the request and adds the loader.
        ShadowLooper.idleMainLooper();
        assertTrue(loaderShown());
        background.runAll();
        // Delivers the task's result back on the main thread, where the loader is removed.
        ShadowLooper.idleMainLooper();
        assertFalse(loaderShown());
    }

    /** Picks a championship as a user would, and its teams are listed. */
    private void pick(int championship, int teams) {
        spinner(R.id.spinner1).setSelection(championship);
        request();
        assertEquals(teams, spinner(R.id.spinner2).getCount());
        assertEquals(teams, spinner(R.id.spinner3).getCount());
    }

    private void compare(int team1, int team2) {
        spinner(R.id.spinner2).setSelection(team1);
        spinner(R.id.spinner3).setSelection(team2);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.button1).performClick();
        // Advances the looper clock by two seconds so that work posted with a delay after the
        // click has run before the assertions.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** A server on the services' port that answers every request with this body. */
    private static HttpServer answering(String body) throws Exception {
        // Binds the same address and port as the file server, so that one must be stopped first.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            // A length of 0 makes HttpServer send the body chunked, so a body of any length can
            // follow.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String cell(ListView list, int row, String key) {
        // The value is converted with toString, so a missing key throws rather than comparing as
        // null.
        return ((Map<?, ?>) list.getAdapter().getItem(row)).get(key).toString();
    }

    @Test
    public void pickingAChampionshipListsItsTeams() throws Exception {
        // Spinner position 2 is expected to give four teams, listed in standings order.
        pick(2, 4);
        String[] standings = {"Castelrosso", "Borgoverde", "Aquilonia", "Dorata"};
        for (int i = 0; i < 4; i++) {
            assertEquals(standings[i], spinner(R.id.spinner2).getItemAtPosition(i));
            assertEquals(standings[i], spinner(R.id.spinner3).getItemAtPosition(i));
        }
        ShadowToast.reset();
        // Position 0 brings the prompt toast without going through request(), since no loader is
        // expected.
        spinner(R.id.spinner1).setSelection(0);
        ShadowLooper.idleMainLooper();
        assertEquals("Seleziona un Campionato", ShadowToast.getTextOfLatestToast());

        // A row that lacks its figures: the loader goes and the earlier teams stay.
        server.stop(0);
        server = answering("[{\"id\": 1, \"squadra\": \"Aquilonia\"}]");
        // The pick still expects 4 entries in each team spinner after this answer.
        pick(7, 4);
    }

    @Test
    public void comparingTwoTeamsShowsTheExpectedResultAndSharesIt() throws Exception {
        // Before any comparison, the share button only shows a toast and starts no activity.
        activity.findViewById(R.id.button3).performClick();
        assertEquals("BetStatistic", ShadowToast.getTextOfLatestToast());

        pick(2, 4);
        compare(0, 1);
        assertEquals("3 - 0", text(R.id.textView1));
        assertEquals("Castelrosso", text(R.id.winner));
        assertEquals("1 2", fragmentText(R.id.resultfrag));
        assertEquals(50, ((ArcProgress) activity.findViewById(R.id.arc_progress)).getProgress());
        assertEquals("No GOAL", fragmentText(R.id.nogoalfrag));
        assertEquals(100, ((TextProgressBar) activity.findViewById(R.id.progressBarNoGoal)).getProgress());
        assertEquals("OVER 2.5", fragmentText(R.id.overfrag));
        assertEquals(20, ((TextProgressBar) activity.findViewById(R.id.progressBarOver)).getProgress());
        for (int frame : new int[] {R.id.resultfrag, R.id.nogoalfrag, R.id.overfrag}) {
            assertEquals(View.VISIBLE, ((ViewGroup) activity.findViewById(frame)).getChildAt(0).getVisibility());
        }

        // The share intent is wrapped in a chooser, and its text joins both teams around the
        // expected score, followed by the store link.
        activity.findViewById(R.id.button3).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Castelrosso 3 - 0 Borgoverde\nhttps://play.google.com/store/apps/details?id=com.jaldelix.betdroid",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void standingsAndChampionsLeagueGroups() throws Exception {
        pick(2, 4);
        activity.findViewById(R.id.button2).performClick();
        ListView standings = activity.findViewById(R.id.listclass);
        assertEquals(View.VISIBLE, ((View) standings.getParent()).getVisibility());
        assertEquals(4, standings.getAdapter().getCount());
        assertEquals("1", cell(standings, 0, "posizione"));
        assertEquals("Castelrosso", cell(standings, 0, "nome"));
        assertEquals("10", cell(standings, 0, "score"));
        assertEquals("Dorata", cell(standings, 3, "nome"));
        activity.onBackPressed();

        // Position 1 lists 32 teams; 40 rows are 8 headers plus 32 teams, so each group is one
        // header and four teams and Group H starts at row 7 × 5 = 35.
        pick(1, 32);
        // Opened twice to show the group list comes back after back is pressed.
        for (int time = 0; time < 2; time++) {
            activity.findViewById(R.id.button2).performClick();
            ListView groups = activity.findViewById(R.id.listA);
            assertEquals(View.VISIBLE, groups.getVisibility());
            assertEquals(40, groups.getAdapter().getCount());
            assertEquals("Group A", cell(groups, 0, "squadra"));
            assertEquals("Group H", cell(groups, 35, "squadra"));
            activity.onBackPressed();
        }
    }

    @Test
    public void liveScoresListEachMatchInPlay() throws Exception {
        activity.findViewById(R.id.live).performClick();
        request();
        // The fragment's root inside the frame is the ListView itself.
        ListView live = (ListView) ((ViewGroup) activity.findViewById(R.id.livefrag)).getChildAt(0);
        assertEquals(View.VISIBLE, live.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.scroll).getVisibility());
        assertEquals(2, live.getAdapter().getCount());
        assertEquals("Aquilonia", cell(live, 0, "team1"));
        assertEquals("2 - 1", cell(live, 0, "score"));
        assertEquals("Borgoverde", cell(live, 0, "team2"));
        assertEquals("67'", cell(live, 0, "time"));
        assertEquals("0 - 0", cell(live, 1, "score"));

        server.stop(0);
        // The empty folder gives the live request no data, which must end in the no-match toast.
        server = StubServer.start(80, empty.getRoot());
        activity.onBackPressed();
        activity.findViewById(R.id.live).performClick();
        request();
        assertEquals("no live match", ShadowToast.getTextOfLatestToast());

        server.stop(0);
        // A body that is not the expected data must end in the Error toast.
        server = answering("<html>busy</html>");
        activity.findViewById(R.id.live).performClick();
        request();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());

        // No server to reach: the failed request ends the same way, with no crash.
        server.stop(0);
        // Cleared so that the Error checked next comes from this request and not the previous one.
        ShadowToast.reset();
        activity.findViewById(R.id.live).performClick();
        request();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }
}
