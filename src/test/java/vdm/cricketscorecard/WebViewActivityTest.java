/*
 * Robolectric tests of the story viewer. open() starts WebViewActivity with the title and url
 * extras the news tab sends. The tests then read its action bar and WebView through shadows, tap
 * the up arrow and press back, also across a recreation. Recreation replaces the activity and
 * WebView that controller.get() and webView() return.
 */
package vdm.cricketscorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    static final String STORY = "http://www.espncricinfo.com/story/1";

    static ActivityController<WebViewActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "Story 1").putExtra("url", STORY);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    /**
     * Look the WebView up again after recreate, since the new activity holds a new one.
     */
    static WebView webView(ActivityController<WebViewActivity> controller) {
        return controller.get().findViewById(R.id.webView1);
    }

    static void back(ActivityController<WebViewActivity> controller) {
        // Calls onKeyDown directly rather than dispatching a key event, so the test reaches the
        // activity's own back handling.
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void showsTheStoryAndHomeUpFinishes() {
        ActivityController<WebViewActivity> controller = open();
        ActionBar actionBar = controller.get().getSupportActionBar();
        assertEquals("Story 1", actionBar.getTitle());
        // The DISPLAY_HOME_AS_UP bit is what shows the up arrow.
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(STORY, shadowOf(webView(controller)).getLastLoadedUrl());
        shadowOf(controller.get()).clickMenuItem(android.R.id.home);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void backWalksThePageHistoryAlsoAfterRecreation() {
        ActivityController<WebViewActivity> controller = open();
        shadowOf(webView(controller)).pushEntryToHistory(STORY);
        shadowOf(webView(controller)).pushEntryToHistory(STORY + "/page2");
        shadowOf(webView(controller)).pushEntryToHistory(STORY + "/page3");
        back(controller);
        assertEquals(1, shadowOf(webView(controller)).getGoBackInvocations());

        // After this the counter belongs to the new WebView, so the 1 below counts only later
        // calls. The history is expected to survive with one step back left, and the second press
        // must not call goBack.
        controller.recreate();
        back(controller);
        back(controller);
        assertEquals(1, shadowOf(webView(controller)).getGoBackInvocations());
    }
}
