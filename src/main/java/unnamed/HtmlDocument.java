package unnamed;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HtmlDocument
{
    private final Document document;

    HtmlDocument(Document document)
    {
        this.document = document;
    }

    //jsoup's parser already gives every document its html, head and body
    public void normalise()
    {
    }

    public Elements select(String cssQuery)
    {
        return document.select(cssQuery);
    }
}
