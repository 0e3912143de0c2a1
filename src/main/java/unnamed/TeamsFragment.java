/*
 * Opens a team member screen for whichever of eight team tiles is tapped. onCreateView looks up
 * eight logo images and eight tile layouts, and gives each tile a click listener. The listener
 * writes a team id and display name into the private "team_id" preferences file under the keys id
 * and teamname, then starts ActivityTeamMember. The Intent carries no extras, so these preferences
 * are the only place the selection is passed on, and they hold whatever tile was committed last.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import vdm.cricketscorecard.ActivityTeamMember;
import vdm.cricketscorecard.R;

public class TeamsFragment extends Fragment
{
    /**
     * Only the layouts get click listeners; the logo views are looked up alongside them but never
     * given a listener.
     */
    ImageView teamLogo1 , teamLogo2 , teamLogo3 , teamLogo4 , teamLogo5 , teamLogo6 , teamLogo7, teamLogo8;
    LinearLayout teamLayout1 , teamLayout2 , teamLayout3 , teamLayout4 , teamLayout5 , teamLayout6 , teamLayout7, teamLayout8;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View dynamicView = inflater.inflate(R.layout.tab_teams,container,false);

        teamLogo1 = (ImageView) dynamicView.findViewById(R.id.i1);
        teamLogo2 = (ImageView) dynamicView.findViewById(R.id.i2);
        teamLogo3 = (ImageView) dynamicView.findViewById(R.id.i3);
        teamLogo4 = (ImageView) dynamicView.findViewById(R.id.i4);
        teamLogo5 = (ImageView) dynamicView.findViewById(R.id.i5);
        teamLogo6 = (ImageView) dynamicView.findViewById(R.id.i6);
        teamLogo7 = (ImageView) dynamicView.findViewById(R.id.i7);
        teamLogo8 = (ImageView) dynamicView.findViewById(R.id.i8);

        // The layout ids l1 to l8 follow tile position, but the team ids they store do not; see
        // the listeners below.
        teamLayout1 = (LinearLayout) dynamicView.findViewById(R.id.l1);
        teamLayout2 = (LinearLayout) dynamicView.findViewById(R.id.l2);
        teamLayout3 = (LinearLayout) dynamicView.findViewById(R.id.l3);
        teamLayout4 = (LinearLayout) dynamicView.findViewById(R.id.l4);
        teamLayout5 = (LinearLayout) dynamicView.findViewById(R.id.l5);
        teamLayout6 = (LinearLayout) dynamicView.findViewById(R.id.l6);
        teamLayout7 = (LinearLayout) dynamicView.findViewById(R.id.l7);
        teamLayout8 = (LinearLayout) dynamicView.findViewById(R.id.l8);

        // Every listener repeats the same steps: open the file, write both keys, commit, start the
        // activity. Only the id and name strings differ.
        teamLayout1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // MODE_PRIVATE keeps the file to this app. Any screen reading the selection has to
                // use this file name and the keys id and teamname.
                SharedPreferences settings = getActivity().getSharedPreferences("team_id", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("id", "1");
                editor.putString("teamname" , "Kolkata Knight Riders");
                // commit blocks until both keys are written together, so an earlier tap cannot
                // leave a mismatched id and name, and the values are stored before the next line
                // starts the activity.
                editor.commit();
                startActivity(new Intent(getActivity(),ActivityTeamMember.class));
            }
        });

        teamLayout2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                SharedPreferences settings = getActivity().getSharedPreferences("team_id", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("id", "2");
                editor.putString("teamname" , "Mumbai Indians");
                editor.commit();
                startActivity(new Intent(getActivity(),ActivityTeamMember.class));
            }
        });

        teamLayout3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                SharedPreferences settings = getActivity().getSharedPreferences("team_id", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("id", "3");
                editor.putString("teamname" , "Delhi Daredevils");
                editor.commit();
                startActivity(new Intent(getActivity(),ActivityTeamMember.class));
            }
        });

        teamLayout4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                SharedPreferences settings = getActivity().getSharedPreferences("team_id", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // Stored ids do not follow tile order: tile 4 stores 7, and tiles 5, 6 and 7 store
                // 4, 5 and 6. Reordering tiles therefore means moving whole listeners, not
                // renumbering them.
                editor.putString("id", "7");
                editor.putString("teamname" , "Sunrisers Hyderabad");
                editor.commit();
                startActivity(new Intent(getActivity(),ActivityTeamMember.class));
            }
        });

        teamLayout5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                SharedPreferences settings = getActivity().getSharedPreferences("team_id", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("id", "4");
                // Each name is stored exactly as written here, and that text is what a reader of
                // teamname receives.
                editor.putString("teamname" , "Rajkot-Gujarat Lions");
                editor.commit();
                startActivity(new Intent(getActivity(),ActivityTeamMember.class));
            }
        });

        teamLayout6.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                SharedPreferences settings = getActivity().getSharedPreferences("team_id", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("id", "5");
                editor.putString("teamname" , "Royal Challengers Banglore");
                editor.commit();
                startActivity(new Intent(getActivity(),ActivityTeamMember.class));
            }
        });

        teamLayout7.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                SharedPreferences settings = getActivity().getSharedPreferences("team_id", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("id", "6");
                editor.putString("teamname" , "Kings XI Punjab");
                editor.commit();
                startActivity(new Intent(getActivity(),ActivityTeamMember.class));
            }
        });

        teamLayout8.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                SharedPreferences settings = getActivity().getSharedPreferences("team_id", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // Tile 8 stores id 8; only tiles 4 to 7 are out of positional order.
                editor.putString("id", "8");
                editor.putString("teamname" , "Rising Pune SuperGaints");
                editor.commit();
                startActivity(new Intent(getActivity(),ActivityTeamMember.class));
            }
        });

        return dynamicView;
    }
}
