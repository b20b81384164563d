/*
 * Checks the figures that Statistiche returns for given goal averages, and how the comparison,
 * knockout and group screens arrange Squadre built here by hand. Each screen test builds a fresh
 * MainActivity and reaches its fragment through the static getInstance, so the latest activity's
 * fragment is the one used.
 */
package com.jaldelix.betdroid;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The rules that the comparison and the standings rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Statistiche st = new Statistiche();

    /**
     * Fixed input pairs with the exact strings expected, including ties and near-boundary values
     * such as 1.5 against 1.75 for over/under.
     */
    @Test
    public void outcomesAtTheirEdges() {
        assertEquals("X", st.risultato(1.5, 1.5));
        assertEquals("1 2", st.risultato(2, 1));
        assertEquals("1X", st.risultato(4, 1));
        assertEquals("X2", st.risultato(1, 2.5));
        assertEquals("1", st.risultato(4.5, 1));
        assertEquals("2", st.risultato(0, 4));

        assertEquals("GOAL", st.goalNoGoal(1, 1));
        assertEquals("No GOAL", st.goalNoGoal(0.9, 3));

        assertEquals("UNDER 2.5", st.overUnder(1, 1.5));
        assertEquals("OVER 2.5", st.overUnder(1, 1.75));
        assertEquals("OVER 2.5", st.overUnder(0.5, 2.75));
        assertEquals("UNDER 2.5", st.overUnder(0.5, 2.5));

        assertEquals("2 - 4", st.resultEnd(2.5, 3.5, 0, 0));
    }

    /**
     * Expected integer percentages for the progress bars, including the 0 and 100 ends.
     */
    @Test
    public void progressFiguresAtTheirEdges() {
        assertEquals(50, st.getProgressOver(1.25, 1.25));
        assertEquals(20, st.getProgressOver(1.5, 1.5));
        assertEquals(50, st.getProgressOver(0.75, 0.5));
        assertEquals(100, st.getProgressOver(2.5, 2.5));

        assertEquals(0, st.getProgressNoGoal(1, 1));
        assertEquals(50, st.getProgressNoGoal(0.5, 1.5));
        assertEquals(100, st.getProgressNoGoal(3, 0));
    }

    /**
     * Each array holds played, won, drawn, lost, goals for, goals against and points, in that
     * order, for home and away respectively.
     */
    private static Squadre team(String name, int[] home, int[] away) {
        Squadre sq = new Squadre();
        sq.setName(name);
        sq.setPartiteGiocate(home[0]);
        sq.setVinte(home[1]);
        sq.setNulle(home[2]);
        sq.setPerse(home[3]);
        sq.setRetiFatte(home[4]);
        sq.setRetiSubite(home[5]);
        sq.setPunti(home[6]);
        sq.setOutpartiteGiocate(away[0]);
        sq.setOutvinte(away[1]);
        sq.setOutnulle(away[2]);
        sq.setOutperse(away[3]);
        sq.setOutretiFatte(away[4]);
        sq.setOutretiSubite(away[5]);
        sq.setOutpunti(away[6]);
        return sq;
    }

    /** Compares the first two teams of the table on the comparison screen, as a user would. */
    private static String[] compare(ArrayList<Squadre> teams, String table) {
        // A new activity per call, so MainFragment.getInstance() is the fragment of this activity
        // and selections from an earlier call do not remain.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment.getInstance().setSpinner(teams, table);
        ((Spinner) activity.findViewById(R.id.spinner2)).setSelection(0);
        ((Spinner) activity.findViewById(R.id.spinner3)).setSelection(1);
        // Lets the spinners' selection callbacks run before the button is pressed.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.button1).performClick();
        return new String[] {((TextView) activity.findViewById(R.id.textView1)).getText().toString(),
                ((TextView) activity.findViewById(R.id.winner)).getText().toString()};
    }

    @Test
    public void championsLeagueAddsHomeAndAwayWhereOtherTablesRateHomeAgainstAway() {
        // Conceded in total: Alfa 1 + 3 = 4, Beta 0 + 2 = 2.
        ArrayList<Squadre> teams = new ArrayList<>(Arrays.asList(
                team("Alfa", new int[] {2, 2, 0, 0, 6, 1, 6}, new int[] {2, 0, 1, 1, 1, 3, 1}),
                team("Beta", new int[] {2, 1, 1, 0, 2, 0, 4}, new int[] {2, 1, 0, 1, 4, 2, 3})));
        // Alfa scores 7 in 4 games, Beta 6 in 4; Beta concedes fewest.
        assertEquals(Arrays.asList("2 - 2", "Beta"), Arrays.asList(compare(teams, "CHAMPIONS LEAGUE")));
        // Alfa at home scores 6 in 2, Beta away 4 in 2.
        assertEquals(Arrays.asList("3 - 2", "Beta"), Arrays.asList(compare(teams, "SERIE A")));

        // A team that has conceded nothing stays the one that concedes fewest.
        teams.add(0, team("Gamma", new int[] {1, 1, 0, 0, 1, 0, 3}, new int[] {1, 0, 1, 0, 0, 0, 1}));
        // Gamma goes first in the list, so positions 0 and 1 compare Gamma with Alfa.
        for (String table : new String[] {"CHAMPIONS LEAGUE", "SERIE A"}) {
            assertEquals("Gamma", compare(teams, table)[1]);
        }
    }

    private static ListView groups(List<Squadre> teams) {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Copied into an ArrayList because the callers pass subList views and fixed lists.
        GironeFragment.getInstance().setRisultato(new ArrayList<>(teams));
        return GironeFragment.getInstance().getView().findViewById(R.id.listA);
    }

    private static Object cell(ListView list, int row, String key) {
        return ((Map<?, ?>) list.getAdapter().getItem(row)).get(key);
    }

    @Test
    public void knockoutRoundsPairTeamsByTheirSlot() {
        List<Squadre> teams = new ArrayList<>();
        for (int slot = 1; slot <= 16; slot++) {
            Squadre sq = new Squadre();
            sq.setName("T" + slot);
            // The elimination slot, not the list order, is what the pairing follows.
            sq.setEliminazione(slot);
            teams.add(sq);
        }
        // The list now runs T16 down to T1, so rows pairing T1 with T2 first show that the screen
        // orders the teams by slot itself.
        Collections.reverse(teams);
        ListView sixteen = groups(teams);
        assertEquals(8, sixteen.getAdapter().getCount());
        assertEquals("T1", cell(sixteen, 0, "one"));
        assertEquals("T2", cell(sixteen, 0, "two"));
        assertEquals("T15", cell(sixteen, 7, "one"));
        assertEquals("T16", cell(sixteen, 7, "two"));

        for (int size : new int[] {8, 4, 2}) {
            // The last size teams of the reversed list, for example size 8 gives T8..T1, giving 4
            // rows whose last pairs T7 with T8.
            ListView round = groups(teams.subList(16 - size, 16));
            assertEquals(size / 2, round.getAdapter().getCount());
            assertEquals("T" + (size - 1), cell(round, size / 2 - 1, "one"));
        }
    }

    @Test
    public void groupTablesAddHomeAndAwayFiguresUnderTheirGroup() {
        List<Squadre> teams = new ArrayList<>();
        for (int i = 0; i < 17; i++) {
            Squadre sq = team("G" + i, new int[] {3, 2, 1, 0, 5, 3, 7}, new int[] {3, 1, 0, 2, 2, 1, 3});
            // Group letter is i % 8, so group a holds G0, G8 and G16; 8 header rows plus 17 team
            // rows make 25.
            sq.setGirone(String.valueOf((char) ('a' + i % 8)));
            sq.setScore(9);
            teams.add(sq);
        }
        ListView table = groups(teams);
        assertEquals(8 + 17, table.getAdapter().getCount());
        assertEquals("Group A", cell(table, 0, "squadra"));
        assertEquals("G0", cell(table, 1, "squadra"));
        assertEquals("G8", cell(table, 2, "squadra"));
        assertEquals("G16", cell(table, 3, "squadra"));
        assertEquals("Group B", cell(table, 4, "squadra"));
        // Home plus away: won 2 + 1 = 3, lost 0 + 2 = 2, drawn 1 + 0 = 1, goals 5 + 2 = 7 for and
        // 3 + 1 = 4 against.
        assertEquals("3", cell(table, 1, "vinte"));
        assertEquals("2", cell(table, 1, "perse"));
        assertEquals("1", cell(table, 1, "nulle"));
        assertEquals("7/4", cell(table, 1, "F/S"));
        // Points show the value set with setScore (9), not home plus away points (7 + 3 = 10).
        assertEquals("9", cell(table, 1, "punti"));
    }
}
