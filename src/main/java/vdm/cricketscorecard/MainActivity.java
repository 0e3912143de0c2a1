/*
 * Hosts the main screen: an eight-page swipeable pager with a tab strip, a banner ad that is shown
 * only when a network is active, and full-screen ads requested when certain pages are selected.
 * onCreate wires up the layout, toolbar, pager, adapter and tabs, then opens the match store and
 * seeds it with a fixed fixture list, but only while the "matches" preference flag is still unset.
 * A "news" preference set to "Yes" makes onCreate open on the last page, and the flag is put back
 * to "No" once it has been read. The toolbar refresh action rebuilds the pager's pages for three
 * tabs by setting the same adapter again and then returning to the tab that was showing.
 */
package vdm.cricketscorecard;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import unnamed.AdManager;
import unnamed.Match;
import unnamed.MatchDatabase;
import unnamed.TabsPagerAdapter;

public class MainActivity extends AppCompatActivity {

    ViewPager pager;
    TabsPagerAdapter pagerAdapter;
    SlidingTabLayout slidingTabs;
    /**
     * Must stay equal to the length of tabTitles, because the two are passed to the adapter
     * together. The page indexes tested below (1, 3, 4 and 7) refer to positions in that array.
     */
    int tabCount = 8;
    /**
     * Index order matters: 1 is Live Score, 3 is Results, 4 is Points Table and 7 is News. The ad
     * triggers, the refresh action and the news jump all test these indexes directly, so
     * reordering this array changes which pages they affect.
     */
    CharSequence tabTitles[] = {"Home", "Live Score", "Schedule", "Results", "Points Table", "Venues", "Teams", "News"};
    /**
     * Stays null until onCreate assigns it, after the pager and tabs are set up. loadMatches
     * dereferences it without a check, so calling loadMatches any earlier throws a
     * NullPointerException.
     */
    MatchDatabase matchDatabase;

