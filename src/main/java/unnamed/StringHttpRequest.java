package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

//method ids are Volley's: 0 GET, 1 POST
public class StringHttpRequest extends StringRequest
{
    public StringHttpRequest(int method, String url, final HttpResponse.SuccessListener<String> successListener,
                             final HttpResponse.FailureListener failureListener)
    {
        super(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                successListener.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                failureListener.onFailure(new HttpError(error));
            }
        });
    }
}
