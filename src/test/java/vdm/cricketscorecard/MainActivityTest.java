/*
 * Launches MainActivity under Robolectric and checks the tab strip, fixture seeding on first
 * launch, the online-only ad row, the one-time news preference, refreshing per tab and the
 * schedule's team filter. The Hosts rule serves data URLs from files, and the helpers find pages
 * through the fragment manager and read what they show as strings.
 */
package vdm.cricketscorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.HomeFragment;
import unnamed.MatchDatabase;
import unnamed.MatchesFragment;
import unnamed.PointsFragment;
import unnamed.VenueFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public Hosts hosts = new Hosts();

    /**
     * setup runs create, start and resume; the idle then lets work posted during startup run
     * before the test inspects the screen.
     */
    static MainActivity launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Hosts.idle();
        return activity;
    }

    static View page(MainActivity activity, Class<? extends Fragment> type) {
        // Only fragments the manager holds right now are searched, so the pager must already have
        // created the page; the first instance of the class wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static List<String> tabTitles(MainActivity activity) {
        return Hosts.texts(activity.slidingTabs);
    }

    @Test
    public void tabsShowTheEightTitlesAndATapSelectsThePage() throws Exception {
        MainActivity activity = launch();
        assertEquals(List.of("Home", "Live Score", "Schedule", "Results", "Points Table", "Venues", "Teams", "News"),
                tabTitles(activity));
        ((ViewGroup) activity.slidingTabs.getChildAt(0)).getChildAt(5).performClick();
        assertEquals(5, activity.pager.getCurrentItem());
    }

    @Test
    public void fixturesAreSeededOnTheFirstLaunchOnly() throws Exception {
        launch();
        // The helper ignores its name argument, so this opens the same database file the launch
        // filled.
        MatchDatabase database = new MatchDatabase(RuntimeEnvironment.getApplication(), null, null, 1);
        assertEquals(60, database.getAllMatches().size());
        // Deleting one row and relaunching shows the second launch adds nothing back: the count
        // stays 59 instead of returning to 60.
        database.getWritableDatabase().delete("matches", "id = ?", new String[] {"60"});
        launch();
        assertEquals(59, database.getAllMatches().size());
    }

    @Test
    public void adRowShowsOnlyOnline() throws Exception {
        // No online call yet, so Robolectric's default connected network applies.
        assertEquals(View.VISIBLE, launch().findViewById(R.id.adviewer).getVisibility());
        Hosts.online(false);
        assertEquals(View.GONE, launch().findViewById(R.id.adviewer).getVisibility());
    }

    @Test
    public void newsPreferenceOpensOnNewsOnce() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("news", Context.MODE_PRIVATE).edit().putString("newsopen", "Yes").commit();
        assertEquals(7, launch().pager.getCurrentItem());
        // Opening on News resets the flag to No, so the next launch starts on Home at position 0.
        assertEquals("No", RuntimeEnvironment.getApplication().getSharedPreferences("news", Context.MODE_PRIVATE).getString("newsopen", null));
        assertEquals(0, launch().pager.getCurrentItem());
    }

    @Test
    public void homeAndVenuesShowTheirPages() throws Exception {
        MainActivity activity = launch();
        assertTrue(Hosts.texts(page(activity, HomeFragment.class)).get(0).startsWith("Indian Premier League 2017"));
        String venues = Hosts.texts(page(activity, VenueFragment.class)).get(0);
        assertTrue(venues.contains("Hyderabad") && venues.contains("Mohali") && venues.contains("Kanpur"));
    }

    @Test
    public void refreshKeepsTheTabReloadsItAndSaysSo() throws Exception {
        String points = "http://cricket-data.example/apps/Scripts/Ipl2016/get_points.php";
        String team = "{\"id\":1,\"name\":\"Mumbai Indians\",\"logo\":\"MI\",\"matches_played\":1,\"matches_won\":1,"
                + "\"matches_lost\":0,\"matches_draw\":0,\"points\":2,\"nrr\":\"+1.0\"}";
        // The same URL later returns two teams instead of one, so two rows in the table can only
        // come from a reload.
        hosts.serve(points, "[" + team + "]");
        MainActivity activity = launch();
        hosts.serve(points, "[" + team + "," + team + "]");
        int[] tabs = {1, 4, 7};
        String[] toasts = {"Score being refreshed", "Points Table being refreshed", "News being refreshed"};
        for (int i = 0; i < tabs.length; i++) {
            activity.pager.setCurrentItem(tabs[i]);
            shadowOf(activity).clickMenuItem(R.id.action_refresh);
            assertEquals(tabs[i], activity.pager.getCurrentItem());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // Still eight titles after three refreshes, not more.
        assertEquals(8, tabTitles(activity).size());
        Hosts.idle();
        ListView table = page(activity, PointsFragment.class).findViewById(R.id.list_view);
        // Waits up to about four seconds for the points list to get an adapter before counting its
        // rows.
        Hosts.waitFor(() -> table.getAdapter() != null);
        assertEquals(2, table.getAdapter().getCount());
        ShadowToast.reset();
        activity.pager.setCurrentItem(2);
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // The Schedule tab at position 2 gets no toast, and the reset keeps the earlier toast from
        // being read as one.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    static List<String> row(ListView list, int position) {
        // A null convert view makes the adapter build a fresh row for that position, whose strings
        // are then collected.
        return Hosts.texts(list.getAdapter().getView(position, null, list));
    }

    @Test
    public void scheduleListsTheFixturesAndFiltersByTeam() throws Exception {
        View schedule = page(launch(), MatchesFragment.class);
        ListView list = schedule.findViewById(R.id.list_view);
        Spinner spinner = schedule.findViewById(R.id.spinner1);
        assertEquals("Select Team", spinner.getSelectedItem());
        // All 60 fixtures, matching getMatchesByTeam, where Select Team returns every match.
        assertEquals(60, list.getAdapter().getCount());
        assertEquals(List.of("Match 1", "8:00 PM 2017-04-05", "Sunrisers Hyderabad", "Royal Challengers Bangalore",
                "2017-04-05", "Hyderabad"), row(list, 0));
        String[] teams = {"Mumbai Indians", "Rising Pune Supergiant", "All"};
        int[] counts = {14, 14, 60};
        for (int i = 0; i < teams.length; i++) {
            for (int position = 0; position < spinner.getCount(); position++) {
                if (spinner.getItemAtPosition(position).equals(teams[i])) {
                    // Items are matched by text rather than position; the idle below lets the
                    // spinner's listener refill the list.
                    spinner.setSelection(position);
                }
            }
            Hosts.idle();
            assertEquals(teams[i], counts[i], list.getAdapter().getCount());
            // Row contents are checked only for the two real teams, i < 2, since no row contains
            // the text All.
            for (int position = 0; i < 2 && position < counts[i]; position++) {
                assertTrue(row(list, position).contains(teams[i]));
            }
        }
    }
}