    /**
     * Inserts 60 fixed fixtures with ids 1 through 60, one insertMatch call per row, in schedule
     * order. onCreate calls it only while the "matches" flag is 0 and sets the flag afterwards, so
     * the rows are not inserted again on later launches or on activity re-creation.
     */
    public void loadMatches() {
        // Each Match is built from an id, two empty strings, the first and second team's image
        // URLs, the two team names, a combined time-and-date string in the form "h:mm AM/PM
        // yyyy-MM-dd", a date-only string, and the venue. Each image URL stays paired with the
        // same team name in every row.
        matchDatabase.insertMatch(new Match(1, "", "", "http://media.example/static/Images/ipl2016/sunrisers1.png", "http://media.example/static/Images/ipl2016/banglore1.png", "Sunrisers Hyderabad", "Royal Challengers Bangalore", "8:00 PM 2017-04-05", "2017-04-05", "Hyderabad"));
        matchDatabase.insertMatch(new Match(2, "", "", "http://media.example/static/Images/ipl2016/pune1.png", "http://media.example/static/Images/ipl2016/mumbai1.png", "Rising Pune Supergiant", "Mumbai Indians", "8:00 PM 2017-04-06", "2017-04-06", "Pune"));
        matchDatabase.insertMatch(new Match(3, "", "", "http://media.example/static/Images/ipl2016/gujrat1.png", "http://media.example/static/Images/ipl2016/kolkata1.png", "Gujarat Lions", "Kolkata Knight Riders", "8:00 PM 2017-04-07", "2017-04-07", "Rajkot"));
        // Ids 4 and 5 share the same date-only value. Only the 4:00 PM and 8:00 PM parts of the
        // combined string tell the two fixtures of that day apart, and the same holds for every
        // other day with two rows.
        matchDatabase.insertMatch(new Match(4, "", "", "http://media.example/static/Images/ipl2016/punjab1.png", "http://media.example/static/Images/ipl2016/pune1.png", "Kings XI Punjab", "Rising Pune Supergiant", "4:00 PM 2017-04-08", "2017-04-08", "Indore"));
        matchDatabase.insertMatch(new Match(5, "", "", "http://media.example/static/Images/ipl2016/banglore1.png", "http://media.example/static/Images/ipl2016/delhi1.png", "Royal Challengers Bangalore", "Delhi Daredevils", "8:00 PM 2017-04-08", "2017-04-08", "Bengaluru"));
        matchDatabase.insertMatch(new Match(6, "", "", "http://media.example/static/Images/ipl2016/sunrisers1.png", "http://media.example/static/Images/ipl2016/gujrat1.png", "Sunrisers Hyderabad", "Gujarat Lions", "4:00 PM 2017-04-09", "2017-04-09", "Hyderabad"));
        matchDatabase.insertMatch(new Match(7, "", "", "http://media.example/static/Images/ipl2016/mumbai1.png", "http://media.example/static/Images/ipl2016/kolkata1.png", "Mumbai Indians", "Kolkata Knight Riders", "8:00 PM 2017-04-09", "2017-04-09", "Mumbai"));
        matchDatabase.insertMatch(new Match(8, "", "", "http://media.example/static/Images/ipl2016/punjab1.png", "http://media.example/static/Images/ipl2016/banglore1.png", "Kings XI Punjab", "Royal Challengers Bangalore", "8:00 PM 2017-04-10", "2017-04-10", "Indore"));
        matchDatabase.insertMatch(new Match(9, "", "", "http://media.example/static/Images/ipl2016/pune1.png", "http://media.example/static/Images/ipl2016/delhi1.png", "Rising Pune Supergiant", "Delhi Daredevils", "8:00 PM 2017-04-11", "2017-04-11", "Pune"));
        matchDatabase.insertMatch(new Match(10, "", "", "http://media.example/static/Images/ipl2016/mumbai1.png", "http://media.example/static/Images/ipl2016/sunrisers1.png", "Mumbai Indians", "Sunrisers Hyderabad", "8:00 PM 2017-04-12", "2017-04-12", "Mumbai"));
        matchDatabase.insertMatch(new Match(11, "", "", "http://media.example/static/Images/ipl2016/kolkata1.png", "http://media.example/static/Images/ipl2016/punjab1.png", "Kolkata Knight Riders", "Kings XI Punjab", "8:00 PM 2017-04-13", "2017-04-13", "Kolkata"));
        matchDatabase.insertMatch(new Match(12, "", "", "http://media.example/static/Images/ipl2016/banglore1.png", "http://media.example/static/Images/ipl2016/mumbai1.png", "Royal Challengers Bangalore", "Mumbai Indians", "4:00 PM 2017-04-14", "2017-04-14", "Bengaluru"));
        matchDatabase.insertMatch(new Match(13, "", "", "http://media.example/static/Images/ipl2016/gujrat1.png", "http://media.example/static/Images/ipl2016/pune1.png", "Gujarat Lions", "Rising Pune Supergiant", "8:00 PM 2017-04-14", "2017-04-14", "Rajkot"));
        matchDatabase.insertMatch(new Match(14, "", "", "http://media.example/static/Images/ipl2016/kolkata1.png", "http://media.example/static/Images/ipl2016/sunrisers1.png", "Kolkata Knight Riders", "Sunrisers Hyderabad", "4:00 PM 2017-04-15", "2017-04-15", "Kolkata"));
        matchDatabase.insertMatch(new Match(15, "", "", "http://media.example/static/Images/ipl2016/delhi1.png", "http://media.example/static/Images/ipl2016/punjab1.png", "Delhi Daredevils", "Kings XI Punjab", "8:00 PM 2017-04-15", "2017-04-15", "Delhi"));
        matchDatabase.insertMatch(new Match(16, "", "", "http://media.example/static/Images/ipl2016/mumbai1.png", "http://media.example/static/Images/ipl2016/gujrat1.png", "Mumbai Indians", "Gujarat Lions", "4:00 PM 2017-04-16", "2017-04-16", "Mumbai"));
        matchDatabase.insertMatch(new Match(17, "", "", "http://media.example/static/Images/ipl2016/banglore1.png", "http://media.example/static/Images/ipl2016/pune1.png", "Royal Challengers Bangalore", "Rising Pune Supergiant", "8:00 PM 2017-04-16", "2017-04-16", "Bengaluru"));
        matchDatabase.insertMatch(new Match(18, "", "", "http://media.example/static/Images/ipl2016/delhi1.png", "http://media.example/static/Images/ipl2016/kolkata1.png", "Delhi Daredevils", "Kolkata Knight Riders", "4:00 PM 2017-04-17", "2017-04-17", "Delhi"));
        matchDatabase.insertMatch(new Match(19, "", "", "http://media.example/static/Images/ipl2016/sunrisers1.png", "http://media.example/static/Images/ipl2016/punjab1.png", "Sunrisers Hyderabad", "Kings XI Punjab", "8:00 PM 2017-04-17", "2017-04-17", "Hyderabad"));
        matchDatabase.insertMatch(new Match(20, "", "", "http://media.example/static/Images/ipl2016/gujrat1.png", "http://media.example/static/Images/ipl2016/banglore1.png", "Gujarat Lions", "Royal Challengers Bangalore", "8:00 PM 2017-04-18", "2017-04-18", "Rajkot"));
        matchDatabase.insertMatch(new Match(21, "", "", "http://media.example/static/Images/ipl2016/sunrisers1.png", "http://media.example/static/Images/ipl2016/delhi1.png", "Sunrisers Hyderabad", "Delhi Daredevils", "4:00 PM 2017-04-19", "2017-04-19", "Hyderabad"));
        matchDatabase.insertMatch(new Match(22, "", "", "http://media.example/static/Images/ipl2016/punjab1.png", "http://media.example/static/Images/ipl2016/mumbai1.png", "Kings XI Punjab", "Mumbai Indians", "8:00 PM 2017-04-20", "2017-04-20", "Indore"));
        matchDatabase.insertMatch(new Match(23, "", "", "http://media.example/static/Images/ipl2016/kolkata1.png", "http://media.example/static/Images/ipl2016/gujrat1.png", "Kolkata Knight Riders", "Gujarat Lions", "8:00 PM 2017-04-21", "2017-04-21", "Kolkata"));
        matchDatabase.insertMatch(new Match(24, "", "", "http://media.example/static/Images/ipl2016/delhi1.png", "http://media.example/static/Images/ipl2016/mumbai1.png", "Delhi Daredevils", "Mumbai Indians", "4:00 PM 2017-04-22", "2017-04-22", "Delhi"));
        matchDatabase.insertMatch(new Match(25, "", "", "http://media.example/static/Images/ipl2016/pune1.png", "http://media.example/static/Images/ipl2016/sunrisers1.png", "Rising Pune Supergiant", "Sunrisers Hyderabad", "8:00 PM 2017-04-22", "2017-04-22", "Pune"));
        matchDatabase.insertMatch(new Match(26, "", "", "http://media.example/static/Images/ipl2016/gujrat1.png", "http://media.example/static/Images/ipl2016/punjab1.png", "Gujarat Lions", "Kings XI Punjab", "4:00 PM 2017-04-23", "2017-04-23", "Rajkot"));
        matchDatabase.insertMatch(new Match(27, "", "", "http://media.example/static/Images/ipl2016/kolkata1.png", "http://media.example/static/Images/ipl2016/banglore1.png", "Kolkata Knight Riders", "Royal Challengers Bangalore", "8:00 PM 2017-04-23", "2017-04-23", "Kolkata"));
        matchDatabase.insertMatch(new Match(28, "", "", "http://media.example/static/Images/ipl2016/mumbai1.png", "http://media.example/static/Images/ipl2016/pune1.png", "Mumbai Indians", "Rising Pune Supergiant", "8:00 PM 2017-04-24", "2017-04-24", "Mumbai"));
        matchDatabase.insertMatch(new Match(29, "", "", "http://media.example/static/Images/ipl2016/banglore1.png", "http://media.example/static/Images/ipl2016/sunrisers1.png", "Royal Challengers Bangalore", "Sunrisers Hyderabad", "8:00 PM 2017-04-25", "2017-04-25", "Bengaluru"));
        matchDatabase.insertMatch(new Match(30, "", "", "http://media.example/static/Images/ipl2016/pune1.png", "http://media.example/static/Images/ipl2016/kolkata1.png", "Rising Pune Supergiant", "Kolkata Knight Riders", "8:00 PM 2017-04-26", "2017-04-26", "Pune"));
        matchDatabase.insertMatch(new Match(31, "", "", "http://media.example/static/Images/ipl2016/banglore1.png", "http://media.example/static/Images/ipl2016/gujrat1.png", "Royal Challengers Bangalore", "Gujarat Lions", "8:00 PM 2017-04-27", "2017-04-27", "Bengaluru"));
        matchDatabase.insertMatch(new Match(32, "", "", "http://media.example/static/Images/ipl2016/kolkata1.png", "http://media.example/static/Images/ipl2016/delhi1.png", "Kolkata Knight Riders", "Delhi Daredevils", "4:00 PM 2017-04-28", "2017-04-28", "Kolkata"));
        matchDatabase.insertMatch(new Match(33, "", "", "http://media.example/static/Images/ipl2016/punjab1.png", "http://media.example/static/Images/ipl2016/sunrisers1.png", "Kings XI Punjab", "Sunrisers Hyderabad", "8:00 PM 2017-04-28", "2017-04-28", "Mohali"));
        matchDatabase.insertMatch(new Match(34, "", "", "http://media.example/static/Images/ipl2016/pune1.png", "http://media.example/static/Images/ipl2016/banglore1.png", "Rising Pune Supergiant", "Royal Challengers Bangalore", "4:00 PM 2017-04-29", "2017-04-29", "Pune"));
        matchDatabase.insertMatch(new Match(35, "", "", "http://media.example/static/Images/ipl2016/gujrat1.png", "http://media.example/static/Images/ipl2016/mumbai1.png", "Gujarat Lions", "Mumbai Indians", "8:00 PM 2017-04-29", "2017-04-29", "Rajkot"));
        matchDatabase.insertMatch(new Match(36, "", "", "http://media.example/static/Images/ipl2016/punjab1.png", "http://media.example/static/Images/ipl2016/delhi1.png", "Kings XI Punjab", "Delhi Daredevils", "4:00 PM 2017-04-30", "2017-04-30", "Mohali"));
        matchDatabase.insertMatch(new Match(37, "", "", "http://media.example/static/Images/ipl2016/sunrisers1.png", "http://media.example/static/Images/ipl2016/kolkata1.png", "Sunrisers Hyderabad", "Kolkata Knight Riders", "8:00 PM 2017-04-30", "2017-04-30", "Hyderabad"));
        matchDatabase.insertMatch(new Match(38, "", "", "http://media.example/static/Images/ipl2016/mumbai1.png", "http://media.example/static/Images/ipl2016/banglore1.png", "Mumbai Indians", "Royal Challengers Bangalore", "4:00 PM 2017-05-01", "2017-05-01", "Mumbai"));
        matchDatabase.insertMatch(new Match(39, "", "", "http://media.example/static/Images/ipl2016/pune1.png", "http://media.example/static/Images/ipl2016/gujrat1.png", "Rising Pune Supergiant", "Gujarat Lions", "8:00 PM 2017-05-01", "2017-05-01", "Pune"));
        matchDatabase.insertMatch(new Match(40, "", "", "http://media.example/static/Images/ipl2016/delhi1.png", "http://media.example/static/Images/ipl2016/sunrisers1.png", "Delhi Daredevils", "Sunrisers Hyderabad", "8:00 PM 2017-05-02", "2017-05-02", "Delhi"));
        matchDatabase.insertMatch(new Match(41, "", "", "http://media.example/static/Images/ipl2016/kolkata1.png", "http://media.example/static/Images/ipl2016/pune1.png", "Kolkata Knight Riders", "Rising Pune Supergiant", "8:00 PM 2017-05-03", "2017-05-03", "Kolkata"));
        matchDatabase.insertMatch(new Match(42, "", "", "http://media.example/static/Images/ipl2016/delhi1.png", "http://media.example/static/Images/ipl2016/gujrat1.png", "Delhi Daredevils", "Gujarat Lions", "8:00 PM 2017-05-04", "2017-05-04", "Delhi"));
        matchDatabase.insertMatch(new Match(43, "", "", "http://media.example/static/Images/ipl2016/banglore1.png", "http://media.example/static/Images/ipl2016/punjab1.png", "Royal Challengers Bangalore", "Kings XI Punjab", "8:00 PM 2017-05-05", "2017-05-05", "Bengaluru"));
        matchDatabase.insertMatch(new Match(44, "", "", "http://media.example/static/Images/ipl2016/sunrisers1.png", "http://media.example/static/Images/ipl2016/pune1.png", "Sunrisers Hyderabad", "Rising Pune Supergiant", "4:00 PM 2017-05-06", "2017-05-06", "Hyderabad"));
        matchDatabase.insertMatch(new Match(45, "", "", "http://media.example/static/Images/ipl2016/mumbai1.png", "http://media.example/static/Images/ipl2016/delhi1.png", "Mumbai Indians", "Delhi Daredevils", "8:00 PM 2017-05-06", "2017-05-06", "Mumbai"));
        matchDatabase.insertMatch(new Match(46, "", "", "http://media.example/static/Images/ipl2016/banglore1.png", "http://media.example/static/Images/ipl2016/kolkata1.png", "Royal Challengers Bangalore", "Kolkata Knight Riders", "4:00 PM 2017-05-07", "2017-05-07", "Bengaluru"));
        matchDatabase.insertMatch(new Match(47, "", "", "http://media.example/static/Images/ipl2016/punjab1.png", "http://media.example/static/Images/ipl2016/gujrat1.png", "Kings XI Punjab", "Gujarat Lions", "8:00 PM 2017-05-07", "2017-05-07", "Mohali"));
        matchDatabase.insertMatch(new Match(48, "", "", "http://media.example/static/Images/ipl2016/sunrisers1.png", "http://media.example/static/Images/ipl2016/mumbai1.png", "Sunrisers Hyderabad", "Mumbai Indians", "8:00 PM 2017-05-08", "2017-05-08", "Hyderabad"));
        matchDatabase.insertMatch(new Match(49, "", "", "http://media.example/static/Images/ipl2016/punjab1.png", "http://media.example/static/Images/ipl2016/kolkata1.png", "Kings XI Punjab", "Kolkata Knight Riders", "8:00 PM 2017-05-09", "2017-05-09", "Mohali"));
        matchDatabase.insertMatch(new Match(50, "", "", "http://media.example/static/Images/ipl2016/gujrat1.png", "http://media.example/static/Images/ipl2016/delhi1.png", "Gujarat Lions", "Delhi Daredevils", "8:00 PM 2017-05-10", "2017-05-10", "Kanpur"));
        matchDatabase.insertMatch(new Match(51, "", "", "http://media.example/static/Images/ipl2016/mumbai1.png", "http://media.example/static/Images/ipl2016/punjab1.png", "Mumbai Indians", "Kings XI Punjab", "8:00 PM 2017-05-11", "2017-05-11", "Mumbai"));
        matchDatabase.insertMatch(new Match(52, "", "", "http://media.example/static/Images/ipl2016/delhi1.png", "http://media.example/static/Images/ipl2016/pune1.png", "Delhi Daredevils", "Rising Pune Supergiant", "8:00 PM 2017-05-12", "2017-05-12", "Delhi"));
        matchDatabase.insertMatch(new Match(53, "", "", "http://media.example/static/Images/ipl2016/gujrat1.png", "http://media.example/static/Images/ipl2016/sunrisers1.png", "Gujarat Lions", "Sunrisers Hyderabad", "4:00 PM 2017-05-13", "2017-05-13", "Kanpur"));
        matchDatabase.insertMatch(new Match(54, "", "", "http://media.example/static/Images/ipl2016/kolkata1.png", "http://media.example/static/Images/ipl2016/mumbai1.png", "Kolkata Knight Riders", "Mumbai Indians", "8:00 PM 2017-05-13", "2017-05-13", "Kolkata"));
        matchDatabase.insertMatch(new Match(55, "", "", "http://media.example/static/Images/ipl2016/pune1.png", "http://media.example/static/Images/ipl2016/punjab1.png", "Rising Pune Supergiant", "Kings XI Punjab", "4:00 PM 2017-05-14", "2017-05-14", "Pune"));
        matchDatabase.insertMatch(new Match(56, "", "", "http://media.example/static/Images/ipl2016/delhi1.png", "http://media.example/static/Images/ipl2016/banglore1.png", "Delhi Daredevils", "Royal Challengers Bangalore", "8:00 PM 2017-05-14", "2017-05-14", "Delhi"));
        // The last four rows use the same image URL for both sides and "TBD" for both team names,
        // because the teams were not yet known.
        matchDatabase.insertMatch(new Match(57, "", "", "http://seeklogo.com/images/D/dlf-ipl-logo-C5AE526B11-seeklogo.com.gif", "http://seeklogo.com/images/D/dlf-ipl-logo-C5AE526B11-seeklogo.com.gif", "TBD", "TBD", "8:00 PM 2017-05-16", "2017-05-16", "TBD"));
        matchDatabase.insertMatch(new Match(58, "", "", "http://seeklogo.com/images/D/dlf-ipl-logo-C5AE526B11-seeklogo.com.gif", "http://seeklogo.com/images/D/dlf-ipl-logo-C5AE526B11-seeklogo.com.gif", "TBD", "TBD", "8:00 PM 2017-05-17", "2017-05-17", "TBD"));
        matchDatabase.insertMatch(new Match(59, "", "", "http://seeklogo.com/images/D/dlf-ipl-logo-C5AE526B11-seeklogo.com.gif", "http://seeklogo.com/images/D/dlf-ipl-logo-C5AE526B11-seeklogo.com.gif", "TBD", "TBD", "8:00 PM 2017-05-19", "2017-05-19", "TBD"));
        // Unlike the three rows before it, this final row has a real venue even though its teams
        // are still "TBD".
        matchDatabase.insertMatch(new Match(60, "", "", "http://seeklogo.com/images/D/dlf-ipl-logo-C5AE526B11-seeklogo.com.gif", "http://seeklogo.com/images/D/dlf-ipl-logo-C5AE526B11-seeklogo.com.gif", "TBD", "TBD", "8:00 PM 2017-05-21", "2017-05-21", "Hyderabad"));
    }

