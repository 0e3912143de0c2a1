/*
 * Shows a grid of app entries downloaded as JSON, falling back to a copy saved in
 * SharedPreferences when the device is offline. onCreate requests the ad and wires the click
 * handlers, then either calls loadContent (online) or binds the saved list (offline); both paths
 * end in listenForChanges. When topApps is empty, loadContent starts a JsonLoadTask, which clears
 * the static topApps and moreApps on the UI thread, fetches in the background, and in handleResult
 * refills, saves and binds them. Until a download succeeds, NetworkReceiver answers connectivity
 * broadcasts by calling scheduleReload, which retries 4 seconds later unless dataLoaded is already
 * true. The lists are static, so they outlive this activity instance within the process, and
 * onDestroy unregisters the receiver.
 */
package vdm.cricketscorecard;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import splash.Exit_Ad;

import unnamed.AdManager;
import unnamed.AppGridAdapter;
import unnamed.AppInfo;
import unnamed.JsonFetcher;

public class Splash extends AppCompatActivity {
    /**
     * Field names read from each JSON entry in handleResult; dataKey names the array inside the
     * response object.
     */
    static String dataKey = "data";
    static String appNameKey = "app_name";
    static String appLinkKey = "app_link";
    static String appIconKey = "app_icon";
    static String accountLinkKey = "account_link";

    /**
     * Preference keys: appListKey holds the saved topApps and gridBackKey the saved moreApps.
     */
    public static String appListKey = "applistmain";
    public static String gridBackKey = "appgridback";

    /**
     * Static, so a later instance in the same process finds these lists already filled;
     * loadContent and scheduleReload then rebind instead of downloading.
     */
    public static ArrayList<AppInfo> topApps = new ArrayList<>();
    public static ArrayList<AppInfo> moreApps = new ArrayList<>();

    ImageView scheduleImage;
    TextView policyText;

    BroadcastReceiver networkReceiver;

    private AppGridAdapter adapter;

    GridView gridView;

    private String jsonUrl = "https://www.applist.example/json_data/1_list.php";

    JSONArray cachedJson = null;

    boolean loadStarted = false;

    /**
     * Set true by handleResult only when a response arrives; the delayed run in scheduleReload
     * does nothing while it is true.
     */
    boolean dataLoaded = false;

    int pendingCount = 0;
    int unusedCount = 0;

    /**
     * Reads the JSON string that saveList stored under key; when nothing was saved Gson receives
     * null and returns null.
     */
    public static ArrayList<AppInfo> loadSavedList(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass carries the generic type ArrayList<AppInfo>, so Gson
        // builds AppInfo elements rather than generic maps.
        return gson.fromJson(prefs.getString(key, null),
                new TypeToken<ArrayList<AppInfo>>() {
                }.getType());
    }

