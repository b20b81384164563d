/*
 * Holds a parsed score feed as six string lists (countries, leagues, both teams, score and time)
 * plus a success flag. Each setter copies a JSONArray into a fresh list by calling toString() on
 * each element and then swaps that list in. Lists taken earlier from a getter therefore keep their
 * old contents. Nothing here checks that the six lists have equal length.
 */
package com.jaldelix.betdroid;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ModelScore {
    private boolean success;
    private ArrayList<String> nazioni = new ArrayList<>();
    private ArrayList<String> league = new ArrayList<>();
    private ArrayList<String> team1 = new ArrayList<>();
    private ArrayList<String> team2 = new ArrayList<>();
    private ArrayList<String> score = new ArrayList<>();
    private ArrayList<String> time = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ArrayList<String> getNazioni() {
        // Returns the field itself, not a copy, so changes made by the caller alter this object's
        // data.
        return nazioni;
    }

    public void setNazioni(JSONArray ja) {
        ArrayList<String> parser = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            // An element whose get throws JSONException is logged and skipped. The list can then
            // end up shorter than the array and out of step, by index, with the other lists.
            try {
                parser.add(ja.get(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The old list is replaced rather than cleared, so earlier holders of it are unaffected.
        this.nazioni = parser;
    }

    public ArrayList<String> getLeague() {
        return league;
    }

    public void setLeague(JSONArray ja) {
        ArrayList<String> parser = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            try {
                parser.add(ja.get(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.league = parser;
    }

    public ArrayList<String> getTeam1() {
        return team1;
    }

    public void setTeam1(JSONArray ja) {
        ArrayList<String> parser = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            try {
                parser.add(ja.get(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.team1 = parser;
    }

    public ArrayList<String> getTeam2() {
        return team2;
    }

    public void setTeam2(JSONArray ja) {
        ArrayList<String> parser = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            try {
                parser.add(ja.get(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.team2 = parser;
    }

    public ArrayList<String> getScore() {
        return score;
    }

    public void setScore(JSONArray ja) {
        ArrayList<String> parser = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            try {
                parser.add(ja.get(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.score = parser;
    }

    public ArrayList<String> getTime() {
        return time;
    }

    public void setTime(JSONArray ja) {
        ArrayList<String> parser = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            try {
                parser.add(ja.get(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.time = parser;
    }

}
