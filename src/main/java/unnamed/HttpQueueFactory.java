package unnamed;

import android.content.Context;

import com.android.volley.toolbox.Volley;

public class HttpQueueFactory
{
    //a started queue over the device's network stack
    public static HttpQueue newQueue(Context context)
    {
        return new HttpQueue(Volley.newRequestQueue(context));
    }
}
