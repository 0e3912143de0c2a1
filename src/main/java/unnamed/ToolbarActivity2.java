package unnamed;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

//for activities whose theme gives an action bar
public class ToolbarActivity2 extends AppCompatActivity
{
    public TitleBar getTitleBar()
    {
        return new TitleBar(getSupportActionBar());
    }

    public static class TitleBar
    {
        private final ActionBar actionBar;

        TitleBar(ActionBar actionBar)
        {
            this.actionBar = actionBar;
        }

        public void showHomeAsUp(boolean show)
        {
            actionBar.setDisplayHomeAsUpEnabled(show);
        }

        public void setTitleText(CharSequence title)
        {
            actionBar.setTitle(title);
        }
    }
}
