package unnamed;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class HtmlClient
{
    private final Connection connection;

    private HtmlClient(Connection connection)
    {
        this.connection = connection;
    }

    public static HtmlClient connect(String url)
    {
        return new HtmlClient(Jsoup.connect(url));
    }

    //fetches and parses the page
    public HtmlDocument get() throws IOException
    {
        return new HtmlDocument(connection.get());
    }
}
