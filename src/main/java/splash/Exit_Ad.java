/*
 * Loads the list saved under Splash.gridBackKey and gives the same list to AppGridAdapter and to
 * the tap listener, so a cell's position picks its entry. A tap opens that entry's link with
 * ACTION_VIEW.
 */
package splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.AppGridAdapter;
import unnamed.AppInfo;
import vdm.cricketscorecard.R;
import vdm.cricketscorecard.Splash;

/**
 * Shown on Back from Splash: the saved "more apps" in a grid, and an Exit button that closes the app.
 */
public class Exit_Ad extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_ad);
        ArrayList<AppInfo> savedApps = Splash.loadSavedList(this, Splash.gridBackKey);
        // A missing saved list becomes an empty one, so the grid shows no cells rather than the
        // adapter failing on null.
        final ArrayList<AppInfo> moreApps = savedApps != null ? savedApps : new ArrayList<AppInfo>();
        GridView gridView = (GridView) findViewById(R.id.grdView);
        gridView.setAdapter(new AppGridAdapter(this, moreApps));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreApps.get(position).getAppLink())));
            }
        });
        findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity ends this screen and every activity below it in the task, so the
                // app closes instead of going back to Splash.
                finishAffinity();
            }
        });
    }
}