    /**
     * Looks the ad view up by id, so it must run after setContentView; video ads start muted.
     */
    private void setupAds() {
        final NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        adView.setVideoOptions(videoOptions);
        final VideoController videoController = adView.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (videoController.hasVideoContent()) {

                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * The click listener indexes this same topApps list by grid position, so grid order and lookup
     * order match.
     */
    void bindTopAdapter(Context context) {
        adapter = new AppGridAdapter(context, topApps);
        gridView.setAdapter(adapter);
    }

    /**
     * Saves the list as JSON under key; commit writes synchronously on the calling thread.
     */
    void saveList(Context context, ArrayList<AppInfo> list, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        // Gson serializes the whole list, so each call replaces the previous value stored under
        // key.
        editor.putString(key, gson.toJson(list));
        editor.commit();

    }


    /**
     * Fetches only when topApps is empty, then registers the receiver and the grid's listener.
     */
    void loadContent() {
        loadStarted = true;
        // A topApps list left over from an earlier download in this process is shown without
        // fetching.
        if (topApps.size() == 0) {
            if (isOnline()) {
                new JsonLoadTask(jsonUrl, Splash.this).execute(new String[0]);
            } else {

                // onCreate calls loadContent only after isOnline returned true, so this branch
                // runs only if connectivity dropped in between.
                dataLoaded = false;
                ArrayList<AppInfo> savedArray = loadSavedList(Splash.this, appListKey);
                if (savedArray != null) {
                    System.out.println("DD-" + loadSavedList(Splash.this, appListKey));
                    bindSavedAdapter(Splash.this);

                }


            }
        } else {
            bindTopAdapter(Splash.this);
        }

        // Must run after onCreate assigns gridView, since it attaches the grid's click listener.
        listenForChanges();
    }

    /**
     * Registers the receiver so a later connectivity change can trigger scheduleReload, and the
     * grid's click listener; both an online and an offline start call it.
     */
    void listenForChanges() {
        // onCreate reaches this once on either path, so the field holds the one receiver that
        // onDestroy unregisters.
        networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                {
                    if (isOnline()) {
                        try {
                            // Position indexes topApps; any exception from the lookup or from
                            // startActivity, such as no app handling the link, is caught and the
                            // tap does nothing.
                            Uri uri = Uri.parse(Splash.topApps.get(position).getAppLink().toString());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else {
                        Toast.makeText(Splash.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });
    }

    /**
     * Binds the topApps list that handleResult last saved under appListKey.
     */
    void bindSavedAdapter(Context context) {
        AppGridAdapter gridAdapter = new AppGridAdapter(context, loadSavedList(Splash.this, appListKey));
        gridView.setAdapter(gridAdapter);
    }

    public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // Also true while a connection is still being set up; a null active network means there is
        // none.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public class NetworkReceiver extends BroadcastReceiver {
        /**
         * Marks only the first broadcast, where it sets loadStarted; it does not gate the reload
         * below.
         */
        boolean firstRun = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Network Available ", "Flag No 11");
            if (firstRun) {
                firstRun = false;
                loadStarted = true;
                Log.d("Network Available ", "Flag No 22");
            }
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // isAvailable only says the network type could be used, so isOnline then checks for an
            // active or connecting network.
            if ((wifi != null && wifi.isAvailable()) || (mobile != null && mobile.isAvailable())) {
                Log.d("Network Available ", "Flag No 1");
                if (isOnline()) {
                    Log.d("Network Available ", "Flag No 2");
                    scheduleReload(context);
                    // dataLoaded is cleared right after posting, so the run 4 seconds later
                    // retries unless a download finishes in between; for example, handleResult at
                    // 2 seconds sets it true and the run is skipped.
                    loadStarted = false;
                    dataLoaded = false;
                }
            }
        }
    }

    /**
     * The Handler is created in onReceive, which runs on the main thread, so the run also executes
     * there and may touch the grid. Each broadcast posts its own run, so several can be pending at
     * once.
     */
    public void scheduleReload(final Context context) {
        System.out.println("DD-okok");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!dataLoaded)
                    if (isOnline()) {
                        try {
                            if (topApps.size() == 0) {
                                new JsonLoadTask(jsonUrl, Splash.this).execute(new String[0]);
                            } else {
                                bindTopAdapter(context);
                            }
                        } catch (Exception e) {
                        }
                    }
            }
        }, 4000);
    }

    //JSON data load Task to download the JSON
    class JsonLoadTask extends AsyncTask {
        Context context;
        String url;

        JSONArray items = new JSONArray();

        JsonLoadTask(String url, Context context) {
            this.url = url;
            this.context = context;
        }


        /**
         * Fetches the url given to the constructor on the worker thread; the result reaches
         * handleResult through onPostExecute.
         */
        protected JSONObject fetchInBackground(String... params) {
            JsonFetcher jsonFetcher = new JsonFetcher();
            return jsonFetcher.getJson(url);
        }

        /**
         * Runs on the UI thread. A null result means the fetch failed: dataLoaded stays false and
         * the grid is bound to topApps, which onPreExecute emptied. Otherwise both lists are emptied
         * again, since another task may have filled them, and refilled. With 10 entries, indices 0
         * to 5 go to topApps (6 items) and 6 to 9 go to moreApps (4 items). Each list is saved again
         * after every addition.
         */
        protected void handleResult(JSONObject result) {
            if (result != null) {
                dataLoaded = true;
                topApps.clear();
                moreApps.clear();
                try {
                    // A missing data key, or any missing field below, throws JSONException; the
                    // lists keep the entries parsed before it, and the grid is still bound
                    // afterwards.
                    items = result.getJSONArray(dataKey);
                    for (int i = 0; i < items.length(); i++) {
                        AppInfo info = new AppInfo();
                        JSONObject jsonObject = items.getJSONObject(i);
                        String appName = jsonObject.getString(appNameKey);
                        String appLink = jsonObject.getString(appLinkKey);
                        String accountLink = jsonObject.getString(accountLinkKey);
                        String appIcon = jsonObject.getString(appIconKey);
                        info.setAppName(appName);
                        info.setAppLink(appLink);
                        info.setAccountLink(accountLink);
                        info.setAppIcon(appIcon);

                        // The first six entries fill the grid; the rest are shuffled and saved separately
                        if (i < 6) {
                            Splash.topApps.add(info);
                            saveList(context, Splash.topApps, appListKey);
                        } else if (i > 5) {

                            Splash.moreApps.add(info);
                            // The shuffle reorders all of moreApps after each addition, so the
                            // saved order is random.
                            Collections.shuffle(Splash.moreApps);
                            saveList(context, Splash.moreApps, gridBackKey);

                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
            // Reached on success, null result and parse error alike.
            bindTopAdapter(context);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before the download.
            topApps.clear();
            moreApps.clear();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // AsyncTask is used raw, so execute(new String[0]) passes that String[] itself as
            // params, and this cast succeeds.
            return fetchInBackground((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the UI thread; a null download result passes through the cast as null.
            handleResult((JSONObject) result);
        }
    }

    @Override
    public void onBackPressed() {
        // Opens Exit_Ad in place of the default back action, so this activity is not finished
        // here; CLEAR_TOP closes any activities above an existing Exit_Ad in the task.
        Intent it = new Intent(getApplicationContext(), Exit_Ad.class);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before onCreate reached listenForChanges.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupAds and the findViewById calls below.
        setContentView(R.layout.splash);
        setupAds();
        scheduleImage = (ImageView) findViewById(R.id.imgSchedule);
        gridView = (GridView) findViewById(R.id.grdView);

        policyText = (TextView) findViewById(R.id.txtPolicy);

        policyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnline()) {
                    // Tries an external viewer first; the catch only handles the case where no app
                    // accepts the intent.
                    String InMobi_URL = AdManager.defaultText;
                    try {
                        Intent in1 = new Intent(Intent.ACTION_VIEW, Uri.parse(InMobi_URL));
                        startActivity(in1);
                    } catch (ActivityNotFoundException e) {
                        // No app can open the link, so the page opens in the app's own WebView.
                        Intent in2 = new Intent(Splash.this, WebViewActivity.class);
                        // The policy label's visible text becomes the WebView page title.
                        in2.putExtra("title", policyText.getText().toString());
                        in2.putExtra("url", InMobi_URL);
                        startActivity(in2);
                    }
                } else {
                    Toast.makeText(Splash.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // An offline launch shows the saved list and, like loadContent, listens for connectivity
        // changes, so the list loads once the network comes back.
        if (isOnline()) {

            loadContent();

        } else {

            try {
                // Null means nothing was saved, so the grid is hidden; a saved but empty list
                // takes neither branch and leaves the grid's visibility unchanged.
                if (loadSavedList(Splash.this, appListKey) != null) {
                    if (loadSavedList(Splash.this, appListKey).size() > 0) {
                        gridView.setVisibility(View.VISIBLE);

                        AppGridAdapter gridAdapter = new AppGridAdapter(this, loadSavedList(Splash.this, appListKey));

                        gridView.setAdapter(gridAdapter);
                    }
                } else {
                    gridView.setVisibility(View.GONE);
                }

            } catch (Exception e) {
            }
            // Registers for connectivity changes so the download can start once the network
            // returns.
            listenForChanges();
        }
        scheduleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), MainActivity.class);
                // CLEAR_TOP closes any activities above an existing MainActivity in the task.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The AdManager call receives this activity and runs before MainActivity is
                // started.
                AdManager.loadFacebookInterstitial(Splash.this);
                startActivity(it);


            }
        });


    }

}
