package unnamed;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class ToolbarActivity extends AppCompatActivity
{
    //the toolbar becomes this activity's action bar
    public void setToolbar(Toolbar toolbar)
    {
        setSupportActionBar(toolbar);
    }
}
