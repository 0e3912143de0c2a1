/*
 * Drives Splash and Exit_Ad under Robolectric against app lists served by the Hosts rule. appList
 * builds a list body, launch waits for the grid to fill, and names reads the grid back as app
 * names. The tests cover online and offline first screens, the split of saved apps into six and
 * the rest, reloading when connectivity returns, grid and policy taps, and the exit screen.
 */
package vdm.cricketscorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import splash.Exit_Ad;
import unnamed.AdManager;
import unnamed.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    static final String LIST = "https://www.applist.example/json_data/1_list.php";
    @Rule
    public Hosts hosts = new Hosts();

    @Before
    public void setUp() {
        // Splash keeps these lists in static fields, which outlive a single test; clearing them
        // keeps one test's apps out of the next.
        Splash.topApps.clear();
        Splash.moreApps.clear();
    }

    static String appList(String prefix, int count) {
        // An object whose data array has count entries, each named prefix plus its 1-based index
        // and linking to a path ending in app plus that index; appList("App ", 2) gives App 1 and
        // App 2.
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 1; i <= count; i++) {
            json.append(i > 1 ? "," : "").append("{\"app_name\":\"").append(prefix).append(i)
                    .append("\",\"app_link\":\"https://www.applist.example/app").append(i)
                    .append("\",\"app_icon\":\"\",\"account_link\":\"\"}");
        }
        return json.append("]}").toString();
    }

    static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            names.add(((AppInfo) grid.getAdapter().getItem(i)).getAppName());
        }
        return names;
    }

    Splash launch() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        GridView grid = splash.findViewById(R.id.grdView);
        // Returns after about four seconds even if the grid stays empty, which the failed-fetch
        // test relies on.
        Hosts.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return splash;
    }

    @Test
    public void onlineLaunchShowsFirstSixAndSavesBothLists() throws Exception {
        hosts.serve(LIST, appList("App ", 8));
        Splash splash = launch();
        assertEquals(List.of("App 1", "App 2", "App 3", "App 4", "App 5", "App 6"), names(splash.findViewById(R.id.grdView)));
        assertEquals(6, Splash.loadSavedList(splash, Splash.appListKey).size());
        // Eight served apps split six and two: the grid and appListKey hold the first six,
        // gridBackKey the last two.
        assertEquals(2, Splash.loadSavedList(splash, Splash.gridBackKey).size());
    }

    @Test
    public void failedFetchLeavesTheGridEmpty() throws Exception {
        Splash splash = launch();
        GridView grid = splash.findViewById(R.id.grdView);
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void offlineLaunchShowsSavedListThenReloadsWhenTheNetworkReturns() throws Exception {
        hosts.serve(LIST, appList("Saved ", 6));
        launch();
        // Clearing the in-memory list makes the offline launch fall back to what the first launch
        // saved.
        Splash.topApps.clear();
        Hosts.online(false);
        Splash splash = launch();
        GridView grid = splash.findViewById(R.id.grdView);
        assertEquals("Saved 1", names(grid).get(0));

        hosts.serve(LIST, appList("Fresh ", 6));
        Hosts.online(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast stands for the network coming back; four seconds of looper clock let
        // delayed main-thread work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Hosts.waitFor(() -> names(grid).contains("Fresh 1"));
        assertEquals("Fresh 1", names(grid).get(0));
    }

    @Test
    public void aReloadDuringTheFirstFetchShowsEachAppOnce() throws Exception {
        hosts.serve(LIST, appList("App ", 6));
        List<Runnable> fetches = new ArrayList<>();
        // AsyncTask work is collected instead of run, so both fetches stay pending until the test
        // runs them.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // One fetch from the launch and one from the connectivity broadcast.
        assertEquals(2, fetches.size());
        fetches.forEach(Runnable::run);
        Hosts.idle();
        // Both fetches finished, yet each app must appear once: six cells, not twelve.
        assertEquals(List.of("App 1", "App 2", "App 3", "App 4", "App 5", "App 6"), names(splash.findViewById(R.id.grdView)));
    }

    @Test
    public void destroyUnregistersTheNetworkReceiver() {
        Robolectric.buildActivity(Splash.class).setup().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    @Test
    public void offlineLaunchWithNothingSavedHidesTheGrid() {
        Hosts.online(false);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.grdView).getVisibility());
    }

    @Test
    public void gridTapOpensTheLinkOnlineAndAsksForTheNetworkOffline() throws Exception {
        hosts.serve(LIST, appList("App ", 6));
        Splash splash = launch();
        GridView grid = splash.findViewById(R.id.grdView);
        // Position 1 is the second app, so the opened link ends in app2.
        grid.performItemClick(null, 1, 1);
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.applist.example/app2", opened.getDataString());

        Hosts.online(false);
        grid.performItemClick(null, 1, 1);
        assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void policyOpensThePageOnlineInTheAppWithoutABrowserAndSaysSoOffline() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.txtPolicy).performClick();
        assertEquals(AdManager.defaultText, shadowOf(splash).getNextStartedActivity().getDataString());

        // With checks on, an intent no installed activity can handle fails, as with no browser,
        // and the tap must fall back to WebViewActivity with the page in its url extra.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        splash.findViewById(R.id.txtPolicy).performClick();
        Intent inApp = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), inApp.getComponent().getClassName());
        assertEquals(AdManager.defaultText, inApp.getStringExtra("url"));

        Hosts.online(false);
        splash.findViewById(R.id.txtPolicy).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scheduleImageOpensMainActivity() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.imgSchedule).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensExitScreenWithMoreAppsAndExitCloses() throws Exception {
        hosts.serve(LIST, appList("App ", 8));
        Splash splash = launch();
        splash.onBackPressed();
        Intent exit = shadowOf(splash).getNextStartedActivity();
        assertEquals(Exit_Ad.class.getName(), exit.getComponent().getClassName());

        // The exit screen is built from the very intent Splash started.
        Exit_Ad exitAd = Robolectric.buildActivity(Exit_Ad.class, exit).setup().get();
        GridView grid = exitAd.findViewById(R.id.grdView);
        // Its grid holds the two apps past the first six, from the list saved under gridBackKey.
        assertTrue(names(grid).containsAll(List.of("App 7", "App 8")));
        grid.performItemClick(null, 0, 0);
        String link = shadowOf(exitAd).getNextStartedActivity().getDataString();
        // Either link is accepted, so the test does not depend on the saved order.
        assertTrue(link.equals("https://www.applist.example/app7") || link.equals("https://www.applist.example/app8"));
        exitAd.findViewById(R.id.btnExit).performClick();
        assertTrue(exitAd.isFinishing());
    }
}
