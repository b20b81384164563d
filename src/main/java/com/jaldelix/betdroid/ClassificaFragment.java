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

/**
 * 
 * Fragment per la visualizzazione delle varie classifiche
 * viene usato un Fragment statico per avere una sola istanza corrente della
 * classe cosi da poter richiamare da qualsiasi altra classe i metodi
 * 
 */
public class ClassificaFragment extends Fragment {
    private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    private static ListView lv;
    private static View v;

    private static ClassificaFragment result;

    /**
     * @return the result
     */
    public static ClassificaFragment getInstance() {
        // Returns the instance stored by the last onCreate; it never constructs one, so it is null
        // until a fragment has been created.
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the current instance reachable from other classes; a later creation replaces it.
        result = this;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.activity_classifica, container, false);
        // default è a gone; viene reso visibile dal metodo setRisultato
        v.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        lv = (ListView) view.findViewById(R.id.listclass);

    }

    /**
     * Recupera l'arrayList degli oggetti di tipo Squadre e lo passa a un
     * SimpleAdapter per la visualizzazione nella list view
     * 
     * @param c
     *            arraylist di Squadre
     */
    public void setRisultato(ArrayList<Squadre> c) {
        // pulisce l'arraylist
        list.clear();
        // Positions are 1-based and follow the order of c; an empty c still makes the empty view
        // visible.
        int pos = 1;
        for (Squadre sq : c) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("posizione", Integer.toString(pos));
            map.put("nome", sq.getName());
            map.put("score", Integer.toString((int) sq.getScore()));
            list.add(map);
            pos++;
        }
        SimpleAdapter adapter = new SimpleAdapter(App.getInstance(), list,
                R.layout.row3, new String[] { "posizione", "nome", "score" },
                new int[] { R.id.textView1, R.id.textView2, R.id.textView3 });

        // lv and v are static and are set only once the view exists; calling this or setViewGone
        // earlier throws NullPointerException.
        lv.setAdapter(adapter);

        // animazione della comparsa del fragment sulla schermata
        Animation anim = AnimationUtils.loadAnimation(App.getInstance(),
                R.anim.slide_in);
        anim.setInterpolator(new BounceInterpolator());
        // The view starts GONE from onCreateView, so it must become visible before the animation
        // can be seen.
        v.setVisibility(View.VISIBLE);
        v.startAnimation(anim);
    }

    /**
     * rende il fragment non visibile
     */
    public static void setViewGone() {
        v.setVisibility(View.GONE);
    }
}
