/*
 * Backs a grid with a list of AppInfo, one cell per entry in list order. The list is kept by
 * reference, not copied, so a caller that changes it must call notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import vdm.cricketscorecard.R;

public class AppGridAdapter extends BaseAdapter
{
    private final Context context;
    private final ArrayList<AppInfo> apps;

    public AppGridAdapter(Context context, ArrayList<AppInfo> apps)
    {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount()
    {
        return apps.size();
    }

    @Override
    public Object getItem(int i)
    {
        return apps.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The position doubles as the id, since entries carry no id of their own.
        return i;
    }

    //a cell shows the entry's name
    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        if (view == null)
        {
            // A recycled cell is reused as it is; only a null view inflates grid_item, whose root
            // must be a TextView or the cast below throws.
            view = LayoutInflater.from(context).inflate(R.layout.grid_item, viewGroup, false);
        }
        ((TextView) view).setText(apps.get(i).getAppName());
        return view;
    }
}
