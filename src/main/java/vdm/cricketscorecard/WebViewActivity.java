package vdm.cricketscorecard;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Shows the page named by the "title" and "url" extras. The starting Intent must carry extras,
 * since getExtras() returns null when it has none.
 */
public class WebViewActivity extends AppCompatActivity {

    private WebView webView;
    private String pageTitle;
    private String pageUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pageTitle = getIntent().getExtras().getString("title");
        pageUrl = getIntent().getExtras().getString("url");
        getSupportActionBar().setTitle(pageTitle);

        // The view is set up alike on a first start and after a restore; only loading the url
        // versus restoring the saved history differs.
        this.webView = (WebView) findViewById(R.id.webView1);
//Tell the WebView to enable javascript execution.
//Enabling javascript in your WebView can introduce security vulnerabilities into your application
//so only enable if you know you need it.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //Load followed links inside this WebView; this client is replaced
//by the error-handling client set below.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
//Show the loading progress in the activity's progress bar.
        final Activity activity = this;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                activity.setProgress(progress * 100);
            }
        });

//Show a toast when a page fails to load.

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(activity, "Oh no! " + description, Toast.LENGTH_SHORT).show();
            }
        });

        if (savedInstanceState != null)

        {
            webView.restoreState(savedInstanceState);
        } else

        {
//Load the URL on the UI thread.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(pageUrl);
                }
            };

            // onCreate already runs on the UI thread, so the runnable runs immediately, before
            // this method returns.
            runOnUiThread(runnable);

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
//Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        //If it wasn't the Back key or there's no web page history, bubble up to the default
// system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the view's back and forward history so that onCreate can restore it after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ((WebView) findViewById(R.id.webView1)).saveState(outState);
    }
}
