/*
 * Shows one tournament stage in a list. The view is inflated hidden, and setRisultato later turns
 * a list of Squadre into rows and reveals the view with a bouncing slide-in. Sixteen, eight, four
 * or two teams give knockout rows of paired names taken from their elimination slots. More than
 * sixteen teams give group tables A to H, with a header row for each group. The root view and list
 * view live in static fields, so the latest inflated views serve every caller, and setRisultato
 * and setViewGone need onCreateView and onViewCreated to have run first.
 */
package com.jaldelix.betdroid;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class GironeFragment extends Fragment {

    /**
     * Assigned only in onCreate and never cleared, so it keeps pointing at the last created
     * fragment even after that fragment is destroyed.
     */
    private static GironeFragment instance;

    /**
     * Returns the last fragment whose onCreate ran, or null if none has run yet. It never creates
     * a fragment.
     */
    public static GironeFragment getInstance() {
        return instance;
    }

    /**
     * Static and shared by all instances: each onViewCreated overwrites it, and setRisultato fills
     * whichever list the latest view holds. It is null until the first onViewCreated.
     */
    private static ListView listView;

    /**
     * Assigned in onCreateView. setRisultato and setViewGone both dereference it, so calling
     * either before any view is inflated throws a NullPointerException.
     */
    private static View rootView;

    /**
     * Each map is one row, from column key to display text. The same list object backs every
     * adapter this fragment creates, so the adapter already set on the list view sees its data
     * change when setRisultato clears and refills it.
     */
    private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishing the instance here makes it reachable through getInstance before its view
        // exists. Callers must still wait for onViewCreated before calling setRisultato.
        instance = this;
    }

    /**
     * Only delegates. The rows are not saved, so a recreated fragment shows a hidden view with no
     * rows until setRisultato runs again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Only delegates; nothing in this class waits for the activity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.girone, container, false);
        // Kept hidden until setRisultato has built rows, so an empty list is not shown before
        // results arrive.
        rootView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Looked up on every view creation, so the static field follows this newest view even if
        // another fragment set it earlier.
        listView = (ListView) view.findViewById(R.id.listA);
    }

    /**
     * Rebuilds the rows from squadre, picks a layout by team count and reveals the view with the
     * animation. Exactly 16, 8, 4 or 2 teams select the pair layout row2, and any size above 16
     * selects the group layout row. Every other size, such as 0, 3 or 12, sets no new adapter but
     * still shows the view. A null squadre throws at size().
     */
    public void setRisultato(ArrayList<Squadre> squadre) {
        SimpleAdapter mSchedule;
        // Cleared first so repeated calls don't append to the previous result; this also empties
        // the data behind the adapter set by the previous call.
        list.clear();
        // Knockout rounds: each row pairs the team in an odd bracket slot with the one in the next slot
        if (squadre.size() == 16) {
            // Each map becomes one row: "one" holds the team in the odd slot and "two" the team in
            // the following even slot. The whole list is scanned for each pair, so if two teams
            // share a slot the later one in squadre wins. A slot that no team holds leaves its key
            // out of the map. With 16 teams this gives 8 rows: (1,2), (3,4) and so on up to
            // (15,16).
            HashMap<String, String> item = new HashMap<String, String>();
            for (Squadre squadra : squadre) {
                if (squadra.getEliminazione() == 1) {
                    item.put("one", squadra.getName());
                } else if (squadra.getEliminazione() == 2) {
                    item.put("two", squadra.getName());
                }
            }
            list.add(item);
            item = new HashMap<String, String>();
            for (Squadre squadra : squadre) {
                if (squadra.getEliminazione() == 3) {
                    item.put("one", squadra.getName());
                } else if (squadra.getEliminazione() == 4) {
                    item.put("two", squadra.getName());
                }
            }
            list.add(item);
            item = new HashMap<String, String>();
            for (Squadre squadra : squadre) {
                if (squadra.getEliminazione() == 5) {
                    item.put("one", squadra.getName());
                } else if (squadra.getEliminazione() == 6) {
                    item.put("two", squadra.getName());
                }
            }
            list.add(item);
            item = new HashMap<String, String>();
            for (Squadre squadra : squadre) {
                if (squadra.getEliminazione() == 7) {
                    item.put("one", squadra.getName());
                } else if (squadra.getEliminazione() == 8) {
                    item.put("two", squadra.getName());
                }
            }
            list.add(item);
            item = new HashMap<String, String>();
            for (Squadre squadra : squadre) {
                if (squadra.getEliminazione() == 9) {
                    item.put("one", squadra.getName());
                } else if (squadra.getEliminazione() == 10) {
                    item.put("two", squadra.getName());
                }
            }
            list.add(item);
            item = new HashMap<String, String>();
            for (Squadre squadra : squadre) {
                if (squadra.getEliminazione() == 11) {
                    item.put("one", squadra.getName());
                } else if (squadra.getEliminazione() == 12) {
                    item.put("two", squadra.getName());
                }
            }
            list.add(item);
            item = new HashMap<String, String>();
            for (Squadre squadra : squadre) {
                if (squadra.getEliminazione() == 13) {
                    item.put("one", squadra.getName());
                } else if (squadra.getEliminazione() == 14) {
                    item.put("two", squadra.getName());
                }
            }
            list.add(item);
            item = new HashMap<String, String>();
            for (Squadre squadra : squadre) {
                if (squadra.getEliminazione() == 15) {
                    item.put("one", squadra.getName());
                } else if (squadra.getEliminazione() == 16) {
                    item.put("two", squadra.getName());
                }
            }
            list.add(item);
            // The from keys and to ids pair by position, so "one" binds to R.id.first and "two" to
            // R.id.second.
            mSchedule = new SimpleAdapter(
                    App.getInstance(), list, R.layout.row2,
                    new String[]{"one", "two"},
                    new int[]{R.id.first, R.id.second});
            listView.setAdapter(mSchedule);
        } else if (squadre.size() == 8) {
            HashMap<String, String> item = new HashMap<String, String>();
            for (Squadre squadra : squadre) {
                if (squadra.getEliminazione() == 1) {
                    item.put("one", squadra.getName());
                } else if (squadra.getEliminazione() == 2) {
                    item.put("two", squadra.getName());
                }
            }
            list.add(item);
            item = new HashMap<String, String>();
            for (Squadre squadra : squadre) {
                if (squadra.getEliminazione() == 3) {
                    item.put("one", squadra.getName());
                } else if (squadra.getEliminazione() == 4) {
                    item.put("two", squadra.getName());
                }
            }
            list.add(item);
            item = new HashMap<String, String>();
            for (Squadre squadra : squadre) {
                if (squadra.getEliminazione() == 5) {
                    item.put("one", squadra.getName());
                } else if (squadra.getEliminazione() == 6) {
                    item.put("two", squadra.getName());
                }
            }
            list.add(item);
            item = new HashMap<String, String>();
            for (Squadre squadra : squadre) {
                if (squadra.getEliminazione() == 7) {
                    item.put("one", squadra.getName());
                } else if (squadra.getEliminazione() == 8) {
                    item.put("two", squadra.getName());
                }
            }
            list.add(item);
            mSchedule = new SimpleAdapter(
                    App.getInstance(), list, R.layout.row2,
                    new String[]{"one", "two"},
                    new int[]{R.id.first, R.id.second});

            listView.setAdapter(mSchedule);
        } else if (squadre.size() == 4) {
            HashMap<String, String> item = new HashMap<String, String>();
            for (Squadre squadra : squadre) {
                if (squadra.getEliminazione() == 1) {
                    item.put("one", squadra.getName());
                } else if (squadra.getEliminazione() == 2) {
                    item.put("two", squadra.getName());
                }
            }
            list.add(item);
            item = new HashMap<String, String>();
            for (Squadre squadra : squadre) {
                if (squadra.getEliminazione() == 3) {
                    item.put("one", squadra.getName());
                } else if (squadra.getEliminazione() == 4) {
                    item.put("two", squadra.getName());
                }
            }
            list.add(item);
            mSchedule = new SimpleAdapter(
                    App.getInstance(), list, R.layout.row2,
                    new String[]{"one", "two"},
                    new int[]{R.id.first, R.id.second});

            listView.setAdapter(mSchedule);
        } else if (squadre.size() == 2) {
            HashMap<String, String> item = new HashMap<String, String>();
            for (Squadre squadra : squadre) {
                if (squadra.getEliminazione() == 1) {
                    item.put("one", squadra.getName());
                } else if (squadra.getEliminazione() == 2) {
                    item.put("two", squadra.getName());
                }
            }
            list.add(item);
            mSchedule = new SimpleAdapter(
                    App.getInstance(), list, R.layout.row2,
                    new String[]{"one", "two"},
                    new int[]{R.id.first, R.id.second});

            listView.setAdapter(mSchedule);
        } else if (squadre.size() > 16) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("squadra", "Group A");
            map.put("vinte", "Vinte");
            map.put("perse", "Perse");
            map.put("nulle", "Nulle");
            map.put("F/S", "F/S");
            map.put("punti", "Punti");
            list.add(map);
            for (Squadre squadra : squadre) {
                // Sits before the group check, so it prints every team's name once, not just those
                // in group A.
                System.out.println(squadra.getName());
                // equalsIgnoreCase lets both "a" and "A" land in group A.
                if (squadra.getGirone().equalsIgnoreCase("A")) {
                    map = new HashMap<String, String>();
                    map.put("squadra", squadra.getName());
                    // Each count is the sum of the two getters, e.g. getVinte 3 and getOutvinte 2
                    // give "5". The sum is cast to int before formatting, so the text has no
                    // decimal part.
                    map.put("vinte",
                            Integer.toString((int) (squadra.getVinte() + squadra.getOutvinte())));
                    map.put("perse",
                            Integer.toString((int) (squadra.getPerse() + squadra.getOutperse())));
                    map.put("nulle",
                            Integer.toString((int) (squadra.getNulle() + squadra.getOutnulle())));
                    // The F/S column joins the getRetiFatte plus getOutretiFatte sum and the
                    // getRetiSubite plus getOutretiSubite sum with a slash, e.g. 4+1 and 2+0 give
                    // "5/2".
                    map.put("F/S",
                            Integer.toString((int) (squadra.getRetiFatte() + squadra
                                    .getOutretiFatte()))
                                    + "/"
                                    + Integer.toString((int) (squadra.getRetiSubite() + squadra
                                    .getOutretiSubite())));
                    // Points come from getScore alone; no out counterpart is added, unlike the
                    // other columns.
                    map.put("punti", Integer.toString((int) squadra.getScore()));
                    list.add(map);
                }
            }
            // Group B header. Groups B to H repeat the group A block with only the letter changed,
            // so a change to one group's columns must be made in all eight.
            map = new HashMap<String, String>();
            map.put("squadra", "Group B");
            map.put("vinte", "Vinte");
            map.put("perse", "Perse");
            map.put("nulle", "Nulle");
            map.put("F/S", "F/S");
            map.put("punti", "Punti");
            list.add(map);
            for (Squadre squadra : squadre) {
                if (squadra.getGirone().equalsIgnoreCase("B")) {
                    map = new HashMap<String, String>();
                    map.put("squadra", squadra.getName());
                    map.put("vinte",
                            Integer.toString((int) (squadra.getVinte() + squadra.getOutvinte())));
                    map.put("perse",
                            Integer.toString((int) (squadra.getPerse() + squadra.getOutperse())));
                    map.put("nulle",
                            Integer.toString((int) (squadra.getNulle() + squadra.getOutnulle())));
                    map.put("F/S",
                            Integer.toString((int) (squadra.getRetiFatte() + squadra
                                    .getOutretiFatte()))
                                    + "/"
                                    + Integer.toString((int) (squadra.getRetiSubite() + squadra
                                    .getOutretiSubite())));
                    map.put("punti", Integer.toString((int) squadra.getScore()));
                    list.add(map);
                }
            }
            map = new HashMap<String, String>();
            map.put("squadra", "Group C");
            map.put("vinte", "Vinte");
            map.put("perse", "Perse");
            map.put("nulle", "Nulle");
            map.put("F/S", "F/S");
            map.put("punti", "Punti");
            list.add(map);
            for (Squadre squadra : squadre) {
                if (squadra.getGirone().equalsIgnoreCase("C")) {
                    map = new HashMap<String, String>();
                    map.put("squadra", squadra.getName());
                    map.put("vinte",
                            Integer.toString((int) (squadra.getVinte() + squadra.getOutvinte())));
                    map.put("perse",
                            Integer.toString((int) (squadra.getPerse() + squadra.getOutperse())));
                    map.put("nulle",
                            Integer.toString((int) (squadra.getNulle() + squadra.getOutnulle())));
                    map.put("F/S",
                            Integer.toString((int) (squadra.getRetiFatte() + squadra
                                    .getOutretiFatte()))
                                    + "/"
                                    + Integer.toString((int) (squadra.getRetiSubite() + squadra
                                    .getOutretiSubite())));
                    map.put("punti", Integer.toString((int) squadra.getScore()));
                    list.add(map);
                }
            }
            map = new HashMap<String, String>();
            map.put("squadra", "Group D");
            map.put("vinte", "Vinte");
            map.put("perse", "Perse");
            map.put("nulle", "Nulle");
            map.put("F/S", "F/S");
            map.put("punti", "Punti");
            list.add(map);
            for (Squadre squadra : squadre) {
                if (squadra.getGirone().equalsIgnoreCase("D")) {
                    map = new HashMap<String, String>();
                    map.put("squadra", squadra.getName());
                    map.put("vinte",
                            Integer.toString((int) (squadra.getVinte() + squadra.getOutvinte())));
                    map.put("perse",
                            Integer.toString((int) (squadra.getPerse() + squadra.getOutperse())));
                    map.put("nulle",
                            Integer.toString((int) (squadra.getNulle() + squadra.getOutnulle())));
                    map.put("F/S",
                            Integer.toString((int) (squadra.getRetiFatte() + squadra
                                    .getOutretiFatte()))
                                    + "/"
                                    + Integer.toString((int) (squadra.getRetiSubite() + squadra
                                    .getOutretiSubite())));
                    map.put("punti", Integer.toString((int) squadra.getScore()));
                    list.add(map);
                }
            }
            map = new HashMap<String, String>();
            map.put("squadra", "Group E");
            map.put("vinte", "Vinte");
            map.put("perse", "Perse");
            map.put("nulle", "Nulle");
            map.put("F/S", "F/S");
            map.put("punti", "Punti");
            list.add(map);
            for (Squadre squadra : squadre) {
                if (squadra.getGirone().equalsIgnoreCase("E")) {
                    map = new HashMap<String, String>();
                    map.put("squadra", squadra.getName());
                    map.put("vinte",
                            Integer.toString((int) (squadra.getVinte() + squadra.getOutvinte())));
                    map.put("perse",
                            Integer.toString((int) (squadra.getPerse() + squadra.getOutperse())));
                    map.put("nulle",
                            Integer.toString((int) (squadra.getNulle() + squadra.getOutnulle())));
                    map.put("F/S",
                            Integer.toString((int) (squadra.getRetiFatte() + squadra
                                    .getOutretiFatte()))
                                    + "/"
                                    + Integer.toString((int) (squadra.getRetiSubite() + squadra
                                    .getOutretiSubite())));
                    map.put("punti", Integer.toString((int) squadra.getScore()));
                    list.add(map);
                }
            }
            map = new HashMap<String, String>();
            map.put("squadra", "Group F");
            map.put("vinte", "Vinte");
            map.put("perse", "Perse");
            map.put("nulle", "Nulle");
            map.put("F/S", "F/S");
            map.put("punti", "Punti");
            list.add(map);
            for (Squadre squadra : squadre) {
                if (squadra.getGirone().equalsIgnoreCase("F")) {
                    map = new HashMap<String, String>();
                    map.put("squadra", squadra.getName());
                    map.put("vinte",
                            Integer.toString((int) (squadra.getVinte() + squadra.getOutvinte())));
                    map.put("perse",
                            Integer.toString((int) (squadra.getPerse() + squadra.getOutperse())));
                    map.put("nulle",
                            Integer.toString((int) (squadra.getNulle() + squadra.getOutnulle())));
                    map.put("F/S",
                            Integer.toString((int) (squadra.getRetiFatte() + squadra
                                    .getOutretiFatte()))
                                    + "/"
                                    + Integer.toString((int) (squadra.getRetiSubite() + squadra
                                    .getOutretiSubite())));
                    map.put("punti", Integer.toString((int) squadra.getScore()));
                    list.add(map);
                }
            }
            map = new HashMap<String, String>();
            map.put("squadra", "Group G");
            map.put("vinte", "Vinte");
            map.put("perse", "Perse");
            map.put("nulle", "Nulle");
            map.put("F/S", "F/S");
            map.put("punti", "Punti");
            list.add(map);
            for (Squadre squadra : squadre) {
                if (squadra.getGirone().equalsIgnoreCase("G")) {
                    map = new HashMap<String, String>();
                    map.put("squadra", squadra.getName());
                    map.put("vinte",
                            Integer.toString((int) (squadra.getVinte() + squadra.getOutvinte())));
                    map.put("perse",
                            Integer.toString((int) (squadra.getPerse() + squadra.getOutperse())));
                    map.put("nulle",
                            Integer.toString((int) (squadra.getNulle() + squadra.getOutnulle())));
                    map.put("F/S",
                            Integer.toString((int) (squadra.getRetiFatte() + squadra
                                    .getOutretiFatte()))
                                    + "/"
                                    + Integer.toString((int) (squadra.getRetiSubite() + squadra
                                    .getOutretiSubite())));
                    map.put("punti", Integer.toString((int) squadra.getScore()));
                    list.add(map);
                }
            }
            map = new HashMap<String, String>();
            map.put("squadra", "Group H");
            map.put("vinte", "Vinte");
            map.put("perse", "Perse");
            map.put("nulle", "Nulle");
            map.put("F/S", "F/S");
            map.put("punti", "Punti");
            list.add(map);
            for (Squadre squadra : squadre) {
                if (squadra.getGirone().equalsIgnoreCase("H")) {
                    map = new HashMap<String, String>();
                    map.put("squadra", squadra.getName());
                    map.put("vinte",
                            Integer.toString((int) (squadra.getVinte() + squadra.getOutvinte())));
                    map.put("perse",
                            Integer.toString((int) (squadra.getPerse() + squadra.getOutperse())));
                    map.put("nulle",
                            Integer.toString((int) (squadra.getNulle() + squadra.getOutnulle())));
                    map.put("F/S",
                            Integer.toString((int) (squadra.getRetiFatte() + squadra
                                    .getOutretiFatte()))
                                    + "/"
                                    + Integer.toString((int) (squadra.getRetiSubite() + squadra
                                    .getOutretiSubite())));
                    map.put("punti", Integer.toString((int) squadra.getScore()));
                    list.add(map);
                }
            }
            // The six keys bind in order to textView1 through textView6, so header rows and team
            // rows fill the same columns.
            mSchedule = new SimpleAdapter(
                    App.getInstance(), list, R.layout.row,
                    new String[]{"squadra", "vinte", "perse", "nulle",
                            "F/S", "punti"},
                    new int[]{R.id.textView1, R.id.textView2, R.id.textView3,
                            R.id.textView4, R.id.textView5, R.id.textView6});
            listView.setAdapter(mSchedule);
        }
        // Reached after every branch, including sizes that set no adapter. The animation is loaded
        // anew on each call, and the bounce interpolator replaces whatever interpolator the
        // resource defines.
        Animation slideIn = AnimationUtils.loadAnimation(App.getInstance(),
                R.anim.slide_in);
        slideIn.setInterpolator(new BounceInterpolator());
        // Made visible before the animation starts, because a GONE view is neither laid out nor
        // drawn and the slide-in would not be seen.
        rootView.setVisibility(View.VISIBLE);
        rootView.startAnimation(slideIn);
    }

    /**
     * Static and acting on the shared rootView, so it hides the most recently inflated view
     * whichever fragment calls it. It throws if no view has been inflated yet.
     */
    public static void setViewGone() {
        rootView.setVisibility(View.GONE);
    }
}
