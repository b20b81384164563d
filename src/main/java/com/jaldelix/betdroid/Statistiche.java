/*
 * Stateless helpers that turn a pair of team figures into betting-style labels, a rounded
 * scoreline, and progress values from 0 to 100.
 */
package com.jaldelix.betdroid;

public class Statistiche {

    public Statistiche(){

    }

    public String risultato(double sq1, double sq2){
        String rs = "";

        // conf compares magnitudes. Inputs 3 and 1 give a conf of 2, so "1X"; 1.5 and 1 give 0.5,
        // so "1 2"; 5 and 1 give 4, which falls through to "1".
        double conf = Math.abs(Math.abs(sq1)-Math.abs(sq2));
        if(sq1>sq2 && conf>1 && conf<=3){
            rs = "1X";
        }else if(sq1 < sq2 && conf>1 && conf<=3){
            rs = "X2";
        }else if(sq1 != sq2 && conf >=0 && conf <= 1){
            rs = "1 2";
        }else if(sq1 > sq2 && conf >= -2 && conf < 0){
            rs = "1X";
        }else if(sq1 < sq2 && conf >= -2 && conf < 0){
            rs = "X2";
        }else if(sq1 == sq2){
            rs = "X";
        }else if(sq1<sq2){
            rs = "2";
        }else if(sq1>sq2){
            rs = "1";
        }

        return rs;
    }

    public String goalNoGoal(double rf1, double rf2){

        String rs = "";

        if(rf1>=1 && rf2>=1){
            rs = "GOAL";
        }else{
            rs = "No GOAL";
        }

        return rs;
    }

    public String overUnder(double rf1, double rf2){
        String rs = "";
        // When both values are at least 1, their sum decides. Otherwise one value alone must
        // exceed 2.5, so 2 and 0.8 give UNDER even though they sum to 2.8.
        if(rf1 >=1 && rf2>=1){
            if(rf1+rf2 > 2.5){
                rs = "OVER 2.5";
            }else{
                rs = "UNDER 2.5";
            }
        }else{
            if(rf1>2.5 || rf2>2.5){
                rs = "OVER 2.5";
            }else{
                rs = "UNDER 2.5";
            }
        }

        return rs;
    }

    public String resultEnd(double rf1, double rf2, double rg1, double rg2){
        String risultato = "";
        // Math.rint rounds halves to the even neighbour, so 1.6 and 0.5 give "2 - 0".
        risultato = Integer.toString((int)Math.rint(rf1)) + " - " + Integer.toString((int)Math.rint(rf2));
        return risultato;
    }

    public int getProgressOver(double sq1, double sq2){
        // The int cast truncates toward zero. A sum of 1 gives 60, a sum of 3 gives -20 and is
        // shown as 20, and a sum of 6 gives -140 and is shown as 100.
        int angolo = (int)(100-(((sq1+sq2)/2.5)*100));
        int progress = 0;
        if(angolo<0 && angolo>-100){
            progress = Math.abs(angolo);
        }else if(angolo > 0){
            progress = angolo;
        } else if(angolo==0){
            progress = 50;
        }else{
            progress = 100;
        }

        return progress;
    }

    public int getProgressNoGoal(double sq1, double sq2){
        int angolo1 = (int)(100-(sq1*100));
        int angolo2 = (int)(100-(sq2*100));

        // Integer division averages each value's distance from 1, scaled by 100. For example, 0.5
        // and 1.5 each give 50, so the result is 50.
        int progress = (Math.abs(angolo1)+Math.abs(angolo2))/2;
        if(progress>=100){
            progress = 100;
        }

        return progress;
    }
}
