/*
 * Shows the goal/no-goal prediction for the match chosen in MainFragment, which calls setRisultato
 * through the static getInstance() after each calculation. The root view is inflated hidden and
 * appears with a bouncing slide-down only when a result arrives. The text and percentage come from
 * Statistiche.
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

public class NoGoalFragment extends Fragment{

    /**
     * Set in onCreate. The static views are rebound in onViewCreated, and both must exist before
     * setRisultato is called.
     */
    private static NoGoalFragment nogoal;
    private View v;
    private static TextView risultato;
    private static TextProgressBar progress;

    public static NoGoalFragment getInstance(){
        return nogoal;
    }
    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        nogoal = this;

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

         v = inflater.inflate(R.layout.nogoal,container,false);
        // Kept hidden until the first setRisultato.
        v.setVisibility(View.GONE);
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        risultato = (TextView)view.findViewById(R.id.nogoalfrag);
        progress = (TextProgressBar) view.findViewById(R.id.progressBarNoGoal);
        progress.setProgressDrawable(getResources().getDrawable(R.drawable.reed_progress));
    }


    /**
     * Both the label and the percentage are derived from the goals-scored ratios rs1 and rs2.
     */
    public void setRisultato(double rs1,double rs2, double rg1,double rg2) {

        Statistiche st = new Statistiche();

            String result = st.goalNoGoal(rs1,rs2);


        risultato.setText(result);
        risultato.setTextColor(Color.BLUE);
        int progressNG = st.getProgressNoGoal(rs1,rs2);
        progress.setText(progressNG + "%");

        // With a single target value, the animator moves the bar from its current progress to
        // progressNG over 1.5 s, slowing near the end. The percentage label is set at once.
        ObjectAnimator animation = ObjectAnimator.ofInt(progress, "progress", progressNG );
        animation.setDuration(1500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
        progress.setTextSize(18);
        Animation anim = AnimationUtils.loadAnimation(App.getInstance(), R.anim.slide_down);
        anim.setInterpolator(new BounceInterpolator());
        v.setVisibility(View.VISIBLE);
        v.startAnimation(anim);


    }

    private int setProgress(double sq1, double sq2){
        int x =(int)(100- (((sq1 + sq2))/1 * 100));


        return x<0 && x>-100? Math.abs(x) :x==0? 50 :100;
    }

}
