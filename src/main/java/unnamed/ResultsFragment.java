/*
 * Shows a fixed results page in a WebView when the device is online, and otherwise reveals the
 * no-connection layout. Unlike the live score tab, there is no address lookup and no progress bar:
 * the URL is loaded directly during onCreateView. The WebView is given JavaScript, overview-mode
 * and wide-viewport settings so the page is zoomed out to fit the screen width.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import vdm.cricketscorecard.R;

public class ResultsFragment extends Fragment
{

    WebView webView;
    LinearLayout internetLayout;
    ConnectionDetector connectionDetector;
    Boolean connected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //Defining layout view
        View dynamicView = inflater.inflate(R.layout.tab_results, container, false);

        //Defining no internet connection layout
        internetLayout = (LinearLayout)dynamicView.findViewById(R.id.internetlayout);

        //check for internet connection
        connectionDetector = new ConnectionDetector();
        connected = connectionDetector.isConnected(getActivity());

        if (connected) {
            //when connection available
            internetLayout.setVisibility(View.GONE);

            webView = (WebView)dynamicView.findViewById(R.id.wb);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webView.setWebChromeClient(new ResultsChromeClient());
            webSettings.setUseWideViewPort(true);
            // The page is requested before the WebViewClient below is installed, so only links
            // followed later go through it.
            webView.loadUrl("http://cricket-data.example/apps/Scripts/Ipl2017/results.html");

            //Automatic redirection to load the page
            webView.setWebViewClient(new WebViewClient(){

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Followed links are loaded into this same WebView instead of being handed to
                    // another app.
                    view.loadUrl(url);
                    return false;
                }
            });
        } else {
            //when no internet connection
            internetLayout.setVisibility(View.VISIBLE);
        }

        return dynamicView;
    }

    private class ResultsChromeClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only forwards progress to the default handler; no indicator is driven from it.
            super.onProgressChanged(view, newProgress);
        }
    }
}
