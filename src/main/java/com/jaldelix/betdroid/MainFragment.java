/*
 * Lets the user pick two teams from a standings list and turns their records into a match
 * prediction. setSpinner has to run first: it stores the standings and the competition name and
 * fills both spinners, whose listeners keep team1 and team2 current. The calculate button runs
 * calculate, which scans the standings and shows the predicted outcome and the team with the
 * fewest goals conceded. It then pushes the derived figures to ResultFragment, NoGoalFragment and
 * OverFragment through their static getInstance() references. Static fields here are overwritten
 * by each new instance and view, so they always refer to the most recently created ones.
 */
package com.jaldelix.betdroid;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainFragment extends Fragment implements Animation.AnimationListener {

    /**
     * Set in onCreate and returned by getInstance(); it stays null until the first onCreate has
     * run.
     */
    private static MainFragment main=null;



    private ArrayList<String> team = new ArrayList<>();
    /**
     * These static view references are rebound on every onViewCreated, so they point at the latest
     * inflated layout. Before that they are null.
     */
    private static Spinner sp1;
    private static Spinner sp2;
    private String team1;
    private String team2;
    private static TextView cabala;
    private static TextView winner;
    private LinearLayout wl;
    /**
     * Competition name passed to setSpinner. A value equal to "CHAMPIONS LEAGUE", ignoring case,
     * makes calculate use combined home-and-away records and sends the trend button to
     * GironeFragment.
     */
    private String mtable;
    /**
     * Name of the team with the fewest goals conceded, found by the last calculate. It keeps its
     * value between calls.
     */
    private String scudetto;
    private ArrayList<Squadre> classifica;
    private Animation anim;
    private Animation flipAnim;
    private Animation flipAnim2;
    private ImageView flip;
    /**
     * Stays false until calculate has finished once. Until then the share button only shows a
     * toast.
     */
    private boolean bShare=false;







    public static MainFragment getInstance(){
        return main;
    }
    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
       main=this;


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View v= inflater.inflate(R.layout.main,container,false);

        return v;
    }
    @Override
    public void onViewCreated(View v,Bundle savedInstanceState) {





        flip=(ImageView)v.findViewById(R.id.flip);



        sp1 = (Spinner) v.findViewById(R.id.spinner2);
        sp2 = (Spinner) v.findViewById(R.id.spinner3);
        cabala = (TextView) v.findViewById(R.id.textView1);
        winner = (TextView)v.findViewById(R.id.winner);
        wl = (LinearLayout) v.findViewById(R.id.winnerl);

        // The listener makes the ad view visible once an ad has loaded. Nothing in this class
        // hides it again.
        final AdView adView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });


        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the display name, which calculate compares with each Squadre name ignoring
                // case. It stays null until the spinner first reports a selection.
                team1 = (String) sp1.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }


        });

        sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                team2 = (String) sp2.getItemAtPosition(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        Button share=(Button)v.findViewById(R.id.button3);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bShare) {
                    // The shared text puts the current prediction from cabala between the two
                    // chosen team names, followed by a store link.
                    String message = team1 + " " + cabala.getText() + " " + team2;
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, message != null ? message + "\nhttps://play.google.com/store/apps/details?id=com.jaldelix.betdroid" : "Scarica BetDroid" + "\nhttps://play.google.com/store/apps/details?id=com.jaldelix.betdroid");
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to)));
                }else{
                    Toast toast = Toast.makeText(App.getInstance(),"BetStatistic",Toast.LENGTH_LONG);
                    toast.show();
                }

            }
        });

        Button trend = (Button) v.findViewById(R.id.button2);
        trend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the activity's scroll container. Standings are handed to a table fragment
                // only when setSpinner has supplied a non-empty competition name.
                MainActivity.scroll.setVisibility(View.GONE);
                if(mtable != null && !mtable.isEmpty()) {
                    if (!mtable.equalsIgnoreCase("CHAMPIONS LEAGUE")) {

                        ClassificaFragment.getInstance().setRisultato(classifica);
                    } else {
                        GironeFragment.getInstance().setRisultato(classifica);
                    }
                }
            }
        });

        Button btn = (Button) v.findViewById(R.id.button1);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The scroll is queued with a 100 ms delay, and calculate runs synchronously right
                // after it. The jump to the bottom therefore happens once calculate has made the
                // result views visible.
                MainActivity.scroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.scroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                },100);
                calculate();

            }
        });

    }

    //Metodo che setta lo spinner
    public void setSpinner(ArrayList<Squadre>mclassifica,String table){
        // Both values are stored before the empty check. Null or empty input therefore still
        // replaces the standings, which makes calculate return early, while the spinners keep
        // their old names.
        classifica = mclassifica;
        mtable = table;
        if(mclassifica==null || mclassifica.isEmpty())return;
        team.clear();
        for(Squadre sq : mclassifica){
            team.add(sq.getName());
        }
        // One adapter serves both spinners. It is backed by the team list, which is cleared and
        // refilled in place on each call.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(App.getInstance(),R.layout.spinner_item,team);
        sp1.setAdapter(adapter1);
        sp2.setAdapter(adapter1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

    }

    //Metodo che calcola il risultato in base ai dati dei 2 team
    private void calculate() {

        // Cleared first, so an early return leaves the winner label blank.
        winner.setText("");

        if (classifica == null || classifica.isEmpty()) return;

        // These stay at zero for any team whose name is not found in the list, including when no
        // spinner selection has arrived yet.
        int score1 = 0;
        int score2 = 0;

        double vin = 0;
        double sq1 = 0;
        double sq2 = 0;
        double retiFatte1 = 0;
        double retiSubite = 0;
        double retiFatte2 = 0;
        double pg1 = 0;
        double pg2 = 0;
        double rg1 = 0;
        double rg2 = 0;
        double rs1 = 0;
        double rs2 = 0;
        // minimo di reti subite, usato per scegliere lo scudetto (-1: non ancora impostato)
        double minGoals = -1;



        if ("CHAMPIONS LEAGUE".equalsIgnoreCase(mtable)) {

            for (Squadre sq : classifica) {

                if (sq.getName().equalsIgnoreCase(team1)) {

                    // Worked example. 5 home wins, 2 draws and 1 loss give 5 + 1 - 0.75 = 5.25.
                    // Then 3 away wins, 1 draw and 2 losses add 3 + 0.5 - 1.5 = 2.0, so sq1 =
                    // 7.25.
                    vin = sq.getVinte() + (sq.getNulle() * 0.5);

                    sq1 = vin - (sq.getPerse() * 0.75) + (sq.getOutvinte() + (sq.getOutnulle() * 0.5) - (sq.getOutperse() * 0.75));


                    retiFatte1 = sq.getRetiFatte() + sq.getOutretiFatte();
                    // retiSubite is reused for both teams. Each ratio is taken right after retiSubite
                    // is set, so that order must be kept.
                    retiSubite = sq.getRetiSubite() + sq.getOutretiSubite();

                    pg1 = sq.getPartiteGiocate() + sq.getOutpartiteGiocate();
                    score1 = (int) (sq.getPunti() + sq.getOutpunti());

                    // rs1 is goals scored per game and rg1 is goals conceded per game. For
                    // example, 18 scored and 9 conceded over 12 games give 1.5 and 0.75. With zero
                    // games played, the double division yields NaN or Infinity instead of
                    // throwing.
                    rs1 = retiFatte1/pg1;
                    rg1 = retiSubite/pg1;

                }
                // This is a separate if, not else-if. If both spinners name the same team, both
                // blocks fill their values from that one entry.
                if (sq.getName().equalsIgnoreCase(team2)) {

                    vin = sq.getVinte() + (sq.getNulle() * 0.5);
                    sq2 = vin - (sq.getPerse() * 0.75) + (sq.getOutvinte() + (sq.getOutnulle() * 0.5) - (sq.getOutperse() * 0.75));

                    retiFatte2 = sq.getRetiFatte() + sq.getOutretiFatte();
                    retiSubite = sq.getRetiSubite() + sq.getOutretiSubite();

                    pg2 = sq.getPartiteGiocate() + sq.getOutpartiteGiocate();
                    score2 = (int) (sq.getPunti() + sq.getOutpunti());

                    rs2 = retiFatte2/pg2;
                    rg2 = retiSubite/pg2;
                }

                // Tracks the team with the fewest goals conceded across the whole list. The first
                // team sets it, and only a strictly lower total replaces it afterwards.
                double temp = sq.getRetiSubite() + sq.getOutretiSubite();
                if (minGoals < 0) {
                    minGoals = temp;
                    scudetto = sq.getName();
                } else if (temp < minGoals) {
                    minGoals = temp;
                    scudetto = sq.getName();
                    Log.d("scudetto", scudetto != null ? scudetto : "error");
                }


            }


        }


        else{
        // Outside the Champions League, team1 is rated only on its home record and team2 only on
        // its away record, so team1 is treated as the home side. score1 and score2 still add home
        // and away points.
        for (Squadre sq : classifica) {


            if (sq.getName().equalsIgnoreCase(team1)) {
                sq1 = (sq.getVinte() + (sq.getNulle() * 0.5) - (sq.getPerse() * 0.75));


                retiFatte1 = sq.getRetiFatte();
                retiSubite = sq.getRetiSubite();

                pg1 = sq.getPartiteGiocate();
                score1 = (int) (sq.getPunti() + sq.getOutpunti());
                rs1 = retiFatte1/pg1;
                rg1 = retiSubite/pg1;
            }
            if (sq.getName().equalsIgnoreCase(team2)) {

                sq2 = (sq.getOutvinte() + (sq.getOutnulle() * 0.5) - (sq.getOutperse() * 0.75));


                retiFatte2 = sq.getOutretiFatte();
                retiSubite = sq.getOutretiSubite();

                pg2  =  sq.getOutpartiteGiocate();
                score2 = (int) (sq.getPunti() + sq.getOutpunti());

                rs2 = retiFatte2/pg2;
                rg2 = retiSubite/pg2;
            }

            // Same fewest-conceded rule as above, using home plus away totals. On a tie the
            // earlier team in the list keeps the title.
            double temp = sq.getRetiSubite() + sq.getOutretiSubite();
            if (minGoals < 0) {
                minGoals = temp;
                scudetto = sq.getName();
            } else if (temp < minGoals) {
                minGoals = temp;
                scudetto = sq.getName();
                Log.d("scudetto", scudetto != null ? scudetto : "error");
            }


        }
       }
        // resultEnd turns the four per-game ratios into the prediction text shown in cabala.
        Statistiche st = new Statistiche();
        String msg = st.resultEnd(rs1, rs2, rg1, rg2);
        cabala.setText(msg);
        cabala.setTextColor(Color.WHITE);
        winner.setText(scudetto);
        winner.setTextColor(Color.RED);
        wl.setVisibility(View.VISIBLE);

        // The result is shown straight away by hiding flip and showing cabala, without going
        // through the flip animations.
        flip.setVisibility(View.GONE);
        cabala.setVisibility(View.VISIBLE);

        //Imposto i dati per gli altri fragment
        ResultFragment.getInstance().setRisultato(sq1, sq2,score1, score2);
        // Each fragment called here must already have passed onCreate and onViewCreated. Otherwise
        // getInstance() returns null or its static views are null.
        NoGoalFragment.getInstance().setRisultato(rs1, rs2, rg1, rg2);
        // The goal totals are truncated to int for OverFragment.
        OverFragment.getInstance().setRisultato(rs1, rs2, (int)retiFatte1, (int)retiFatte2);
        // From now on the share button sends the prediction instead of showing a toast.
        bShare = true;


        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // flipAnim and flipAnim2 hand off to each other. When one ends, its view is hidden,
            // the other view is shown and the other animation starts, so once started they keep
            // alternating.
            if(animation==flipAnim2){

                flip.clearAnimation();
                flip.setVisibility(View.GONE);
                cabala.setVisibility(View.VISIBLE);
                cabala.setAnimation(flipAnim);
                 cabala.startAnimation(flipAnim);

            }else{
                if(animation==flipAnim){
                    cabala.setVisibility(View.GONE);
                    cabala.clearAnimation();
                    flip.setVisibility(View.VISIBLE);
                    flip.setAnimation(flipAnim2);
                    flip.startAnimation(flipAnim2);

                }
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
