/*
 * Main screen: a navigation drawer, a championship spinner, a floating button and seven fragments,
 * each placed into its own container. Choosing a championship passes its name to
 * GetArguments.getArguments, hides the standings, group and live panels, and shows the scroll
 * area. The floating button hides the scroll area and two panels, then calls
 * GetArguments.getLiveScore. The static fields main and mProgress let the static setLoader and
 * removeLoader add or remove one centered progress view from other classes, but only after
 * onCreate has set main. A connectivity receiver is registered in onCreate and onResume and
 * released in onPause, onStop and onDestroy; null checks keep repeated calls harmless.
 */
package com.jaldelix.betdroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;

public class MainActivity extends Activity implements Utils.ConnectionListener {

    private static final String TAG = "MAIN";
    /**
     * Labels for the drawer items. displayView does not index this array; it switches on list
     * positions, which are offset by the header view and two section headers.
     */
    private String[] menuItem = {"About", "LSQ", "Magnitudo", "BenchMark", "Store Manager", "Bilancio", "devsite"};
    /**
     * Static so that the static showProgress can add or remove views; it is null until onCreate
     * runs.
     */
    private static RelativeLayout main;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private GetArguments getArguments;
    private BroadcastReceiver mReciver;
    /**
     * Public static so other classes can reach it; onBackPressed uses its visibility to decide
     * whether Back restores the list or leaves the activity.
     */
    public static ScrollView scroll;
    private String arg = "";
    /**
     * Static so the cookie dialog's click listener can write the first-run flag.
     */
    private static SharedPreferences settings = null;
    private ArrayAdapter<String> adapter1;
    private NavigateDrawerListAdapter nd;
    private AlertDialog dialog;
    /**
     * Null means no loader is attached; showProgress uses this as its only test.
     */
    private static MyProgressView mProgress;

    /**
     * Entry 0 is a prompt, not a championship; the spinner listener treats position 0 as "nothing
     * chosen".
     */
    private String[] campionati = {"Championships", "CHAMPIONS LEAGUE", "SERIE A",
            "SERIE B", "LEGA PRO A", "LEGA PRO B", "LEGA PRO C", "PREMIER LIGUE",
            "CHAMPIONSHIP", "BUNDESLIGA", "BUNDESLIGA 2", "LIGA", "SEGUNDA DIVISION",
            "EREDIVISIE", "LIGUE 1", "LIGUE 2","PREM'ER LIGA",
            "SOUPER LIGKA","LIGA1 BURGER","SYNOT LIGA", "PRIMEIRA", "SUPER LIG"};

    /**
     * Backing list for adapter1; it is cleared whenever the prompt entry is selected.
     */
    private ArrayList<String> team = new ArrayList<String>();

