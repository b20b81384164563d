/*
 * Shows the over/under prediction for the match chosen in MainFragment, which calls setRisultato
 * through the static getInstance() after each calculation. The root view is inflated hidden and
 * appears with a bouncing slide-down once a result arrives. The label and the bar percentage come
 * from Statistiche, computed from the two goals-scored ratios.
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

public class OverFragment extends Fragment{

    /**
     * Set in onCreate. The static views it relies on are rebound in onViewCreated.
     */
    private static OverFragment over;
    private View v;
    private static TextView risultato;
    private static TextProgressBar progress;

    public static OverFragment getInstance(){
        return over;
    }
    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        over = this;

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

         v = inflater.inflate(R.layout.over,container,false);
        // Hidden until setRisultato first shows it.
        v.setVisibility(View.GONE);
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        risultato = (TextView)view.findViewById(R.id.overfrag);
        progress = (TextProgressBar) view.findViewById(R.id.progressBarOver);
        progress.setProgressDrawable(getResources().getDrawable(R.drawable.reed_progress));
    }


    /**
     * MainFragment passes its per-game ratios of goals scored here. The static views
     * bound in onViewCreated must already exist.
     */
    public void setRisultato( double rs1, double rs2, int retiFatte1,int retiFatte2) {
        // Statistiche builds the label and the percentage from rs1 and rs2 only.
        Statistiche st = new Statistiche();

        String overResult = st.overUnder(rs1, rs2);


        risultato.setText(overResult);
        risultato.setTextColor(Color.BLUE);
        int progressO = st.getProgressOver(rs1,rs2);
        progress.setText(progressO + "%");


        // The bar animates from its current progress to progressO over 1.5 s, slowing near the
        // end, while the text shows the final figure immediately.
        ObjectAnimator animation = ObjectAnimator.ofInt(progress, "progress", progressO);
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
        int x =(int)(100- (((sq1 + sq2))/2.5 * 100));


        return x<0 && x>-100? Math.abs(x) :x>0? x: x==0? 50 :100;
    }

}
