/*
 * One feed entry's title, link and date, written directly by RssParser.
 */
package unnamed;

public class RssItem
{
    String title, link, pubDate;

    public String getTitle()
    {
        return title;
    }

    public String getLink()
    {
        return link;
    }

    public String getPubDate()
    {
        return pubDate;
    }
}
