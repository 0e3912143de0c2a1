/*
 * Shows news items parsed from an RSS feed in a RecyclerView. onCreateView checks connectivity,
 * sets up the progress bar and list, and calls loadNews. loadNews reuses items the fragment
 * already holds or starts NewsLoadTask. The task parses the feed on a worker thread into the
 * shared newsItems field, then on the UI thread hides the progress bar and calls showNews, which
 * builds a NewsAdapter from that field. Because newsItems lives on the fragment instance, a
 * recreated view shows the cached items without another download.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import vdm.cricketscorecard.R;

public class NewsFragment extends Fragment
{
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RssParser rssParser;
    ProgressBar progressBar;
    ConnectionDetector connectionDetector;
    LinearLayout internetLayout;
    Boolean connected = false;

    private List<RssItem> newsItems = new ArrayList<>();

    public void loadNews()
    {
        // Items that are already cached skip the network, and the progress bar shown by
        // onCreateView is hidden at once.
        if (newsItems.size() > 0)
        {
            progressBar.setVisibility(View.GONE);
            showNews();
        }
        else
        {
            // A second connectivity check runs just before the download; when offline the user
            // only sees a toast.
            if (ConnectionDetector.isConnected(getActivity().getApplicationContext()))
            {
                new NewsLoadTask().execute("http://www.espncricinfo.com/rss/content/story/feeds/1078425.xml");
            }
            else
            {
                Toast.makeText(getActivity(), "No Internet Connection",Toast.LENGTH_LONG).show();
            }
        }
    }

    public void showNews()
    {
        // An empty list leaves the RecyclerView without an adapter, so nothing is listed.
        adapter = new NewsAdapter(getActivity(),newsItems);

        //Once list is fetched with contents, we will update the adapter
        if(newsItems.size() != 0 && adapter != null)
        {
            recyclerView.setAdapter(adapter);
        }
    }

    public class NewsLoadTask extends AsyncTask<String, Void, List<RssItem>>
    {
        String lastUrl;

        public NewsLoadTask()
        {
            lastUrl = null;
        }

        @Override
        protected List<RssItem> doInBackground(String... strings)
        {
            // Each URL replaces the parser, so when several URLs are passed only the last one is
            // parsed.
            for (String url : strings)
            {
                rssParser = new RssParser(url);
            }

            // The result is written to the fragment field from the worker thread and also
            // returned; showNews reads the field, not the onPostExecute argument.
            newsItems = rssParser.parseFeed();
            Log.i("Fragment ASyncTask", "doInBackground()");
            return newsItems;
        }

        @Override
        protected void onPostExecute(List<RssItem> s)
        {
            onFeedParsed(s);
        }

        @Override
        protected void onPreExecute()
        {
            Log.i("Fragment ASyncTask", "onPreExecute()");
        }

        protected void onFeedParsed(List<RssItem> items)
        {
            // Runs on the UI thread through onPostExecute, so the views can be updated here.
            progressBar.setVisibility(View.GONE);
            showNews();
            Log.i("Fragment ASyncTask", "onPostExecute()");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //Defining layout view
        View dynamicView = inflater.inflate(R.layout.tab_news, container, false);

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

            recyclerView = (RecyclerView)dynamicView.findViewById(R.id.my_recycler_view);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manager);
            //Starting thread to load latest news from the web
            loadNews();
        } else {
            //when no internet connection
            internetLayout.setVisibility(View.VISIBLE);
        }

        return dynamicView;
    }
}
