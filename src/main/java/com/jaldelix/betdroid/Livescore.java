package com.jaldelix.betdroid;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment that lists the live matches, made like ClassificaFragment: one current instance that
 * other classes reach through getInstance(), and a view that stays gone until setScore fills it.
 */
public class Livescore extends Fragment {
    private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    private static ListView lv;
    private static View v;

    private static Livescore live;

    public static Livescore getInstance() {
        return live;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        live = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.activity_classifica, container, false);
        v.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        lv = (ListView) view.findViewById(R.id.listclass);
    }

    /**
     * Lists each live match: the lists of the model are parallel, one index a match.
     */
    public void setScore(ModelScore score) {
        list.clear();
        for (int i = 0; i < score.getTeam1().size(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("team1", score.getTeam1().get(i));
            map.put("score", score.getScore().get(i));
            map.put("team2", score.getTeam2().get(i));
            map.put("time", score.getTime().get(i));
            list.add(map);
        }
        lv.setAdapter(new SimpleAdapter(App.getInstance(), list, R.layout.row,
                new String[] { "team1", "score", "team2", "time" },
                new int[] { R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4 }));
        v.setVisibility(View.VISIBLE);
    }

    public static void setViewGone() {
        v.setVisibility(View.GONE);
    }
}