    private class SlideMenuClickListener implements
            AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            displayView(position);
        }
    }

    /**
     * onPause, onStop and onDestroy all call this, so the null check stops a second
     * unregisterReceiver call, which would throw IllegalArgumentException for a receiver that is
     * no longer registered.
     */
    private void unregisterFromReciver() {
        if (mReciver != null) {
            unregisterReceiver(mReciver);
            mReciver = null;
        }
    }

    /**
     * A Utils instance is built with this activity as its ConnectionListener and filtered on
     * CONNECTIVITY_ACTION. The null check makes the onResume call after onCreate a no-op.
     */
    private void registerToReciver() {
        if (mReciver == null) {
            mReciver = new Utils(MainActivity.this);
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(mReciver, intentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterFromReciver();
    }
    @Override
    protected void onResume() {
        super.onResume();
        registerToReciver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterFromReciver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterFromReciver();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        registerToReciver();
        getActionBar().setIcon(R.drawable.ic_trasparente2x2);
        settings = getSharedPreferences("localPreferences",MODE_PRIVATE);
        // The flag defaults to true, so the cookie dialog appears on every launch until its button
        // is pressed, which stores false.
        if (settings.getBoolean("isFirstRun", true)) {
           coockiesDialog();
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
        scroll = (ScrollView) findViewById(R.id.scroll);
        FloatingActionButton floating = (FloatingActionButton)findViewById(R.id.live);


        // The header is added as not selectable and takes list position 0, so every adapter item
        // sits one position later; displayView's case numbers depend on this.
        mDrawerList.addHeaderView(getLayoutInflater().inflate(R.layout.drawerbg, null)
                , null, false);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run after mDrawerList and mDrawerLayout are found, because it sets their adapter
        // and listeners.
        menu();

        // Each transaction replaces whatever is in its container. The commits are asynchronous, so
        // the fragments are attached after onCreate returns.
        MainFragment mainFrag = new MainFragment();
        getFragmentManager().beginTransaction().replace(R.id.mainfrag, mainFrag).commit();

        ResultFragment resultFragment = new ResultFragment();
        getFragmentManager().beginTransaction().replace(R.id.resultfrag, resultFragment).commit();

        NoGoalFragment noGoalFragment = new NoGoalFragment();
        getFragmentManager().beginTransaction().replace(R.id.nogoalfrag, noGoalFragment).commit();

        OverFragment overFragment = new OverFragment();
        getFragmentManager().beginTransaction().replace(R.id.overfrag, overFragment).commit();

        ClassificaFragment classifica = new ClassificaFragment();
        getFragmentManager().beginTransaction().replace(R.id.classfrag,classifica).commit();

        GironeFragment girone = new GironeFragment();
        getFragmentManager().beginTransaction().replace(R.id.gironefrag,girone).commit();

        Livescore livescore = new Livescore();
        getFragmentManager().beginTransaction().replace(R.id.livefrag,livescore).commit();


        // Switches to the live view by hiding the scroll area and the standings and group panels.
        // Livescore is not hidden here; onBackPressed reverses this.
        floating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scroll.setVisibility(View.GONE);
                ClassificaFragment.setViewGone();
                GironeFragment.setViewGone();

                GetArguments gt = new GetArguments();
                gt.getLiveScore();
            }
        });

        // main must be assigned before any call to setLoader, or showProgress would add a view to
        // null.
        main = (RelativeLayout) findViewById(R.id.main);
        // A loader left in an earlier activity's layout is not in this one.
        mProgress = null;
        Spinner sp = (Spinner) findViewById(R.id.spinner1);
        // adapter1 wraps team but is not attached here; the spinner shows campionati through
        // SpinnerAdapter.
        adapter1 = new ArrayAdapter<String>(this, R.layout.spinner_item, team);
        sp.setAdapter(new SpinnerAdapter(this,campionati));
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For a real championship, the name is read from the view with id spinnertext in
                // the activity's hierarchy rather than from campionati[position]. The panels are
                // hidden before the scroll area is shown again.
                if (position != 0) {
                    arg = ((TextView) findViewById(R.id.spinnertext)).getText().toString();
                    cnt(arg);
                    ClassificaFragment.setViewGone();
                    GironeFragment.setViewGone();
                    Livescore.setViewGone();
                    scroll.setVisibility(View.VISIBLE);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Seleziona un Campionato", Toast.LENGTH_LONG);
                    toast.show();
                }
                // Selecting the prompt shows the toast above and also clears team; setSpinnerNull
                // has an empty body.
                if (position == 0) {
                    team.clear();
                    setSpinnerNull();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (arg == null) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Seleziona un Campionato", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
    }
    /**
     * A new GetArguments is created for every selection, and the field keeps only the latest one.
     */
    private void cnt(String arg) {
        getArguments = new GetArguments();
        getArguments.getArguments(arg);
    }
    private void setSpinnerNull() {
    }

    private void menu() {
        nd = new NavigateDrawerListAdapter(this);
        nd.addItem(new NavigateDrawerItem(menuItem[0], getResources().getDrawable(R.drawable.ic_action_mood)));
        nd.addSectionHeaderItem(new NavigateDrawerItem("APP DEV",null));
        nd.addItem(new NavigateDrawerItem(menuItem[1], getResources().getDrawable(R.drawable.lsq)));
        nd.addItem(new NavigateDrawerItem(menuItem[2], getResources().getDrawable(R.drawable.magnitudo)));
        nd.addItem(new NavigateDrawerItem(menuItem[3], getResources().getDrawable(R.drawable.benchmark)));
        nd.addItem(new NavigateDrawerItem(menuItem[4], getResources().getDrawable(R.drawable.storemanager)));
        nd.addItem(new NavigateDrawerItem(menuItem[5], getResources().getDrawable(R.drawable.bilancio)));
        nd.addSectionHeaderItem(new NavigateDrawerItem("web",null));
        nd.addItem(new NavigateDrawerItem(menuItem[6], getResources().getDrawable(R.drawable.web)));
        mDrawerList.setAdapter(nd);
        // Opening or closing the drawer invalidates the options menu so the action bar is rebuilt
        // for the new state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.drawable.ic_action_menu,
                R.string.app_name,
                R.string.app_name) {
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
    }

    /**
     * Maps list positions to actions: 0 is the header, 1 About, 2 the "APP DEV" header, 3 to 7 the
     * five store entries, 8 the "web" header and 9 the web site. Example: tapping "LSQ" gives
     * position 3. Headers fall to default and only close the drawer.
     */
    private void displayView(int position) {
        switch (position) {
            case 1:
                Intent intent = new Intent(this, About.class);
                startActivity(intent);
                break;
            case 3:
                final String appPackageName = "com.jaldelix.lasapeviquesta";
                Uri uri = Uri.parse("market://details?id=" + appPackageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            case 4:
                final String appPackageName7 = "com.jaldelix.magnitudo&hl=it";
                Uri uri7 = Uri.parse("market://details?id=" + appPackageName7);
                Intent goToMarket7 = new Intent(Intent.ACTION_VIEW, uri7);
                try {
                    startActivity(goToMarket7);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName7)));
                }
                break;
            case 5:
                final String appPackageName1 = "com.jaldelix.provabench";
                Uri uri1 = Uri.parse("market://details?id=" + appPackageName1);
                Intent goToMarket1 = new Intent(Intent.ACTION_VIEW, uri1);
                try {
                    startActivity(goToMarket1);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName1)));
                }
                break;
            case 6:
                final String appPackageName2 = "com.jaldelix.storemanager";
                Uri uri2 = Uri.parse("market://details?id=" + appPackageName2);
                Intent goToMarket2 = new Intent(Intent.ACTION_VIEW, uri2);
                try {
                    startActivity(goToMarket2);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName2)));
                }
                break;
            case 7:
                final String appPackageName3 = "com.jaldelix.myjobs";
                Uri uri3 = Uri.parse("market://details?id=" + appPackageName3);
                Intent goToMarket3 = new Intent(Intent.ACTION_VIEW, uri3);
                try {
                    startActivity(goToMarket3);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName3)));
                }
                break;
            case 9:
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://www.devsite.example")));
                break;
            default:
                break;
        }

        // This runs for every position, including headers, so the drawer always closes after a
        // tap.
        mDrawerList.setItemChecked(position, true);
        mDrawerList.setSelection(position);
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after state restore so the drawer icon matches whether the drawer is open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle consumes taps on the home icon to open or close the drawer; other items go to
        // the default handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps at most one loader. Two setLoader calls add a single view; removeLoader then setLoader
     * adds a new one. The 200 by 200 size is in pixels, because RelativeLayout.LayoutParams takes
     * pixel values, and the view is built with App.getInstance() as its context, not this
     * activity.
     */
    private static void showProgress(boolean progress) {
        if (progress) {
            if (mProgress == null) {
                mProgress = new MyProgressView(App.getInstance());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(200, 200);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                main.addView(mProgress, params);
            }
        } else {
            if (mProgress != null) {
                main.removeView(mProgress);
                mProgress = null;
            }
        }
    }
    private void coockiesDialog(){
        new AlertDialog.Builder(this)
                .setTitle("Cookies")
                .setMessage("Utilizziamo gli identificativi dei dispositivi per personalizzare i contenuti e gli annunci, " +
                        "fornire le funzioni dei social media e analizzare il nostro traffico. " +
                        "Inoltre, forniamo tali identificativi e altre informazioni relative ai dispositivi " +
                        "che utilizzi alle agenzie pubblicitarie, agli istituti che eseguono analisi dei dati web " +
                        "e ai social media nostri partner")
                .setPositiveButton("Close Message", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // commit writes synchronously, so the flag is stored before the dialog
                        // closes.
                        settings.edit().putBoolean("isFirstRun", false).commit();
                    }
                })
                .show();
    }

    public static void setLoader() { showProgress(true); }
    public static void removeLoader() { showProgress(false); }

    @Override
    public void onConnectionChange() {
        // Each callback builds and shows a new dialog; its OK button finishes the activity instead
        // of retrying.
        dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("No internet Connection");
        dialog.setTitle("Error");
        dialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
               finish();
            }
        });
        dialog.show();
    }
    @Override
    public void onBackPressed() {
        // If the live or panel view hid the scroll area, Back restores the list and hides the
        // panels instead of leaving; only with the list visible does Back fall through to the
        // default.
        if (scroll.getVisibility() == View.GONE){
            ClassificaFragment.setViewGone();
            GironeFragment.setViewGone();
            Livescore.setViewGone();
            scroll.setVisibility(View.VISIBLE);
        } else {
          super.onBackPressed();
        }
    }

}
