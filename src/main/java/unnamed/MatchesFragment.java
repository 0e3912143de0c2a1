/*
 * Lists matches read from MatchDatabase and lets a spinner filter them by team. onCreateView loads
 * every match into the matches field and attaches a MatchesAdapter. Each spinner selection
 * replaces that field with the database result for the chosen label and attaches a fresh adapter.
 * The adapter reads the fragment's matches list at call time, so the list must be replaced before
 * the new adapter is set. The row view fields are fragment state that is overwritten for every row
 * drawn.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import vdm.cricketscorecard.R;

public class MatchesFragment extends Fragment
{
    TextView matchNumView , timeView , dateView , team1View, team2View , venueView;
    ImageView teamOneLogo, teamTwoLogo;
    Spinner teamSpinner;
    ListView matchList;
    /**
     * The selected position indexes this array, and the label string itself is passed to
     * getMatchesByTeam, so "Select Team" and "All" are sent as they stand.
     */
    String [] teamNames = {"Select Team", "All", "Kolkata Knight Riders", "Mumbai Indians", "Delhi Daredevils", "Gujarat Lions", "Royal Challengers Bangalore",
            "Kings XI Punjab", "Sunrisers Hyderabad", "Rising Pune Supergiant"};
    MatchDatabase database;
    List<Match> matches;

    Match placeholder = new Match();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dynamicView = inflater.inflate(R.layout.tab_matches                                                            , container, false);


        database = new MatchDatabase(getActivity(),null,null,1);
        matchList = (ListView)dynamicView.findViewById(R.id.list_view);
        matches = database.getAllMatches();
        MatchesAdapter matchesAdapter = new MatchesAdapter();
        matchList.setAdapter(matchesAdapter);
        matchList.setDividerHeight(0);

        teamSpinner = (Spinner)dynamicView.findViewById(R.id.spinner1);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                teamNames);
        teamSpinner.setAdapter(arrayAdapter);

        teamSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Takes the position from the spinner rather than the i argument; both name the
                // selected item. Setting a new adapter instead of notifying the old one makes the
                // ListView redraw from the replaced list.
                int pos  = teamSpinner.getSelectedItemPosition();
                matches = database.getMatchesByTeam(teamNames[pos]);
                MatchesAdapter matchesAdapter = new MatchesAdapter();
                matchList.setAdapter(matchesAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });

        return dynamicView;
    }

    public class MatchesAdapter extends BaseAdapter
    {
        LayoutInflater inflater;

        public MatchesAdapter() {
            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            // The row count follows whatever list the matches field holds when the ListView asks.
            return matches.size();
        }

        @Override
        public Object getItem(int i) {
            // Rows read Match objects straight from the matches field in getView, not through
            // getItem; the item id is just the position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A row is inflated only when the ListView offers no recycled view; a recycled row
            // keeps its old texts until they are overwritten below.
            if(view == null)
            {
                LayoutInflater layoutInflater = (LayoutInflater)getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.row_matches,viewGroup,false);
            }
            // Views are looked up again on every call, and each lookup overwrites the shared
            // fragment fields.
            matchNumView = (TextView)view.findViewById(R.id.txtmatchnum);
            timeView = (TextView)view.findViewById(R.id.txttime);
            team1View = (TextView)view.findViewById(R.id.txtteam1);
            team2View = (TextView)view.findViewById(R.id.txtteam2);
            dateView = (TextView)view.findViewById(R.id.txtactualdate);
            venueView = (TextView)view.findViewById(R.id.txtvenue);
            teamOneLogo = (ImageView)view.findViewById(R.id.img1);
            teamTwoLogo = (ImageView)view.findViewById(R.id.img2);

            // A failure while setting the time is ignored so the other fields are still filled; a
            // recycled row then keeps the time of its previous match.
            try{
                timeView.setText(matches.get(i).getTime());
            }catch (Exception e){}
            // For a match numbered 5 this shows "Match 5".
            matchNumView.setText("Match "+matches.get(i).getMatchNumber());
            team1View.setText(matches.get(i).getTeam1());
            team2View.setText(matches.get(i).getTeam2());
            dateView.setText(matches.get(i).getDate());
            venueView.setText(matches.get(i).getVenue());
            return view;
        }
    }
}
