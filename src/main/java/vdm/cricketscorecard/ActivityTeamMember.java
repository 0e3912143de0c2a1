package vdm.cricketscorecard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.HttpError;
import unnamed.HttpQueue;
import unnamed.HttpQueueFactory;
import unnamed.HttpResponse;
import unnamed.StringHttpRequest;
import unnamed.ToolbarActivity2;

/**
 * Lists the players of the team that the Teams tab stored in the "team_id" preferences.
 */
public class ActivityTeamMember extends ToolbarActivity2 {

    ListView listView;
    HttpQueue requestQueue;
    String url = "http://cricket-data.example/apps/Scripts/Ipl2017/get_players.php?id=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_member);
        SharedPreferences settings = getSharedPreferences("team_id", 0);
        getTitleBar().setTitleText(settings.getString("teamname", ""));
        listView = (ListView) findViewById(R.id.list_view);
        requestQueue = HttpQueueFactory.newQueue(this);
        // request method id 0
        StringHttpRequest request = new StringHttpRequest(0, url + settings.getString("id", ""), new HttpResponse.SuccessListener<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray array = new JSONArray(response);
                    List<String> players = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        players.add(array.getJSONObject(i).getString("name"));
                    }
                    listView.setAdapter(new ArrayAdapter<>(ActivityTeamMember.this, android.R.layout.simple_list_item_1, players));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new HttpResponse.FailureListener() {
            @Override
            public void onFailure(HttpError error) {
            }
        });
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }
}
