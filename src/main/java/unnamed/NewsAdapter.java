/*
 * Shows RSS items in a RecyclerView, one row_news row per item with its title and date. Each
 * holder sets up its click listener once, when it is created, and looks up the row's item only at
 * click time, so a recycled holder opens the item it currently shows. A tap starts WebViewActivity
 * with the item's title and link as extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import vdm.cricketscorecard.R;
import vdm.cricketscorecard.WebViewActivity;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder>
{
    private final Context context;
    private final List<RssItem> items;

    public NewsAdapter(Context context, List<RssItem> items)
    {
        this.context = context;
        this.items = items;
    }

    /**
     * An inner class rather than a static one, so its listener can reach the adapter's items and
     * context.
     */
    public class NewsHolder extends RecyclerView.ViewHolder
    {
        TextView titleView, dateView;

        NewsHolder(View view)
        {
            super(view);
            titleView = (TextView) view.findViewById(R.id.txtTitle);
            dateView = (TextView) view.findViewById(R.id.txtDate);
            //opens the tapped story
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // getAdapterPosition gives the row's current position, not the one it was
                    // created for.
                    RssItem item = items.get(getAdapterPosition());
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("url", item.getLink());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated against parent without attaching, since RecyclerView adds the view itself.
        return new NewsHolder(LayoutInflater.from(context).inflate(R.layout.row_news, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position)
    {
        holder.titleView.setText(items.get(position).getTitle());
        holder.dateView.setText(items.get(position).getPubDate());
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }
}
