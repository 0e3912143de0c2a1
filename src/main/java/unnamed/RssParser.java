/*
 * Fetches an RSS document over HTTP and walks its parser events once, holding a current RssItem
 * between an item's start and end tags. The URL is fixed per instance; each parseFeed call does a
 * fresh blocking fetch and so must run off the main thread.
 */
package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RssParser
{
    private final String url;

    public RssParser(String url)
    {
        this.url = url;
    }

    //fetches the feed and reads title, link and pubDate of each <item>; the items read so far when it fails
    public List<RssItem> parseFeed()
    {
        List<RssItem> items = new ArrayList<>();
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream())
            {
                XmlPullParser parser = Xml.newPullParser();
                // A null encoding lets the parser take it from the document itself.
                parser.setInput(in, null);
                // Null outside an item, which is how the channel's own title and link tags are
                // skipped.
                RssItem item = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
                {
                    if (event == XmlPullParser.START_TAG)
                    {
                        String name = parser.getName();
                        if (name.equals("item"))
                        {
                            item = new RssItem();
                        }
                        else if (item != null && name.equals("title"))
                        {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the loop's next moves past it; a child tag inside the
                            // element makes it throw and ends the parse.
                            item.title = parser.nextText().trim();
                        }
                        else if (item != null && name.equals("link"))
                        {
                            item.link = parser.nextText().trim();
                        }
                        else if (item != null && name.equals("pubDate"))
                        {
                            item.pubDate = parser.nextText().trim();
                        }
                    }
                    else if (event == XmlPullParser.END_TAG && parser.getName().equals("item"))
                    {
                        // An item is added only at its end tag; one lacking a tag keeps null in
                        // that field.
                        items.add(item);
                        item = null;
                    }
                }
            }
            finally
            {
                connection.disconnect();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return items;
    }
}
