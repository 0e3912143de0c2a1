/*
 * Shows the static tab_home layout as the pager's first page.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vdm.cricketscorecard.R;

public class HomeFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the pager adds the view itself; container only supplies
        // the layout parameters.
        View dynamicView = inflater.inflate(R.layout.tab_home,container,false);

        return dynamicView;
    }
}
