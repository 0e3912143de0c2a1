package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class HttpQueue
{
    private final RequestQueue queue;

    HttpQueue(RequestQueue queue)
    {
        this.queue = queue;
    }

    public <T> void add(Request<T> request)
    {
        queue.add(request);
    }

    public void stop()
    {
        queue.stop();
    }
}
