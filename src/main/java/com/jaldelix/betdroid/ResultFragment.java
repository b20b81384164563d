/*
 * Shows the match-outcome prediction and an arc gauge for the two teams chosen in MainFragment,
 * which calls setRisultato through the static getInstance(). The outcome text comes from
 * Statistiche.risultato using the two record ratings. The gauge shows team 1's share of the two
 * teams' combined points.
 */
package com.jaldelix.betdroid;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;

public class ResultFragment extends Fragment{

    /**
     * Set in onCreate. The static views must be bound by onViewCreated before setRisultato runs.
     */
    private static ResultFragment result;
    private View v;
    private static TextView risultato;
    private static ArcProgress progress;

    public static ResultFragment getInstance(){
        return result;
    }
    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        result = this;

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

         v = inflater.inflate(R.layout.risultato,container,false);
        // Hidden until the first result arrives.
        v.setVisibility(View.GONE);

        return v;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        risultato = (TextView)view.findViewById(R.id.resultfrag);
        progress = (ArcProgress) view.findViewById(R.id.arc_progress);

    }


    public void setRisultato(double sq1,double sq2, int score1,int score2) {
        Statistiche st = new Statistiche();

        String result = st.risultato(sq1, sq2);


        risultato.setText(result);
        risultato.setTextColor(Color.BLUE);
        // Integer share of team 1's points. For example, 30 and 20 give 3000 / 50 = 60, and a zero
        // total falls back to an even 50.
        int percentuale = score1+score2==0? 50 : (score1*100)/(score1+score2);
        // The arc animates from its current value to the new share over 1.5 s.
        ObjectAnimator animation = ObjectAnimator.ofInt(progress, "progress", percentuale );
        animation.setDuration(1500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();

        progress.setFinishedStrokeColor(Color.RED);
        progress.setStrokeWidth(10);
        Animation anim = AnimationUtils.loadAnimation(App.getInstance(), R.anim.slide_down);
        anim.setInterpolator(new BounceInterpolator());
        v.setVisibility(View.VISIBLE);
        v.startAnimation(anim);

    }

    }
