package unnamed;

import com.android.volley.VolleyError;

public class HttpError extends Exception
{
    HttpError(VolleyError cause)
    {
        super(cause);
    }
}
