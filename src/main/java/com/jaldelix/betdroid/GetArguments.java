package com.jaldelix.betdroid;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * classe che si occupa di recuperare i dati per comporre la classifica
 * 
 */
public class GetArguments {

    private String table;
    private ModelScore mScore;

    private ArrayList<Squadre> result = new ArrayList<Squadre>();

    /**
     * @return the mScore
     */
    public ModelScore getmScore() {
        return mScore;
    }

    /**
     * costruttore: mostra il loader
     */
    public GetArguments() {
        MainActivity.setLoader();

    }

    /**
     * metodo che popola un'arraylist di squadre date le 3 informazioni punti
     * trasferta casa campionato
     * 
     * @param table
     *            nome del campionato
     */
    public void getArguments(String table) {
        String url = "http://www.sportsdata.example/datadroid/betdroid/rqsInfo.php";
        // Kept in a field because Connection reads it in the background and parsing checks it.
        // getLiveScore does not reset it, so a live request on the same instance also sends
        // idtable.
        this.table = table;

        Connection cnt = new Connection(url, false);
        cnt.execute();

    }

    /**
     * recupera da un server i risultati delle partite in tempo reale
     */
    public void getLiveScore() {
        String url = "http://www.livefeed.example/livescore/index.php";
        Connection cnt = new Connection(url, true);
        cnt.execute();
    }

    /**
     * dato che recupero come JSon la stringa dei risultati in tempo reale
     * compongo un array e costruisco il model
     * 
     * @param result
     *            stringa da parsare e convertire in modello
     */
    private void parsingLive(String result) {

        try {
            JSONObject json = new JSONObject(result);
            Log.d("Live Score", json.toString());
            // A false success means no live matches. Every branch, including the JSONException
            // path, removes the loader.
            if (json.getBoolean("success")) {
                this.mScore = new ModelScore();
                mScore.setSuccess(json.getBoolean("success"));
                mScore.setTeam1(json.getJSONArray("squadraA"));
                mScore.setTeam2(json.getJSONArray("squadraB"));
                mScore.setScore(json.getJSONArray("risultati"));
                mScore.setTime(json.getJSONArray("minuti"));
                Livescore.getInstance().setScore(mScore);
                MainActivity.removeLoader();
            } else {
                MainActivity.removeLoader();
                Toast t = Toast.makeText(App.getInstance(), "no live match",
                        Toast.LENGTH_LONG);
                t.show();

            }
        } catch (JSONException e) {
            Log.d("Live Score", e.getMessage());
            MainActivity.removeLoader();
            Toast t = Toast
                    .makeText(App.getInstance(), "Error", Toast.LENGTH_LONG);
            t.show();
        }
    }

    /**
     * dato che recupero come JSon la stringa converto in oggetti di tipo
     * Squadre e li carico in una arraylist
     * 
     * @param response
     *            stringa da parsare e convertire
     */
    private void parsing(String response) {

        try {
            JSONArray jArray = new JSONArray(response);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                Squadre sq = new Squadre();
                sq.setId(json_data.getInt("id"));
                sq.setName(json_data.getString("squadra"));
                sq.setNulle(json_data.getInt("inNulle"));
                sq.setPartiteGiocate(json_data.getInt("inPartite"));
                sq.setPerse(json_data.getInt("inPerse"));
                sq.setPunti(json_data.getInt("inPunti"));
                sq.setRetiFatte(json_data.getInt("inGoalFatti"));
                sq.setRetiSubite(json_data.getInt("inGoalSub"));
                sq.setVinte(json_data.getInt("inVinte"));
                sq.setOutnulle(json_data.getInt("outNulle"));
                sq.setOutpartiteGiocate(json_data.getInt("outPartite"));
                sq.setOutperse(json_data.getInt("outPerse"));
                sq.setOutpunti(json_data.getInt("outPunti"));
                sq.setOutretiFatte(json_data.getInt("outGoalFatti"));
                sq.setOutretiSubite(json_data.getInt("outGoalSub"));
                sq.setOutvinte(json_data.getInt("outVinte"));
                sq.setScore(json_data.getInt("puntiTotali"));
                // Only Champions League rows are read for girone and eliminazione, matched
                // case-insensitively on the unmodified name.
                if (table.equalsIgnoreCase("CHAMPIONS LEAGUE")) {
                    sq.setGirone(json_data.getString("girone"));
                    sq.setEliminazione(json_data.getInt("eliminazione"));
                }
                // result is never cleared, so a second getArguments on the same instance appends
                // to the earlier teams.
                result.add(sq);
            }
            // Reached only when every row parsed; after a JSONException the catch below removes
            // the loader and the spinners keep their earlier teams.
            MainActivity.removeLoader();
            MainFragment.getInstance().setSpinner(result, table);

        } catch (JSONException e1) {
            Log.e("log_tag", "Error parsing data " + e1.toString());
            MainActivity.removeLoader();
        }
    }

    /**
     * @return the result
     */
    public ArrayList<Squadre> getResutl() {
        return result;
    }

    /**
     * Classe interna che serve a gestire la connessione in modo asincrono
     * rispetto al Main thread
     * 
     */
    private class Connection extends AsyncTask<Void, Void, Void> {
        private String url;
        // Stays empty when the request fails, so the parsers take their JSONException path.
        private String temp = "";
        private boolean live = false;

        /**
         * Costruttore con definizione indirizzo HTTP
         * 
         * @param url
         *            indirizzo server
         * @param live
         *            true se si richiede la live
         */
        public Connection(String url, boolean live) {
            this.url = url;
            this.live = live;
        }

        @Override
        protected Void doInBackground(Void... params) {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // idtable is sent only for a non-empty table: apostrophes become spaces, then all
            // spaces are removed, so "CHAMPIONS LEAGUE" is sent as "CHAMPIONSLEAGUE".
            if (table != null && !table.isEmpty()) {
                nameValuePairs.add(new BasicNameValuePair("idtable", table
                        .replace("'", " ").replace(" ", "")));
            }
            InputStream is = null;
            ArrayList<Squadre> s = new ArrayList<Squadre>();
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(url);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                is = entity.getContent();

            } catch (Exception e) {
                Log.e("TEST", "Errore nella connessione http " + e.toString());
            }

            // When the request failed, is stays null and temp stays empty, and onPostExecute still
            // passes it to the parser, which rejects it.
            if (is != null)
                try {
                    // The body is decoded as ISO-8859-1. readLine drops line endings and "\n" is
                    // appended back, so every line ends with "\n".
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(is, "iso-8859-1"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    temp = sb.toString();
                } catch (Exception e) {
                    Log.e("TEST",
                            "Errore nel convertire il risultato " + e.toString());
                } finally {
                    // Closed on every path, so a failed read still releases the connection.
                    try {
                        is.close();
                    } catch (Exception e) {
                        // already closed or broken: nothing is left to release
                    }
                }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, which lets both parsers update views and show
            // toasts.
            if (!live)
                parsing(temp);
            else
                parsingLive(temp);
        }

    }
}
