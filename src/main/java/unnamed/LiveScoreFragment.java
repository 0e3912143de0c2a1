/*
 * Shows a live score page in a WebView whose address is read at run time from a remote HTML page.
 * onCreateView checks connectivity and, only when connected, shows the progress bar, starts
 * PollUrlTask and sets up the WebView; otherwise it only reveals the no-connection layout.
 * PollUrlTask fetches and parses the remote page on a worker thread. Back on the UI thread, it
 * hides the progress bar, stores the extracted address in the fragment's fields and loads it into
 * the same WebView. webView is assigned after execute() but within the same UI-thread call, which
 * onPostExecute cannot interrupt.
 */
package unnamed;

import android.os.AsyncTask;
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
import android.widget.ProgressBar;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import vdm.cricketscorecard.R;

public class LiveScoreFragment extends Fragment
{

    /**
     * Shared between onCreateView and PollUrlTask: the task's UI-thread step writes pollResult and
     * liveScoreUrl and uses progressBar and webView.
     */
    WebView webView;
    LinearLayout internetLayout;
    ProgressBar progressBar;
    ConnectionDetector connectionDetector;
    String liveScoreUrl, pollResult;
    Boolean connected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //Defining layout view
        View dynamicView = inflater.inflate(R.layout.tab_livescore, container, false);

        //Defining no internet connection layout
        internetLayout = (LinearLayout)dynamicView.findViewById(R.id.internetlayout);

        //check for internet connection
        connectionDetector = new ConnectionDetector();
        connected = connectionDetector.isConnected(getActivity());

        if (connected) {
            //when connection available
            internetLayout.setVisibility(View.GONE);

            progressBar = (ProgressBar) dynamicView.findViewById(R.id.progressbar_loading);
            progressBar.setVisibility(View.VISIBLE);

            //Reading live score url from remote file
            new PollUrlTask().execute("http://cricket-data.example/apps/Scripts/Ipl2017/getLiveScore.html");

            webView = (WebView)dynamicView.findViewById(R.id.wb);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webView.setWebChromeClient(new LiveScoreChromeClient());
            webSettings.setUseWideViewPort(true);
            webView.loadUrl(liveScoreUrl);

            //Automatic redirection to load the page
            webView.setWebViewClient(new WebViewClient(){

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Each followed link is loaded into this same WebView rather than being handed
                    // to another app.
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

    //Load url from remote file
    class PollUrlTask extends AsyncTask<String, Void, String>
    {
        //Handling pollurl
        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread, and only the first URL passed to execute is used.
            return fetchPollUrl(params);
        }

        //Once url generated send to onPostExecute
        @Override
        protected void onPostExecute(String s) {
            showPollUrl(s);
        }

        //showing poll url
        protected void showPollUrl(String result) {
            // Called from onPostExecute, so this runs on the UI thread and may touch views
            // directly.
            super.onPostExecute(result);
            pollResult = result;
            progressBar.setVisibility(View.GONE);

            try {
                // A successful fetch always ends in a blank-line separator, so the first element
                // of the split is the address: "abc\n\n" splits to ["abc"] because trailing empty
                // strings are dropped. Any exception here is swallowed and the WebView keeps
                // whatever it last loaded.
                String[] res = pollResult.split("\n\n");

                liveScoreUrl = res[0];
                webView.loadUrl(liveScoreUrl);

            } catch (Exception e) {

            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        //reading url file
        protected String fetchPollUrl(String... urlstr) {
            // Any failure is caught and printed, so this returns an empty string instead of
            // throwing. That includes the case where no div matches and first() returns null.
            StringBuffer pollValueBuffer = new StringBuffer();

            try {
                Document document = Jsoup.connect(urlstr[0]).get();
                // Normalising gives the parsed document a standard html/head/body structure before
                // the selector runs.
                document.normalise();

                //read poll url
                pollValueBuffer.append(document.select("div[class=pollurl]").first().text() + "\n\n");
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            return pollValueBuffer.toString();
        }
    }
    //inner class ends here

    private class LiveScoreChromeClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only forwards progress to the default handler; the progress bar is driven by
            // PollUrlTask, not by page loading.
            super.onProgressChanged(view, newProgress);
        }
    }
}
