/*
 * Robolectric tests of the main screen's tabs. Each test registers canned replies with the hosts
 * rule for the URLs a tab fetches, then launches MainActivity and finds the tab's page by fragment
 * class. It waits with Hosts.waitFor for the asynchronous load, then checks the WebView's last
 * URL, the list rows, the progress bar or the Intent a click started. Replies are served before
 * launch, since a tab may fetch while it is set up.
 */
package vdm.cricketscorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static vdm.cricketscorecard.MainActivityTest.launch;
import static vdm.cricketscorecard.MainActivityTest.page;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LiveScoreFragment;
import unnamed.NewsFragment;
import unnamed.PointsFragment;
import unnamed.ResultsFragment;
import unnamed.TeamsFragment;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * Prefix of every data-host URL. Tests add a season folder and a script: Ipl2017 for live
     * score, results and players, but Ipl2016 for points.
     */
    static final String DATA = "http://cricket-data.example/apps/Scripts/";
    static final String FEED = "http://www.espncricinfo.com/rss/content/story/feeds/1078425.xml";

    @Rule
    public Hosts hosts = new Hosts();

    /**
     * Gives null while the WebView has loaded nothing, which the offline test checks.
     */
    static String lastUrl(View page, int id) {
        return shadowOf((WebView) page.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void liveScoreLoadsThePollUrl() throws Exception {
        // The page only carries the URL to show, padded with spaces inside the pollurl div. The
        // tab must extract that URL and load it trimmed.
        hosts.serve(DATA + "Ipl2017/getLiveScore.html", "<html><body><div class=\"pollurl\"> http://scores.example/live </div></body></html>");
        View page = page(launch(), LiveScoreFragment.class);
        // waitFor returns without failing when its limit runs out, as the failed-request test
        // shows, so the assertion after it is what reports a miss.
        Hosts.waitFor(() -> "http://scores.example/live".equals(lastUrl(page, R.id.wb)));
        assertEquals("http://scores.example/live", lastUrl(page, R.id.wb));
        assertEquals(View.GONE, page.findViewById(R.id.progressbar_loading).getVisibility());
    }

    @Test
    public void resultsLoadTheResultsPage() throws Exception {
        // No waiting here: the results WebView must already hold its fixed URL when launch
        // returns.
        assertEquals(DATA + "Ipl2017/results.html", lastUrl(page(launch(), ResultsFragment.class), R.id.wb));
    }

    @Test
    public void offlineTabsShowTheNoInternetLayout() throws Exception {
        Hosts.online(false);
        MainActivity activity = launch();
        for (Class<? extends android.support.v4.app.Fragment> type : List.of(LiveScoreFragment.class, ResultsFragment.class,
                PointsFragment.class, NewsFragment.class)) {
            assertEquals(type.getSimpleName(), View.VISIBLE, page(activity, type).findViewById(R.id.internetlayout).getVisibility());
        }
        assertNull(lastUrl(page(activity, ResultsFragment.class), R.id.wb));
    }

    @Test
    public void pointsTableListsTheTeams() throws Exception {
        hosts.serve(DATA + "Ipl2016/get_points.php", "[{\"id\":1,\"name\":\"Mumbai Indians\",\"logo\":\"MI\",\"matches_played\":14,"
                + "\"matches_won\":10,\"matches_lost\":4,\"matches_draw\":0,\"points\":20,\"nrr\":\"+0.784\"},{\"id\":2,\"name\":"
                + "\"Rising Pune Supergiant\",\"logo\":\"RPS\",\"matches_played\":14,\"matches_won\":9,\"matches_lost\":5,"
                + "\"matches_draw\":0,\"points\":18,\"nrr\":\"+0.176\"}]");
        View page = page(launch(), PointsFragment.class);
        ListView list = page.findViewById(R.id.list_view);
        Hosts.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the second team: logo, name, won 9, lost 5, drawn 0, points 18 and net run
        // rate. matches_played (14) is not shown. A null convertView forces a new row.
        assertEquals(List.of("RPS", "Rising Pune Supergiant", "9", "5", "0", "18", "+0.176"),
                Hosts.texts(list.getAdapter().getView(1, null, list)));
        assertEquals(View.GONE, page.findViewById(R.id.progressbar_loading).getVisibility());
    }

    @Test
    public void failedPointsRequestLeavesTheListEmpty() throws Exception {
        ListView list = page(launch(), PointsFragment.class).findViewById(R.id.list_view);
        // Nothing is served for the points URL, so the request fails. A condition that never holds
        // waits out the full limit, and the list must still have no adapter afterwards.
        Hosts.waitFor(() -> false);
        assertNull(list.getAdapter());
    }

    @Test
    public void teamTileOpensItsPlayers() throws Exception {
        hosts.serve(DATA + "Ipl2017/get_players.php?id=7", "[{\"name\":\"David Warner\"},{\"name\":\"Rashid Khan\"}]");
        page(launch(), TeamsFragment.class).findViewById(R.id.l4).performClick();
        // The click stores the id as the string "7", with the team name, in the team_id
        // preferences file before opening the players screen.
        SharedPreferences team = RuntimeEnvironment.getApplication().getSharedPreferences("team_id", Context.MODE_PRIVATE);
        assertEquals("7", team.getString("id", null));
        assertEquals("Sunrisers Hyderabad", team.getString("teamname", null));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityTeamMember.class.getName(), started.getComponent().getClassName());

        ActivityTeamMember members = Robolectric.buildActivity(ActivityTeamMember.class, started).setup().get();
        assertEquals("Sunrisers Hyderabad", members.getSupportActionBar().getTitle());
        ListView list = members.findViewById(R.id.list_view);
        Hosts.waitFor(() -> list.getAdapter() != null);
        assertEquals("Rashid Khan", list.getAdapter().getItem(1));
    }

    @Test
    public void newsListsTheFeedAndOpensAStory() throws Exception {
        StringBuilder feed = new StringBuilder("<rss><channel><title>IPL</title>");
        // Item i gets the title Story i, a link ending in /story/i and a pubDate built from i.
        for (int i = 1; i <= 3; i++) {
            feed.append("<item><title>Story ").append(i).append("</title><link>http://www.espncricinfo.com/story/").append(i)
                    .append("</link><pubDate>0").append(i).append(" Apr 2017</pubDate></item>");
        }
        hosts.serve(FEED, feed.append("</channel></rss>").toString());
        View page = page(launch(), NewsFragment.class);
        RecyclerView list = page.findViewById(R.id.my_recycler_view);
        // A RecyclerView creates row views only in a layout pass after its adapter is set, so the
        // test also waits for all three children before reading child 1.
        Hosts.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(List.of("Story 2", "02 Apr 2017"), Hosts.texts(list.getChildAt(1)));
        assertEquals(View.GONE, page.findViewById(R.id.progressbar_loading).getVisibility());

        // Clicking the second row must start WebViewActivity with that item's title and link as
        // the title and url extras.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Story 2", started.getStringExtra("title"));
        assertEquals("http://www.espncricinfo.com/story/2", started.getStringExtra("url"));
    }
}
