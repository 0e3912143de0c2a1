/*
 * Fetches one team's players with Volley and lists their names in a plain ListView. The team's id
 * and name are read from the team_id preferences: the id is appended to the base URL, the name
 * becomes the action bar title, and each object's name in the response becomes a row.
 */
package vdm.cricketscorecard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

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

/**
 * Lists the players of the team that the Teams tab stored in the "team_id" preferences.
 */
public class ActivityTeamMember extends AppCompatActivity {

    ListView listView;
    RequestQueue requestQueue;
    String url = "http://cricket-data.example/apps/Scripts/Ipl2017/get_players.php?id=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_member);
        SharedPreferences settings = getSharedPreferences("team_id", Context.MODE_PRIVATE);
        // A missing teamname gives an empty title instead of failing.
        getSupportActionBar().setTitle(settings.getString("teamname", ""));
        listView = (ListView) findViewById(R.id.list_view);
        requestQueue = Volley.newRequestQueue(this);
        // A missing id appends nothing, so the request goes to the base URL with an empty id.
        StringRequest request = new StringRequest(Request.Method.GET, url + settings.getString("id", ""), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The body must be a JSON array of objects that each have a name; any other
                    // shape throws JSONException and the list is left without an adapter.
                    JSONArray array = new JSONArray(response);
                    List<String> players = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        players.add(array.getJSONObject(i).getString("name"));
                    }
                    // Volley delivers onResponse on the main thread, so the adapter can be set
                    // here directly.
                    listView.setAdapter(new ArrayAdapter<>(ActivityTeamMember.this, android.R.layout.simple_list_item_1, players));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatcher threads that newRequestQueue started, which would otherwise outlive
        // the activity.
        requestQueue.stop();
        super.onDestroy();
    }
}
