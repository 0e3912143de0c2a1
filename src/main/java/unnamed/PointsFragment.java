/*
 * Fetches a points table as JSON with a Volley POST and lists one row per team. onCreateView
 * checks connectivity and, only when connected, shows the progress bar, finds the list, creates
 * the request queue and calls loadPoints, so the queue must exist before that call. loadPoints
 * clears teams, and the response callback fills it with TeamPoints built from each JSON object
 * before attaching a PointsAdapter, which reads teams directly. Every outcome (parsed data,
 * malformed JSON or a network error) hides the progress bar. onDestroyView stops the queue when
 * the view goes away.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vdm.cricketscorecard.R;

public class PointsFragment extends Fragment
{
    LinearLayout internetLayout;
    ConnectionDetector connectionDetector;
    Boolean connected = false;

    ProgressBar progressBar;
    RequestQueue requestQueue;
    String url = "http://cricket-data.example/apps/Scripts/Ipl2016/get_points.php";
    PointsAdapter adapter;
    ListView listView;
    List<TeamPoints> teams;
    public void loadPoints()
    {
        // A fresh list on each call means repeated loads never append to earlier rows.
        teams = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try
                {
                    // The body must be a top-level JSON array of objects; anything else throws
                    // JSONException and nothing is listed.
                    JSONArray array = new JSONArray(response);

                    for (int i=0; i< array.length(); i++)
                    {
                        JSONObject object = array.getJSONObject(i);
                        // Every field is read with get(...).toString(), so JSON numbers and
                        // strings are both taken as text. Only id is converted: 3 and "3" both
                        // become the int 3. A missing key throws JSONException, which stops the
                        // whole parse, and no adapter is attached.
                        TeamPoints team = new TeamPoints(Integer.parseInt(object.get("id").toString()),
                                object.get("name").toString(),
                                object.get("logo").toString(),
                                object.get("matches_played").toString(),
                                object.get("matches_won").toString(),
                                object.get("matches_lost").toString(),
                                object.get("matches_draw").toString(),
                                object.get("points").toString(),
                                object.get("nrr").toString()
                        );
                        teams.add(team);
                    }

                    progressBar.setVisibility(View.GONE);
                    adapter = new PointsAdapter();
                    // The adapter is attached only after every object has been parsed, so it never
                    // sees a partly filled list.
                    listView.setAdapter(adapter);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Network and server errors only hide the progress bar; the list stays empty and
                // no message is shown.
                progressBar.setVisibility(View.GONE);
            }
        });
        requestQueue.add(request);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View dynamicView = inflater.inflate(R.layout.tab_points, container, false);

        //Defining no internet connection layout
        internetLayout = (LinearLayout)dynamicView.findViewById(R.id.internetlayout);

        connectionDetector = new ConnectionDetector();
        connected = connectionDetector.isConnected(getActivity());

        if(connected)
        {
            internetLayout.setVisibility(View.GONE);

            progressBar = (ProgressBar)dynamicView.findViewById(R.id.progressbar_loading);
            progressBar.setVisibility(View.VISIBLE);

            listView = (ListView) dynamicView.findViewById(R.id.list_view);
            requestQueue = Volley.newRequestQueue(getActivity());

            loadPoints();
        }
        else
        {
            internetLayout.setVisibility(View.VISIBLE);
            //when no internet
        }

        return dynamicView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (requestQueue != null)
        {
            // Stops the queue's dispatchers when the view is torn down; the next onCreateView
            // creates a new queue.
            requestQueue.stop();
        }
    }

    public class PointsAdapter extends BaseAdapter
    {
        @Override
        public int getCount() {
            // teams is fully filled before this adapter is attached, so the count is final when
            // the ListView first asks.
            return teams.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A row is inflated only when no recycled view is offered; the lookups below run for
            // every row.
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.row_points, viewGroup, false);
            }

            // The columns map by id as the code sets them: name to m, won to w, lost to l, draw to
            // d, points to p, the getNrr value to rr, and the logo string to imgteam as plain
            // text.
            TextView txtm,txtw,txtl,txtd,txtp,txtrr,img;

            txtm = (TextView) view.findViewById(R.id.m);
            txtw = (TextView) view.findViewById(R.id.w);
            txtl = (TextView) view.findViewById(R.id.l);
            txtd = (TextView) view.findViewById(R.id.d);
            txtp = (TextView) view.findViewById(R.id.p);
            txtrr = (TextView) view.findViewById(R.id.rr);
            img = (TextView) view.findViewById(R.id.imgteam);

            txtm.setText(teams.get(i).getName());
            txtw.setText(teams.get(i).getMatchesWon());
            txtl.setText(teams.get(i).getMatchesLost());
            txtd.setText(teams.get(i).getMatchesDraw());
            txtp.setText(teams.get(i).getPoints());
            txtrr.setText(teams.get(i).getNrr());
            img.setText(teams.get(i).getLogo());

            return view;
        }
    }
}