    /**
     * Returns true when the active default network is connected or still connecting. Because a
     * connecting state also counts, the banner ad may be requested before the connection can
     * actually carry traffic.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, for example in
        // airplane mode. The null check below turns that case into false instead of throwing.
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            return activeNetwork.isConnectedOrConnecting();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the superclass, so the default back behaviour finishes the activity.
        // onPause and onResume below also only delegate.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, because all the views looked up below come from
        // this layout.
        setContentView(R.layout.activity_main);
        LinearLayout adviewer;
        adviewer = (LinearLayout) findViewById(R.id.adviewer);
        // The ad container is shown and a request is made only when isNetworkAvailable says a
        // network exists. Otherwise the container is set to GONE, so it takes up no layout space
        // at all.
        if (isNetworkAvailable()) {
            adviewer.setVisibility(View.VISIBLE);
            NativeExpressAdView adViewAdmob = (NativeExpressAdView) findViewById(R.id.adView1);
            AdRequest adRequestAdmob = new AdRequest.Builder().build();
            // Issues a default request with no targeting; the view fills in asynchronously after
            // onCreate returns.
            adViewAdmob.loadAd(adRequestAdmob);
        } else {
            adviewer.setVisibility(View.GONE);
        }
        pager = (ViewPager) findViewById(R.id.pager);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The same adapter instance is kept in a field because onOptionsItemSelected sets it on
        // the pager again to rebuild the pages.
        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), tabTitles, tabCount);
        pager.setAdapter(pagerAdapter);
        // A limit of 7 with 8 pages keeps every page alive on both sides of the current one. Pages
        // are therefore not torn down while swiping, and only the refresh action rebuilds them.
        pager.setOffscreenPageLimit(7);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting Live Score (1) or Points Table (4) requests the interstitial from
                // loadAdMobInterstitial. Selecting Results (3) uses loadFacebookInterstitial
                // instead. Every other page triggers no full-screen ad.
                if (position == 1 || position == 4) {
                    AdManager.loadAdMobInterstitial(MainActivity.this);
                }
                if (position == 3) {
                    AdManager.loadFacebookInterstitial(MainActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        slidingTabs = (SlidingTabLayout) findViewById(R.id.tabs);
        slidingTabs.setDistributeEvenly(true);
        slidingTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Returns the same color for every position, so the indicator never changes color
                // between tabs. getColor(int) without a theme is deprecated from API 23 but still
                // resolves the color.
                return getResources().getColor(R.color.tabsScrollColor);
            }
        });
        slidingTabs.setDistributeEvenly(false);
        // Binds the tab strip to the pager after the adapter is set, so the strip has titles to
        // show.
        slidingTabs.setViewPager(pager);
        // Uses the application context, so the store is not tied to this activity and survives
        // rotation-driven re-creation.
        matchDatabase = new MatchDatabase(getApplicationContext(), null, null, 1);
        SharedPreferences sharedPref_MatchesAppStatus = getSharedPreferences("matches", Context.MODE_PRIVATE);
        // A missing flag reads as 0, as on a fresh install or after app data has been cleared, and
        // that is the only case in which the fixtures are seeded.
        if (sharedPref_MatchesAppStatus.getInt("status", 0) == 0) {

            loadMatches();

            SharedPreferences.Editor editor = sharedPref_MatchesAppStatus.edit();
            editor.putInt("status", 1);
            // The write is asynchronous and happens only after every insert has returned. If the
            // process dies before the flag reaches disk, the next launch reads 0 and seeds again.
            editor.apply();
        }
        try {
            // A missing key defaults to "No", which matches neither branch below and leaves the
            // pager on page 0. If the key holds a value that is not a String, getString throws a
            // ClassCastException, which the catch block handles.
            String newsActivity = getSharedPreferences("news", Context.MODE_PRIVATE).getString("newsopen", "No");
            // An empty stored value is normalised to "No", so later reads see a consistent value.
            if (newsActivity.equals("")) {
                SharedPreferences.Editor editor = getSharedPreferences("news", Context.MODE_PRIVATE).edit();
                editor.putString("newsopen", "No");
                editor.commit();
            } else if (newsActivity.equals("Yes")) {
                // Opens the News page. The flag is cleared right after this, so the jump happens
                // only on the first onCreate following a "Yes".
                pager.setCurrentItem(7);
                SharedPreferences.Editor editor = getSharedPreferences("news", Context.MODE_PRIVATE).edit();
                editor.putString("newsopen", "No");
                // commit writes synchronously, so the cleared flag is on disk before onCreate
                // continues. Later re-creations such as a rotation therefore do not jump to News
                // again.
                editor.commit();
            }
        } catch (Exception ex) {
            // Any failure while reading the flag overwrites it with "No" and shows the first page,
            // so a bad stored value is not hit again on the next launch.
            SharedPreferences.Editor editor = getSharedPreferences("news", Context.MODE_PRIVATE).edit();
            editor.putString("newsopen", "No");
            editor.commit();
            pager.setCurrentItem(0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the refresh item is handled here; every other item falls through to the superclass.
        int id = item.getItemId();
        if (id == R.id.action_refresh) {
            // Refresh acts only on Live Score (1), Points Table (4) and News (7). On any other
            // page the tap does nothing beyond the superclass call.
            if (pager.getCurrentItem() == 1) {
                pager = (ViewPager) findViewById(R.id.pager);
                // Setting an adapter on a ViewPager that already has one destroys all existing
                // pages, resets the current item to 0 and then creates fresh pages. This reload is
                // what the refresh relies on.
                pager.setAdapter(pagerAdapter);
                slidingTabs.setViewPager(pager);
                // Puts the user back on the tab they were on, because the adapter reset above
                // moved the pager to page 0.
                pager.setCurrentItem(1);
                Toast.makeText(getApplicationContext(), "Score being refreshed", Toast.LENGTH_SHORT).show();
            } else if (pager.getCurrentItem() == 4) {
                pager = (ViewPager) findViewById(R.id.pager);
                pager.setAdapter(pagerAdapter);
                slidingTabs.setViewPager(pager);
                pager.setCurrentItem(4);
                Toast.makeText(getApplicationContext(), "Points Table being refreshed", Toast.LENGTH_SHORT).show();
            } else if (pager.getCurrentItem() == 7) {
                pager = (ViewPager) findViewById(R.id.pager);
                pager.setAdapter(pagerAdapter);
                slidingTabs.setViewPager(pager);
                pager.setCurrentItem(7);
                Toast.makeText(getApplicationContext(), "News being refreshed", Toast.LENGTH_SHORT).show();
            }
        }
        // Returns the superclass result even after handling refresh, rather than returning true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
