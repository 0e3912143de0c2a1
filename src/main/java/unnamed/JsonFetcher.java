/*
 * Downloads a URL with a blocking GET, collects the whole body and parses it as one JSON object. A
 * failed connection, an HTTP error status or a body that is not a JSON object all yield null, and
 * being network I/O it has to run off the main thread.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class JsonFetcher
{
    //GETs the url and parses the body; null when the request or the parse fails
    public JSONObject getJson(String url)
    {
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream())
            {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; )
                {
                    body.write(buffer, 0, n);
                }
                return new JSONObject(body.toString("UTF-8"));
            }
            finally
            {
                // Runs whether parsing returned or threw, so the connection is released in every
                // case.
                connection.disconnect();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
